/*
 * Loads a course's detail and its live home page for the course home screen. Both methods follow
 * one pattern: request through LiveTask, apply YxSchedulers and dismiss progress in doFinally.
 * When the result arrives, the view shows the data if isSuccess holds, or a NoDataView bound to
 * the view shows its error state if the code is -1. Any other failing result gets no view callback
 * beyond dismissProgress.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.LiveHomePage;

public class LiveCourseHomePresenter implements LiveContract.LiveCourseHomePresenter{

    private LiveContract.LiveCourseHomeView view;
    private LiveTask liveTask;

    public LiveCourseHomePresenter(LiveContract.LiveCourseHomeView view) {
        this.view = view;
        liveTask = new LiveTask();
    }

    @Override
    public void loadCourseDetail(String courseId) {
        view.addDisposable(liveTask.getCourseDetail(courseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{view.dismissProgress();})
                .subscribeWith(new YxSubscriber<YxHttpResult<CourseDetail>>(){
                    @Override
                    public void onResult(YxHttpResult<CourseDetail> result) {
                        // Code -1 is the only failure that reaches the error state; for example, a
                        // failed result with code 2 only dismisses the progress indicator.
                        if(result.isSuccess()){
                            view.showCourseDetail(result.getData());
                        } else if (result.getCode() == -1) {
                            new NoDataView().bind(view).showError();
                        }
                    }
                }));
    }

    @Override
    public void loadLiveHomePage(String courseId) {
        view.addDisposable(liveTask.getLiveHomePage(courseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{view.dismissProgress();})
                .subscribeWith(new YxSubscriber<YxHttpResult<LiveHomePage>>(){
                    @Override
                    public void onResult(YxHttpResult<LiveHomePage> result) {
                        // This uses the same success and -1 handling as loadCourseDetail, but the
                        // data goes to showLiveHomePage.
                        if(result.isSuccess()){
                            view.showLiveHomePage(result.getData());
                        } else if (result.getCode() == -1) {
                            new NoDataView().bind(view).showError();
                        }
                    }
                }));
    }
}
