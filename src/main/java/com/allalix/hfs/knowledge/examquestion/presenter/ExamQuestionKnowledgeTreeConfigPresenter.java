/*
 * Fetches a knowledge-tree configuration and submits the user's configuration for one attached
 * view. setView must be called before either method, or they do nothing. Each request shows
 * progress, hides it in doFinally, and gives the subscription to the view. Code 0 in a
 * YxHttpResult means success.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionConfigContract;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionTreeConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

public class ExamQuestionKnowledgeTreeConfigPresenter implements ExamQuestionConfigContract.ExamQuestionKnowkledgeTreeBasePresenter {
    private ExamQuestionTask task;
    private ExamQuestionConfigContract.ExamQuestionKnowledgeTreeConfigView view;

    public ExamQuestionKnowledgeTreeConfigPresenter() {
        task = new ExamQuestionTask();
    }

    public void setView(ExamQuestionConfigContract.ExamQuestionKnowledgeTreeConfigView view) {
        this.view = view;
    }

    /**
     * Requests the tree configuration for the two strings. Data goes to the view on code 0, and
     * any other code goes to the error callback with the server's result.
     */
    @Override
    public void setConfig(String code, String config) {
        if (this.view != null) {
            view.showProgress();
            this.view.addDisposable(task.fetchTreeConfig(code, config)
                    .doFinally(() -> view.dismissProgress())
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestionTreeConfig>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamQuestionTreeConfig> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetExamQuestionKnowledgeTreeConfig(yxHttpResult.getData());
                                } else {
                                    view.onGetExamQuestionKnowledgeTreeConfigError(yxHttpResult);
                                }
                            } else {
                                // When no response object arrives, a new result with code -1 is
                                // built so the error callback still gets a non-null value.
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(-1);
                                view.onGetExamQuestionKnowledgeTreeConfigError(result);
                            }
                        }
                    }));
        }
    }

    /**
     * Submits the user configuration through submitUserConfig while a fixed submitting message is
     * shown.
     */
    @Override
    public void loadKnowledgeTree(ExamQuestionUserConfig userConfig) {
        if (this.view != null) {
            view.showProgress("正在提交，请稍后...");
            this.view.addDisposable(task.submitUserConfig(userConfig)
                    .doFinally(() -> view.dismissProgress())
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult yxHttpResult) {
                            // Unlike the book-config submit, this callback gets the message and
                            // code for every non-null result, success or failure, so the view
                            // decides what the code means. A null result is ignored.
                            if (yxHttpResult != null) {
                                view.onSetExamQuestionKnowledgeTreeConfig(yxHttpResult.getMessage(), yxHttpResult.getCode());
                            }
                        }
                    }));
        }
    }
}
