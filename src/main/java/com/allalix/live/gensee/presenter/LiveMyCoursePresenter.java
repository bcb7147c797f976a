/*
 * Loads the user's live courses for one of two list types and hands the view a flat list of
 * subject entries. A type of 2 sends the unfinished-course request and a type of 1 sends the
 * finished-course request. Any other type sends nothing and never calls dismissProgress. Each
 * request runs on the shared schedulers and clears the progress indicator when it ends. Its
 * subscription is registered with the view through addDisposable. On code 0 every course is tagged
 * with its finished flag and the response timestamp before being passed on; code -1 shows an error
 * state and code 1 an empty state through NoDataView.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.lives.entity.MyFinishedLiveCourseInfo;
import com.allalix.yxrequest.lives.entity.MyLiveSubjectInfo;
import com.allalix.yxrequest.lives.entity.MyUnFinishedLiveCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveMyCoursePresenter implements LiveContract.LiveMyCoursePresenter {

    private LiveContract.LiveMyCourseView myCourseView;
    private LiveTask task;

    public LiveMyCoursePresenter(LiveContract.LiveMyCourseView myCourseView) {
        this.myCourseView = myCourseView;
        task = new LiveTask();
    }

    @Override
    public void loadMyCourse(int type) {
        if(type == 2) {
            myCourseView.addDisposable(
                    task.getUnfinishedCourses(type)
                            .compose(YxSchedulers.applySchedulers())
                            .doFinally(() -> myCourseView.dismissProgress())
                            .subscribeWith(new YxSubscriber<YxHttpResult<MyUnFinishedLiveCourseInfo>>() {
                                @Override
                                public void onResult(YxHttpResult<MyUnFinishedLiveCourseInfo> result) {
                                    if(result.getCode() == 0) {
                                        // The list is created before the null check, so a null
                                        // data payload still ends in showMyCourse with an empty
                                        // list.
                                        List<MyLiveSubjectInfo> list = new ArrayList<>();
                                        MyUnFinishedLiveCourseInfo info = result.getData();
                                        if(info != null) {
                                            List<MyLiveSubjectInfo> unfinishedCourses = info.getUnfinishedCourse();
                                            // A null or zero-size course list shows the empty
                                            // state and then still reaches showMyCourse with an
                                            // empty list, so the view gets both calls.
                                            if(unfinishedCourses != null && unfinishedCourses.size() > 0) {
                                                for(int i = 0; i < unfinishedCourses.size(); i++) {
                                                    MyLiveSubjectInfo course = unfinishedCourses.get(i);
                                                    course.setEnd(false);
                                                    // Every entry takes the one timestamp of the
                                                    // enclosing response; for example, three courses in
                                                    // one response all carry the same value. Entries are
                                                    // changed in place, so the list handed to the view
                                                    // holds the response's own objects.
                                                    course.setTimestamp(info.getTimestamp());
                                                    list.add(course);
                                                }
                                            } else {
                                                new NoDataView(myCourseView).showEmpty();
                                            }
                                        }
                                        myCourseView.showMyCourse(list);
                                    } else if(result.getCode() == -1) {
                                        new NoDataView(myCourseView).showError();
                                    } else if(result.getCode() == 1) {
                                        new NoDataView(myCourseView).showEmpty();
                                    }
                                }
                            })
            );
        } else if(type == 1) {
            myCourseView.addDisposable(
                    task.getFinishedCourses(type)
                            .compose(YxSchedulers.applySchedulers())
                            .doFinally(() -> myCourseView.dismissProgress())
                            .subscribeWith(new YxSubscriber<YxHttpResult<MyFinishedLiveCourseInfo>>() {
                                @Override
                                public void onResult(YxHttpResult<MyFinishedLiveCourseInfo> result) {
                                    List<MyLiveSubjectInfo> list = new ArrayList<>();
                                    if(result.getCode() == 0) {
                                        MyFinishedLiveCourseInfo info = result.getData();
                                        if(info != null) {
                                            List<MyLiveSubjectInfo> finishedCourses = info.getFinishedCourse();
                                            if(finishedCourses != null && finishedCourses.size() > 0) {
                                                for(int i = 0; i < finishedCourses.size(); i++) {
                                                    MyLiveSubjectInfo course = finishedCourses.get(i);
                                                    // Finished courses are marked setEnd(true),
                                                    // unlike unfinished ones.
                                                    course.setEnd(true);
                                                    // Same per-entry timestamp as the unfinished branch,
                                                    // taken from this response's data.
                                                    course.setTimestamp(info.getTimestamp());
                                                    list.add(course);
                                                }
                                            } else {
                                                new NoDataView(myCourseView).showEmpty();
                                            }
                                        }
                                        myCourseView.showMyCourse(list);
                                    } else if(result.getCode() == -1) {
                                        new NoDataView(myCourseView).showError();
                                    } else if(result.getCode() == 1) {
                                        new NoDataView(myCourseView).showEmpty();
                                    }
                                }
                            })
            );
        }
    }
}
