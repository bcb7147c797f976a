/*
 * Declares the contracts for prize listing and recent reviews. A PrizePresenter loads prizes and
 * hands the list to PrizeView.onGetActivities.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.activities.entity.Prize;

import java.util.List;

public interface ActivityContract {
    interface PrizeView extends BaseView{

        void onGetActivities(List<Prize> prizes);
    }

    interface PrizePresenter {
        void loadPrizes();
    }

    interface RecentReviewPresenter {
        /**
         * @param payType 付费类型
         */
        void loadRecentReviews(int payType);
    }

}
