/*
 * Pairs a word-list view with a presenter that fetches word details for a list of numeric ids,
 * then reports either the detail list or the failed request result.
 */
package com.allalix.hfs.englishfollowread.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadWordDetail;

import java.util.List;

public interface EnglishFollowReadItemWordContract {

    interface View extends BaseView {
        void onGetWordSuccessfully(List<EnglishFollowReadWordDetail> list);

        void onGetWordFailed(YxHttpResult result);
    }

    interface Presenter {
        void loadWords(List<Long> ids);
    }
}
