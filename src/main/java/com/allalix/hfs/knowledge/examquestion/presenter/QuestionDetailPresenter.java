/*
 * Loads the details of one question by its numeric id and passes them to the attached view.
 * loadQuestionDetail does nothing until setView has set a view. The view shows progress, hides it
 * when the chain ends, and is given the subscription.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.QuestionDetailContract;
import com.allalix.hfs.knowledge.task.KbCommonTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;

public class QuestionDetailPresenter implements QuestionDetailContract.QuestionDetailBasePresenter {
    private KbCommonTask task;
    private QuestionDetailContract.QuestionDetailView view;

    public QuestionDetailPresenter() {
        task = new KbCommonTask();
    }

    public void setView(QuestionDetailContract.QuestionDetailView view) {
        this.view = view;
    }

    /**
     * Fetches the question detail for questionId. Code 0 sends the data on, and any other code
     * sends the server's result to the error callback.
     */
    @Override
    public void loadQuestionDetail(long questionId) {
        if (this.view != null) {
            view.showProgress();
            view.addDisposable(task.fetchQuestionDetail(questionId)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<KbQuestionDetail>>() {
                        @Override
                        public void onResult(YxHttpResult<KbQuestionDetail> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetQuestionDetail(yxHttpResult.getData());
                                } else {
                                    view.onGetQuestionDetailError(yxHttpResult);
                                }
                            } else {
                                // A null response is reported with code 0, the same value that
                                // means success elsewhere. An error handler that looks only at the
                                // code cannot tell this case apart.
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(0);
                                view.onGetQuestionDetailError(result);
                            }
                        }
                    }));
        }
    }
}
