/*
 * Fetches a teacher introduction for a course id and passes it to showTeacherInto when the
 * response succeeds. The request runs on the shared schedulers, dismisses progress when it
 * terminates, and its subscription is registered with the view. A failed response leaves the view
 * with no content callback.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.CourseTeacherIntro;

public class LiveTeacherPresenter implements LiveContract.LiveTeacherPresenter {

    private LiveContract.LiveTeacherView teacherView;
    private LiveTask task;

    public LiveTeacherPresenter(LiveContract.LiveTeacherView teacherView) {
        this.teacherView = teacherView;
        task = new LiveTask();
    }

    @Override
    public void loadTeacherIntro(String courseId) {
        teacherView.addDisposable(task.getCourseTeacherIntro(courseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> teacherView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<CourseTeacherIntro>>() {
            @Override
            public void onResult(YxHttpResult<CourseTeacherIntro> teacherIntroYxHttpResult) {
                if(teacherIntroYxHttpResult.isSuccess()){
                    teacherView.showTeacherInto(teacherIntroYxHttpResult.getData());
                }
            }
        }));
    }
}
