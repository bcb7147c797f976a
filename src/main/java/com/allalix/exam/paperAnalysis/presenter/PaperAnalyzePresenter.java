/*
 * Loads one exam paper's answer-sheet data and its question detail, and hands each result to the
 * view. Each request comes from a PaperAnalysisTask Flowable and runs on the schedulers chosen by
 * YxSchedulers.switchSchedulers. Each subscription is given to the view through addDisposable, so
 * the view owns its lifetime. forceRefresh is read only when getPaperImage builds its request, so
 * setForceRefresh must be called before that call to take effect.
 */
package com.allalix.exam.paperAnalysis.presenter;

import com.allalix.exam.paperAnalysis.contract.PaperAnalysisContract;
import com.allalix.exam.paperAnalysis.task.PaperAnalysisTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.exam.entity.PaperAnswer;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

public class PaperAnalyzePresenter implements PaperAnalysisContract.PaperAnalyzePresenter {

    /**
     * Passed unchanged as the forceRefresh argument of fetchQuestionDetail. It is true until
     * setForceRefresh changes it.
     */
    private boolean forceRefresh = true;

    private PaperAnalysisContract.PaperAnalyzeView view;
    private PaperAnalysisTask analysisTask;

    public PaperAnalyzePresenter(PaperAnalysisContract.PaperAnalyzeView view) {
        // Each presenter builds its own task, and the task reads the school config once, in its
        // constructor.
        analysisTask = new PaperAnalysisTask();
        this.view = view;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void getAnalysisDetail(final String examId, String paperId) {
        // filter drops results that fail isSuccess, so they never reach onSuccess. The code-0
        // check below then guards the data before the exam id is written onto it.
        view.addDisposable(analysisTask.fetchPaperAnswer(examId, paperId)
                .compose(YxSchedulers.switchSchedulers())
                .filter(YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<PaperAnswer>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PaperAnswer> result) {
                        if (result.getCode() == 0) {
                            PaperAnswer paperAnswer = result.getData();
                            paperAnswer.setExamId(examId);
                            view.onGetPaperImage(paperAnswer);
                        }
                    }

                }));
    }

    @Override
    public void getPaperImage(String examId, String subjectId) {
        view.addDisposable(analysisTask.fetchQuestionDetail(forceRefresh, examId, subjectId)
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<PaperQuestionDetail>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PaperQuestionDetail> result) {
                        // This chain has no filter, so a failed result does reach onSuccess and is
                        // skipped here.
                        if (result.isSuccess()) {
                            view.onGetAnalysisDetail(result.getData());
                        }
                    }

                }));
    }

}
