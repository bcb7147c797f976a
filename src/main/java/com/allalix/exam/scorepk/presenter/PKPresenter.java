/*
 * Loads three things a score-PK screen needs for one exam: the class's students, the exam's
 * comparison switch and the exam brief. Each is a separate request, and its subscription is handed
 * to the view through addDisposable, so the view decides when in-flight work is dropped. Data
 * reaches the view only when a result counts as successful; other results produce no data
 * callback. The first two loads also call dismissProgress from doFinally.
 */
package com.allalix.exam.scorepk.presenter;

import com.allalix.exam.ExamTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.PkSwitch;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

/**
 * The constructor builds this presenter's own ExamServiceV2 proxy, so each instance holds one
 * service next to the view it reports to.
 */
public class PKPresenter implements ScorePkContract.PKPresenter {

    private ScorePkContract.PKView view;
    private ExamServiceV2 examService;


    public PKPresenter(ScorePkContract.PKView view) {
        this.view = view;
        examService = ServiceCreator.create(ExamServiceV2.class);
    }


    @Override
    public void loadClassStudents(String examId) {
        // The true argument is passed to getClassStudentsInfo as given. doFinally runs
        // dismissProgress after success, error or disposal, so the view's progress indicator is
        // cleared whatever the outcome.
        view.addDisposable(examService.getClassStudentsInfo(examId,true)
                                .compose(YxSchedulers.applySchedulers())
                                .doFinally(() -> view.dismissProgress())
                                .subscribe(result -> {
                                    if (result.isSuccess()) {
                                        view.onClassStudents(result.getData());
                                    }
                                })
        );
    }

    @Override
    public void loadPkSwitch(String examId) {
        // The PkSwitch is handed to getIsPk only when isSuccess holds; the progress indicator is
        // cleared in doFinally as in the student load.
        view.addDisposable(examService.getComparisonSwitch(examId)
                                .compose(YxSchedulers.applySchedulers())
                                .doFinally(() -> view.dismissProgress())
                                .subscribeWith(new YxSubscriber<YxHttpResult<PkSwitch>>(){

                                    @Override
                                    public void onResult(YxHttpResult<PkSwitch> result) {
                                        if (result.isSuccess()) {
                                            view.getIsPk(result.getData());
                                        }
                                    }
                                })
        );
    }

    @Override
    public void loadExamBrief(String examId) {
        // This load is not composed with YxSchedulers here and has no doFinally, so its threading
        // is whatever ExamTask's stream provides and it does not call dismissProgress. Success is
        // judged by a code of 0, not by isSuccess.
        view.addDisposable(new ExamTask().getExamBrief(examId)
                                .subscribeWith(new YxSubscriber<YxHttpResult<ExamBrief>>(){

                                    @Override
                                    public void onResult(YxHttpResult<ExamBrief> result) {
                                        if (result.getCode() == 0) {
                                            view.onGetExamBrief(result.getData());
                                        }
                                    }
                                }));
    }
}
