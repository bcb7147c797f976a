/*
 * Sends like and favourite changes for a feed item through FeedTask and reports them to the view.
 * Both methods follow the same path: show progress, make the request, hide progress in doFinally
 * whatever the outcome, pass the response through YxResultChecker, and on onNext echo back the
 * state that was requested, without reading the response body. Each subscription is handed to the
 * view through addDisposable.
 */
package com.allalix.hfs.score.presenter;

import com.allalix.hfs.score.FeedTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;

import io.reactivex.functions.Action;

public class FeedDetailPresenter implements FeedDetailContract.Presenter {
    FeedDetailContract.View view;
    FeedTask feedTask;
    public FeedDetailPresenter(FeedDetailContract.View view) {
        this.view = view;
        this.feedTask=new FeedTask();
    }

    @Override
    public void likeFeed(final String courseId, final boolean isLiked) {
        view.showProgress();
        // doFinally sits before compose, so progress is dismissed whether the request completes,
        // fails or is disposed.
        view.addDisposable(feedTask.updateLikeStatus(courseId, isLiked)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissProgress();
                    }
                })
                .compose(YxResultChecker.<YxHttpResult>checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onNext(YxHttpResult result) {
                        view.onLikeSuccess(isLiked);
                    }
                }));
    }

    @Override
    public void favoriteFeed(final String postId, final boolean isFavorite) {
        view.showProgress();
        view.addDisposable(feedTask.updateFavoriteStatus(postId, isFavorite)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissProgress();
                    }
                })
                .compose(YxResultChecker.<YxHttpResult>checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onNext(YxHttpResult result) {
                        view.onFavoriteSuccess(isFavorite);
                    }
                }));
    }
}
