/*
 * Both requests are keyed by the same psycode and run independently through PsychoScalesTask.
 * Neither waits for the other, so the view may receive onPostPsychoFinishGift and
 * onGetPsychoReport in either order. Each response passes YxResultChecker.checkResult(true) before
 * its data is handed over, and each subscription is tracked by addDisposable.
 */
package com.allalix.haofenshu.mine.presenter;

import com.allalix.haofenshu.mine.contract.PsychoScalesContract;
import com.allalix.haofenshu.mine.task.PsychoScalesTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.psychoScales.entity.PsychoGift;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;

/**
 * Claims the finish gift of an assessment and fetches its report.
 */
public class PsychoReportPresenter extends BasePresenter implements PsychoScalesContract.PsychoReportPresenter {
    private PsychoScalesContract.PsychoReportView view;
    private PsychoScalesTask task;


    public PsychoReportPresenter(PsychoScalesContract.PsychoReportView view) {
        super(view.getRxManager());
        this.view = view;
        task = new PsychoScalesTask();
    }

    @Override
    public void postFinishGift(String psycode) {
        // Calls fetchGift and passes the gift data, without a null check, to
        // onPostPsychoFinishGift.
        addDisposable(task.fetchGift(psycode)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<PsychoGift>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PsychoGift> result) {
                        view.onPostPsychoFinishGift(result.getData());
                    }
                }));
    }

    @Override
    public void loadReport(String psycode) {
        // The report comes from fetchPostResult and has the same PsychoPostResult type that
        // PsychoAssessmentPresenter.postAnswers receives after a submission. Its data reaches the
        // view unchecked.
        addDisposable(task.fetchPostResult(psycode)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<PsychoPostResult>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PsychoPostResult> result) {
                        view.onGetPsychoReport(result.getData());
                    }
                }));
    }
}
