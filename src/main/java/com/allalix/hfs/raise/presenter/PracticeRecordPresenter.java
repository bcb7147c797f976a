/*
 * Loads practice history for the history screen, either the full list or the recent list, behind a
 * progress indicator, and shows either the subjects or the server message.
 */
package com.allalix.hfs.raise.presenter;

import com.allalix.hfs.raise.contract.IntelligentPracticeHistoryContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import io.reactivex.Flowable;

import java.util.List;

public class PracticeRecordPresenter implements IntelligentPracticeHistoryContract.Presenter {
    private IntelligentPracticeHistoryContract.View view;
    private RaiseTask task;

    public PracticeRecordPresenter(RaiseTask task) {
        this.task = task;
    }

    /**
     * Must be called before loadSubjects, which uses the view immediately.
     */
    public void setView(IntelligentPracticeHistoryContract.View view) {
        this.view = view;
    }

    @Override
    public void loadSubjects(boolean all) {
        view.showProgress();
        // true selects the full history, which calls the task with -1; false selects the recent
        // history.
        Flowable<YxHttpResult<List<SubjectPractice>>> flowable = all
                ? loadAllRecords()
                : loadRecentRecords();
        // Progress clears in doFinally on success, error or disposal.
        view.addDisposable(flowable
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<SubjectPractice>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<SubjectPractice>> result) {
                        // The data goes to the view even when it is null; only the success flag
                        // decides which branch runs.
                        if (result.isSuccess()) {
                            view.showSubjects(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                }));
    }

    private Flowable<YxHttpResult<List<SubjectPractice>>> loadAllRecords() {
        return task.getSubjectPracticeHistory(-1);
    }

    private Flowable<YxHttpResult<List<SubjectPractice>>> loadRecentRecords() {
        return task.getPracticeHistory();
    }
}
