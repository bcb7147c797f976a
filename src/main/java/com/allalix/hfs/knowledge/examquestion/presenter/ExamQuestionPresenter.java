/*
 * Fetches exam question data for a code and gives it to the attached view, shown through the
 * subject-count callbacks. setView must be called first, or loadSubjectNum does nothing. The view
 * handles progress and is given the subscription.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionContract;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;

public class ExamQuestionPresenter implements ExamQuestionContract.ExamQuestionBasePresenter {
    private ExamQuestionTask task;
    private ExamQuestionContract.ExamQuestionView view;

    public ExamQuestionPresenter() {
        task = new ExamQuestionTask();
    }

    public void setView(ExamQuestionContract.ExamQuestionView view) {
        this.view = view;
    }

    /**
     * Calls fetchQuestion with the code, then sends the data to the view on code 0 and the server
     * result to the error callback on any other code.
     */
    @Override
    public void loadSubjectNum(String code) {
        if (this.view != null) {
            this.view.showProgress();
            this.view.addDisposable(task.fetchQuestion(code)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestion>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamQuestion> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetExamQuestionSubjectNum(yxHttpResult.getData());
                                } else {
                                    view.onGetExamQuestionSubjectNumError(yxHttpResult);
                                }
                            } else {
                                // A null response is reported as a synthetic result with code -1,
                                // so the error callback never gets null.
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(-1);
                                view.onGetExamQuestionSubjectNumError(result);
                            }
                        }
                    }));
        }
    }
}
