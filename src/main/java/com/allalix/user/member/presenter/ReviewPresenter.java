/*
 * Loads member reviews for a function point from ActivityService. Each successful result's data
 * goes to the view: first pages to onGetMemberReview, and anchor-based next pages to
 * onGetMoreMemberReview. Every request is registered through addDisposable with the RxManager
 * taken from the view, so its subscription lives in that manager. A null or unsuccessful result
 * calls back nothing.
 */
package com.allalix.user.member.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.activities.ActivityService;
import com.allalix.yxrequest.activities.entity.MemberReview;

public class ReviewPresenter extends BasePresenter implements ReviewContract.Presenter  {

    ReviewContract.UseReviewView view;
    private ActivityService activityService;

    public ReviewPresenter(ReviewContract.UseReviewView view) {
        // view must be non-null, since its RxManager is read before anything else.
        super(view.getRxManager());
        this.view = view;
        // One service instance is created per presenter and reused for both kinds of request.
        activityService = ServiceCreator.create(ActivityService.class);
    }

    @Override
    public void loadReviews(int functionPoint, int limit) {
        this.addDisposable(activityService.getFunctionCommentsByPoint(functionPoint, limit)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<MemberReview>>() {
                    @Override
                    public void onResult(YxHttpResult<MemberReview> result) {
                        // Null or failed results are dropped, so the view gets no callback for
                        // them.
                        if (result != null && result.isSuccess()) {
                            view.onGetMemberReview(result.getData());
                        }
                    }

                }));

    }

    @Override
    public void loadMoreReviews(int functionPoint, int pageSize, String anchor) {
        // anchor is the last shown comment's anchor, and pageSize plays the same role as limit in
        // loadReviews.
        this.addDisposable(activityService.getFunctionCommentsByAnchor(functionPoint, pageSize, anchor)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<MemberReview>>() {
                    @Override
                    public void onResult(YxHttpResult<MemberReview> result) {
                        if (result != null && result.isSuccess()) {
                            view.onGetMoreMemberReview(result.getData());
                        }

                    }
                }));

    }

}
