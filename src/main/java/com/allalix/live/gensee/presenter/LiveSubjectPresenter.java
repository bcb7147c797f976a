/*
 * Shows live subjects in two passes: first the courses stored locally for the live stage, then the
 * network result when it succeeds. showLiveCourses is therefore called once right away and
 * possibly a second time later, replacing the stored list. Statistics show keys are cleared first,
 * as in LivePresenter.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.hfs.room.student.impl.LiveCoursesDbImpl;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.List;

public class LiveSubjectPresenter implements LiveContract.LiveSubjectPresenter {

    private LiveTask task;
    private LiveContract.LiveSubjectView subjectView;

    public LiveSubjectPresenter(LiveContract.LiveSubjectView subjectView) {
        this.subjectView = subjectView;
        task = new LiveTask();
    }

    @Override
    public void loadLiveCourses(int stage, int term, int liveStage) {
        BossStatisticsUtils.getInstance().clearZbkShowKeys();
        // The local read runs on the calling thread before the request starts, so the view has
        // content at once. If the request fails, the stored list stays on screen because no second
        // call is made.
        List<LiveSubjectInfo> list = LiveCoursesDbImpl.INSTANCE.getCourses(liveStage);
        subjectView.showLiveCourses(list);
        subjectView.addDisposable(
                task.getLiveSubjects(stage, term, liveStage)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> subjectView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveSubjectInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<LiveSubjectInfo>> result) {
                        if(result.isSuccess()) {
                            subjectView.showLiveCourses(result.getData());
                        }
                    }
                }));
    }
}
