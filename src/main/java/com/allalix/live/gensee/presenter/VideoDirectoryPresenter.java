/*
 * Fetches the course outline for a live stage and hands it to the directory view on success. It
 * uses the same outline request as LiveOrderPresenter but never dismisses progress. A failed
 * response produces no view callback, so the directory is left as it was.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.CourseOutline;

import java.util.List;

public class VideoDirectoryPresenter implements LiveContract.VideoDirectoryPresenter {

    private LiveContract.VideoDirectoryView directoryView;
    private LiveTask task;

    public VideoDirectoryPresenter(LiveContract.VideoDirectoryView directoryView) {
        this.directoryView = directoryView;
        task = new LiveTask();
    }

    @Override
    public void loadDirectory(String liveStage) {
        directoryView.addDisposable(task.getCourseOutline(liveStage)
        .compose(YxSchedulers.applySchedulers())
        .subscribeWith(new YxSubscriber<YxHttpResult<List<CourseOutline>>>() {
            @Override
            public void onResult(YxHttpResult<List<CourseOutline>> liveDirectoryYxHttpResult) {
                if(liveDirectoryYxHttpResult.isSuccess()) {
                    directoryView.showDirectory(liveDirectoryYxHttpResult.getData());
                }
            }
        }));
    }
}
