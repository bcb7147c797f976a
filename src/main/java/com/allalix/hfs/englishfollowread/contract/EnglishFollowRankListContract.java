/*
 * Pairs a rank-list view with a presenter that loads pages by a next key or one entry by id, and
 * results come back through onGetRankList.
 */
package com.allalix.hfs.englishfollowread.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;

public interface EnglishFollowRankListContract {

    interface View extends BaseView {
        void onGetRankList(EnglishFollowRankList rankList);
    }

    interface Presenter {
        void loadRankList(String next);

        void loadRankDetail(String id);
    }
}
