/*
 * Pairs a dialog-list view with a presenter that fetches dialog details for a list of numeric ids,
 * then reports either the detail list or the failed request result.
 */
package com.allalix.hfs.englishfollowread.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadDialogDetail;

import java.util.List;

public interface EnglishFollowReadItemDialogContract {

    interface View extends BaseView {
        void onGetDialogSuccessfully(List<EnglishFollowReadDialogDetail> list);

        void onGetDialogFailed(YxHttpResult result);
    }

    interface Presenter {
        void loadDialogs(List<Long> ids);
    }
}
