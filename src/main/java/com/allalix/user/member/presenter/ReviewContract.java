/*
 * Pairs the review presenter's two requests with the view callbacks that receive each result: a
 * first page by function point and limit, and a next page after an anchor.
 */
package com.allalix.user.member.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.activities.entity.MemberReview;

public interface ReviewContract {

    interface Presenter {
        void loadReviews(int functionPoint, int limit);

        void loadMoreReviews(int functionPoint,int limit, String anchor);
    }

    interface UseReviewView extends BaseView {
        void onGetMemberReview(MemberReview review);

        void onGetMoreMemberReview(MemberReview review);
    }
}
