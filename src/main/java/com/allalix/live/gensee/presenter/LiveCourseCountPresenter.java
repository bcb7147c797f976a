/*
 * Requests course statistics for a time range and shows them on the view. The progress indicator
 * is dismissed when the request ends either way, and data is shown only when the result reports
 * success.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.StatInfo;

public class LiveCourseCountPresenter implements LiveContract.LiveCourseCountPresenter {

    private LiveContract.LiveCourseCountView view;
    private LiveTask liveTask;

    public LiveCourseCountPresenter(LiveContract.LiveCourseCountView view) {
        this.view = view;
        liveTask = new LiveTask();
    }

    @Override
    public void loadCourseCount(String startTime, String endTime) {
        // doFinally sits before subscribeWith, so dismissProgress runs when the request completes,
        // fails or is disposed.
        view.addDisposable(liveTask.getStatInfo(startTime,endTime)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{view.dismissProgress();})
                .subscribeWith(new YxSubscriber<YxHttpResult<StatInfo>>(){
                    @Override
                    public void onResult(YxHttpResult<StatInfo> result) {
                        if(result.isSuccess()){
                            view.showCourseCount(result.getData());
                        }
                    }
                })
        );
    }
}
