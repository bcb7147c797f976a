/*
 * Loads the whole-exam joint report for an AssociatedReportView. loadReport and loadAnalysis each
 * send one ExamService request and hand its subscription to the view's addDisposable. The result
 * goes to the matching view callback when it has data, and to showError when it does not.
 */
package com.allalix.exam.associated.presenter;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.LianKaoAnalysis;
import com.allalix.yxrequest.v3.exam.entity.LianKaoReport;

/** Joint-exam report of the whole exam: the overview and the score distribution. */
public class AssociatedReportPresenter {

    private final AssociatedContract.AssociatedReportView view;
    private final ExamService examService = ServiceCreator.create(ExamService.class);
    /**
     * Starts true and is passed as the first argument of both requests. Call setLiankaoMode before
     * loadReport or loadAnalysis, because each request reads the value when it is built.
     */
    private boolean liankaoMode = true;

    public AssociatedReportPresenter(AssociatedContract.AssociatedReportView view) {
        this.view = view;
    }

    public void setLiankaoMode(boolean liankaoMode) {
        this.liankaoMode = liankaoMode;
    }

    public void loadReport(String examId, int groupType) {
        // The progress shown here is dismissed in doFinally, so it goes away whether the request
        // succeeds or fails.
        view.showProgress();
        view.addDisposable(examService.getLianKaoReportOverview(liankaoMode, examId, groupType)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<LianKaoReport>>() {
                    @Override
                    public void onResult(YxHttpResult<LianKaoReport> result) {
                        if (result.haveData()) {
                            view.onGetAssociateReport(result.getData());
                        } else {
                            view.showError();
                        }
                    }
                }));
    }

    /**
     * Unlike loadReport, this shows no progress, so the view gets no loading signal for the
     * analysis.
     */
    public void loadAnalysis(String examId) {
        view.addDisposable(examService.getLianKaoSameGroupAnalysis(liankaoMode, examId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<LianKaoAnalysis>>() {
                    @Override
                    public void onResult(YxHttpResult<LianKaoAnalysis> result) {
                        if (result.haveData()) {
                            view.onGetAssociateAnalysis(result.getData());
                        } else {
                            view.showError();
                        }
                    }
                }));
    }
}
