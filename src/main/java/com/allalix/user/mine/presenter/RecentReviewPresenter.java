/*
 * Loads recent member reviews for a pay type from ActivityService and shows them in a
 * member-center view. It implements the activity contract's review presenter, but its view type
 * comes from UserCenterContract. Progress is shown before the request and dismissed when the chain
 * ends.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.activities.ActivityService;
import com.allalix.yxrequest.activities.entity.MemberReview;

public class RecentReviewPresenter extends BasePresenter implements ActivityContract.RecentReviewPresenter {
    private UserCenterContract.MemberCenterView view;
    private ActivityService activityService;

    public RecentReviewPresenter(UserCenterContract.MemberCenterView view) {
        super(view.getRxManager());
        this.view = view;
        activityService = ServiceCreator.create(ActivityService.class);
    }

    @Override
    public void loadRecentReviews(int payType) {
        view.showProgress();
        addDisposable(activityService.getFunctionComments(payType)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->
                        view.dismissProgress()
                )
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<MemberReview>>() {
                    @Override
                    public void onData(YxHttpResult<MemberReview> yxHttpResult) {
                        view.onGetReview(yxHttpResult.getData());
                    }
                }));
    }
}
