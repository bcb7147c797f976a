/*
 * Loads one question's detail for a view from an image URL and reports the outcome back to that
 * view. setQuestionDetailView must run before loadQuestionDetail; while no view is attached, the
 * load call does nothing. The request comes from RaiseBookTask.fetchPaperQuestion, which has
 * already narrowed the server list to its first question. The subscription is handed to the view,
 * so the view controls its lifetime.
 */
package com.allalix.hfs.knowledge.raisebook.presenter;

import com.allalix.hfs.knowledge.raisebook.contract.RaiseBookExamPaperQuestionDetailContract;
import com.allalix.hfs.knowledge.task.RaiseBookTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

public class RaiseBookExamPaperQuestionDetailPresenter
        implements RaiseBookExamPaperQuestionDetailContract.RaiseBookExamPaperQuestionDetailBasePresenter {

    /**
     * Set only through the setter. Every callback below reads this field, so it has to stay
     * non-null while a request is in flight.
     */
    private RaiseBookExamPaperQuestionDetailContract.RaiseBookExamPaperQuestionDetailView questionDetailView;
    private RaiseBookTask raiseBookTask = new RaiseBookTask();

    public void setQuestionDetailView(RaiseBookExamPaperQuestionDetailContract
                                              .RaiseBookExamPaperQuestionDetailView questionDetailView) {
        this.questionDetailView = questionDetailView;
    }

    @Override
    public void loadQuestionDetail(String imageUrl) {
        if (questionDetailView != null) {
            // Progress is shown before subscribing. doFinally hides it again after success, error
            // or disposal, so the two calls always stay paired.
            questionDetailView.showProgress();
            questionDetailView.addDisposable(raiseBookTask.fetchPaperQuestion(imageUrl)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> questionDetailView.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<RaiseBookExamPaperQuestionList.ExamPaperQuestion>>() {
                        @Override
                        public void onResult(YxHttpResult<RaiseBookExamPaperQuestionList.ExamPaperQuestion> data) {
                            if (data != null) {
                                // Code 0 means success, but data.getData() may still be null when
                                // the server returned no questions.
                                if (data.getCode() == 0) {
                                    questionDetailView.onGetRaiseBookQuestionDetail(data.getData());
                                } else {
                                    questionDetailView.onGetRaiseBookQuestionDetailError(data);
                                }
                            } else {
                                // A null response is turned into a failure with code -1, so the
                                // view handles both failure cases through one error callback.
                                YxHttpResult<RaiseBookExamPaperQuestionList.ExamPaperQuestion> error = new YxHttpResult<>();
                                error.setCode(-1);
                                questionDetailView.onGetRaiseBookQuestionDetailError(error);
                            }
                        }
                    }));
        }
    }
}
