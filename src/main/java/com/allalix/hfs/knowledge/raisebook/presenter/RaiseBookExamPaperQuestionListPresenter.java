/*
 * Loads the question list of one paper, by paper id, for a view and reports success or failure
 * back to it. setQuestionListView must run first; with no view attached, loadQuestionList returns
 * without requesting anything. The Flowable comes from RaiseBookTask.fetchExamPaperQuestions, and
 * its subscription is added to the view, which thus controls disposal.
 */
package com.allalix.hfs.knowledge.raisebook.presenter;

import com.allalix.hfs.knowledge.raisebook.contract.RaiseBookExamPaperQuestionListContract;
import com.allalix.hfs.knowledge.task.RaiseBookTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

public class RaiseBookExamPaperQuestionListPresenter
        implements RaiseBookExamPaperQuestionListContract.RaiseBookExamPaperQuestionListBasePresenter {

    private RaiseBookExamPaperQuestionListContract.RaiseBookExamPaperQuestionListView questionListView;
    private RaiseBookTask raiseBookTask = new RaiseBookTask();

    public void setQuestionListView(RaiseBookExamPaperQuestionListContract.RaiseBookExamPaperQuestionListView
                                            questionListView) {
        this.questionListView = questionListView;
    }

    @Override
    public void loadQuestionList(String paperId) {
        if (questionListView != null) {
            // Paired with dismissProgress in doFinally, which runs whether the request completes,
            // fails or is disposed.
            questionListView.showProgress();
            questionListView.addDisposable(raiseBookTask.fetchExamPaperQuestions(paperId)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> questionListView.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<RaiseBookExamPaperQuestionList>>() {
                        @Override
                        public void onResult(YxHttpResult<RaiseBookExamPaperQuestionList> data) {
                            if (data != null) {
                                // Only code 0 delivers the payload. Any other code passes the
                                // whole result, including its message, to the error callback.
                                if (data.getCode() == 0) {
                                    questionListView.onGetRaiseBookExamPaperQuestionList(data.getData());
                                } else {
                                    questionListView.onGetRaiseBookExamPaperQuestionError(data);
                                }
                            } else {
                                // A null result gets a synthetic code of -1, so the view always
                                // receives a YxHttpResult on failure.
                                YxHttpResult<RaiseBookExamPaperQuestionList> error = new YxHttpResult<>();
                                error.setCode(-1);
                                questionListView.onGetRaiseBookExamPaperQuestionError(error);
                            }
                        }
                    }));
        }
    }
}
