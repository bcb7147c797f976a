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
        view.addDisposable(feedTask.requestLike(courseId, isLiked)
                .b(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissProgress();
                    }
                })
                .a(YxResultChecker.<YxHttpResult>checkResult())
                .e(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onNext(YxHttpResult result) {
                        view.onLikeSuccess(isLiked);
                    }
                }));
    }

    @Override
    public void favoriteFeed(final String postId, final boolean isFavorite) {
        view.showProgress();
        view.addDisposable(feedTask.requestFavorite(postId, isFavorite)
                .b(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissProgress();
                    }
                })
                .a(YxResultChecker.<YxHttpResult>checkResult())
                .e(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onNext(YxHttpResult result) {
                        view.onFavoriteSuccess(isFavorite);
                    }
                }));
    }
}
