/*
 * Pairs a sentence-list view with a presenter that fetches sentence details for a list of numeric
 * ids, then reports either the detail list or the failed request result to the view.
 */
package com.allalix.hfs.englishfollowread.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadSentenceDetail;

import java.util.List;

public interface EnglishFollowReadItemSentenceContract {

    interface View extends BaseView {
        void onGetSentenceSuccessfully(List<EnglishFollowReadSentenceDetail> list);

        void onGetSentenceFailed(YxHttpResult result);
    }

    interface Presenter {
        void loadSentences(List<Long> ids);
    }
}
