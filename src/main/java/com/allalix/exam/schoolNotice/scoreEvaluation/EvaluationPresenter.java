/*
 * Drives the score-evaluation screen by sending requests through a notice task and an exam task
 * and pushing each result to the view. loadEvaluation chains three requests in order: the message
 * detail, then the score evaluation for the exam, then the weak knowledge points. Each request is
 * made only when the previous one succeeded. Every subscription is handed to the view through
 * addDisposable. Progress shown before a request is dismissed in doFinally, whether the chain
 * emits, ends empty or fails.
 */
package com.allalix.exam.schoolNotice.scoreEvaluation;

import com.allalix.exam.ExamTask;
import com.allalix.exam.R;
import com.allalix.exam.schoolNotice.view.SchoolNoticeCenterTask;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.messages.entity.SchoolMessageDetail;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import java.util.List;

public class EvaluationPresenter implements EvaluationContract.Presenter {

    private EvaluationContract.View view;
    private SchoolNoticeCenterTask noticeTask;
    private ExamTask examTask;

    /**
     * Both tasks are created here, so each presenter has its own request helpers alongside the
     * view it reports to.
     */
    public EvaluationPresenter(EvaluationContract.View view) {
        this.view = view;
        noticeTask = new SchoolNoticeCenterTask();
        examTask = new ExamTask();
    }

    @Override
    public void loadEvaluation(String messageId, String examId) {
        view.showProgress(R.string.progressloading);
        view.addDisposable(noticeTask.loadSchoolMessageDetail(messageId)
                .compose(YxSchedulers.applySchedulers())
                .flatMap(result -> {
                    if (result.isSuccess()){
                        view.setMessageDetail(result.getData());
                        return noticeTask.loadScoreEvaluationDetail(examId).compose(YxSchedulers.applySchedulers());
                    }else if(result.getCode() == 9929){
                        view.messageIsDeleted();
                    }else {
                        result.showMessage(view.context());
                    }
                    return Flowable.empty();
                })
                .flatMap(result -> {
                    if (result.getCode() == 0){
                        view.setEvaluation(result.getData());
                        return examTask.getWeakKnowledgePoints().compose(YxSchedulers.applySchedulers());
                    }else if (result.getCode()==1){
                        view.noExam();
                    }else {
                        result.showMessage(view.context());
                    }
                    return Flowable.empty();
                })
                .filter((Predicate<YxHttpResult>) YxHttpResult::isSuccess)
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<WeakKnowledgePointInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<WeakKnowledgePointInfo>> result) {
                        view.setWeakKnowledges(result.getData());
                    }
                }));
    }

    @Override
    public void confirmReceipt(SchoolMessageDetail messageDetail) {
        if (messageDetail == null){
            return;
        }
        // An existing receipt is reported straight to the view with no request, so the analytics
        // event and the sign call happen only for a message without a receipt.
        if (messageDetail.isHasReceipt()){
            view.setReceiptMessage();
        }else {
            UmengEvent.onEvent(view.context(), "other_xxtzxq_pcjpjtz_Bqrjsbg");
            view.showProgress("正在确认。。。");
            view.addDisposable(noticeTask.signNotice(messageDetail.getMessageId())
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult result) {
                            if (result.isSuccess()){
                                view.setReceiptMessage();
                            }else {
                                result.showMessage(view.context());
                            }
                        }
                    }));
        }
    }

    @Override
    public void markMessageRead(String messageId) {
        view.addDisposable(noticeTask.confirmNotice(messageId)
                .compose(YxSchedulers.applySchedulers())
                .filter((Predicate<YxHttpResult>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        view.sendReadBroadCast();
                    }
                }));

    }
}
