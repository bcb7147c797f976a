/*
 * Loads a book-based configuration from the server and submits the user's chosen configuration
 * back to it, reporting each outcome to one attached view. Both methods need setView to have been
 * called first; with no view they do nothing. The view shows and hides progress around each
 * request and is given each subscription through addDisposable. Code 0 in a YxHttpResult counts as
 * success throughout.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionConfigContract;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

public class ExamQuestionBookConfigPresenter implements ExamQuestionConfigContract.ExamQuestionBookConfigBasePresenter {
    private ExamQuestionTask task;
    private ExamQuestionConfigContract.ExamQuestionBookConfigView view;

    public ExamQuestionBookConfigPresenter() {
        task = new ExamQuestionTask();
    }

    public void setView(ExamQuestionConfigContract.ExamQuestionBookConfigView view) {
        this.view = view;
    }

    /**
     * Fetches the book configuration for the two strings and sends its data to the view on code 0.
     * A non-zero code goes to the error callback with the server's own result.
     */
    @Override
    public void setConfig(String code, String period) {
        if (this.view != null) {
            view.showProgress();
            this.view.addDisposable(task.fetchBookConfig(code, period)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestionBookConfig>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamQuestionBookConfig> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetExamQuestionBookConfig(yxHttpResult.getData());
                                } else {
                                    view.onGetExamQuestionBookConfigError(yxHttpResult);
                                }
                            } else {
                                // A null response is turned into a new result with code -1, so the
                                // error callback always gets a non-null result and -1 means "no
                                // response".
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(-1);
                                view.onGetExamQuestionBookConfigError(result);
                            }
                        }
                    }));
        }
    }

    /**
     * Submits the user configuration through saveUserConfig, with a fixed progress message shown
     * while the request runs.
     */
    @Override
    public void loadBookConfig(ExamQuestionUserConfig userConfig) {
        if (this.view != null) {
            view.showProgress("正在提交，请稍后...");
            this.view.addDisposable(task.saveUserConfig(userConfig)
                    .doFinally(() -> view.dismissProgress())
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult yxHttpResult) {
                            // Only a non-null result with code 0 reaches the view, whose callback
                            // then gets code 0 and the server's message. A null result or a
                            // non-zero code is ignored.
                            if (yxHttpResult != null && yxHttpResult.getCode() == 0) {
                                view.onSetExamQuestionBookConfig(yxHttpResult.getMessage(), yxHttpResult.getCode());
                            }
                        }
                    }));
        }
    }
}
