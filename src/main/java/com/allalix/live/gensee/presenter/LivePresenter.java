/*
 * Loads the live subject list for a stage, term and live stage and hands it to the subject view.
 * Before each request it clears the show keys held by BossStatisticsUtils. Unlike
 * LiveSubjectPresenter, it shows no locally stored list first, so the view gets only the network
 * result, and only on success.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.List;

public class LivePresenter {

    private LiveTask task;
    private LiveContract.LiveSubjectView subjectView;

    public LivePresenter(LiveContract.LiveSubjectView subjectView) {
        this.subjectView = subjectView;
        task = new LiveTask();
    }

    public void loadLiveCourses(int stage, int term, int liveStage) {
        // The keys are cleared before the request is issued, so this happens even when the request
        // later fails.
        BossStatisticsUtils.getInstance().clearZbkShowKeys();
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
