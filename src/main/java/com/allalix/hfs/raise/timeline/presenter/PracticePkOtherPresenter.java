/*
 * Starts a PK on a subject's knowledge point and hands the raw result to the attached view, which
 * checks success itself. Progress shows before the request, and doFinally dismisses it however the
 * request ends.
 */
package com.allalix.hfs.raise.timeline.presenter;

import com.allalix.hfs.raise.timeline.task.TimeLinePkTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.pk.GeneratePk;

/**
 * Starts a PK on a knowledge point for the view to share.
 */
public class PracticePkOtherPresenter {

    private final TimeLinePkTask task = new TimeLinePkTask();
    /**
     * Set by attachView; generatePk uses it at once, so the view must be attached before any call.
     */
    private PracticePkOtherContract.View view;

    public void attachView(PracticePkOtherContract.View view) {
        this.view = view;
    }

    public void generatePk(int subject, long knowledgeId) {
        view.showProgress();
        view.addDisposable(task.generatePk(subject, knowledgeId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<GeneratePk>>() {
                    @Override
                    public void onResult(YxHttpResult<GeneratePk> result) {
                        view.getPkIdSucc(result);
                    }
                }));
    }
}
