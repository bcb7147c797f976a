/*
 * Loads a course's outline through LiveTask and passes the list to the view when the result
 * reports success. dismissProgress runs in doFinally whatever the outcome, and a failed result
 * produces no other view callback.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.CourseOutline;

import java.util.List;

public class LiveCourseOutlinePresenter implements LiveContract.LiveCourseOutlinePresenter {

    private LiveContract.LiveCourseOutlineView view;
    private LiveTask liveTask;

    public LiveCourseOutlinePresenter(LiveContract.LiveCourseOutlineView view) {
        this.view = view;
        liveTask = new LiveTask();
    }

    @Override
    public void loadCourseOutline(String courseId) {
        view.addDisposable(liveTask.getCourseOutline(courseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{
                    view.dismissProgress();
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<List<CourseOutline>>>(){
                    @Override
                    public void onResult(YxHttpResult<List<CourseOutline>> result) {
                        // The list is passed on as returned, so an empty outline reaches the view
                        // unchanged.
                        if(result.isSuccess()){
                            view.showCourseOutline(result.getData());
                        }
                    }
                })
        );
    }
}
