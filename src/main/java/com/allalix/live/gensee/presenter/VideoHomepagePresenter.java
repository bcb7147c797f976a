/*
 * Drives the video home page: loadHomePage fetches the page for a stage, and loadVideoPlay fetches
 * play details for one live code. The two requests report failure differently. The page request
 * shows a NoDataView error state on any unsuccessful response, while the play request hands the
 * server's message to showVideoFailed. Both subscriptions are registered with the view through
 * addDisposable.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.lives.entity.LiveHomePage;
import com.allalix.yxrequest.lives.entity.VideoPlay;

public class VideoHomepagePresenter implements LiveContract.VideoHomepagePresenter  {

    private LiveContract.VideoHomepageView homepageView;
    private LiveTask task;

    public VideoHomepagePresenter(LiveContract.VideoHomepageView homepageView) {
        this.homepageView = homepageView;
        task = new LiveTask();
    }

    @Override
    public void loadHomePage(String stage) {
        // No progress handling is attached to the home-page request, unlike the play request
        // below.
        homepageView.addDisposable(task.getLiveHomePage(stage)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<LiveHomePage>>() {
                    @Override
                    public void onResult(YxHttpResult<LiveHomePage> liveHomePageYxHttpResult) {
                        if(liveHomePageYxHttpResult.isSuccess()) {
                            homepageView.showHomePage(liveHomePageYxHttpResult.getData());
                        } else {
                            new NoDataView().bind(homepageView).showError();
                        }
                    }
                })
        );
    }

    @Override
    public void loadVideoPlay(String stage, String liveCode) {
        // Progress is shown here before subscribing, and doFinally dismisses it on any
        // termination, so each call pairs one show with one dismiss.
        homepageView.showProgress();
        homepageView.addDisposable(task.getVideoPlay(stage, liveCode)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> homepageView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<VideoPlay>>() {
                    @Override
                    public void onResult(YxHttpResult<VideoPlay> videoPlayYxHttpResult) {
                       // Success here is code 0; every other code, including positive ones, goes
                       // to showVideoFailed with the response message.
                       if(videoPlayYxHttpResult.getCode() == 0) {
                           homepageView.showVideoPlay(videoPlayYxHttpResult.getData());
                       } else {
                           homepageView.showVideoFailed(videoPlayYxHttpResult.getMessage());
                       }
                    }
                })
        );
    }
}
