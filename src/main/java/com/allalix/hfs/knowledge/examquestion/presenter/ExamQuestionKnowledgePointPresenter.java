/*
 * Drives the knowledge-point screen with three separate requests: the user's saved configuration,
 * the knowledge points of one book, and one knowledge entry by number. Every method returns at
 * once if setView has not been called. Each one reports through the view's matching success or
 * error callback and gives the subscription to the view through addDisposable. Code 0 means
 * success, and a null response becomes a synthetic result with code -1.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionKnowledgePointContract;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.BookKnowledge;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;
import com.allalix.yxrequest.tikuApi.entity.Knowledge;

public class ExamQuestionKnowledgePointPresenter implements ExamQuestionKnowledgePointContract.ExamQuestionKnowledgePointBasePresenter {

    private ExamQuestionTask task;
    private ExamQuestionKnowledgePointContract.ExamQuestionKnowledgePointView view;

    public ExamQuestionKnowledgePointPresenter() {
        task = new ExamQuestionTask();
    }

    public void setView(ExamQuestionKnowledgePointContract.ExamQuestionKnowledgePointView view) {
        this.view = view;
    }

    /**
     * Fetches the saved user configuration for the code, period and subject strings. Its outcome
     * decides whether the view shows the configuration or goes to the settings screen.
     */
    @Override
    public void loadKnowledgeTreePoint(String code, String period, String subject) {
        if (view != null) {
            view.showProgress();
            view.addDisposable(task.fetchUserConfig(code, period, subject)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestionUserConfig>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamQuestionUserConfig> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    ExamQuestionUserConfig config = yxHttpResult.getData();
                                    // A code-0 response with no data means no configuration has
                                    // been saved yet. In that case the view is told to open the
                                    // configuration settings screen instead of getting an error.
                                    if (config != null) {
                                        view.onGetExamQuestionConfig(config);
                                    } else {
                                        view.startExamQuestionConfigSettingActivity();
                                    }
                                } else {
                                    view.onGetExamQuestionConfigError(yxHttpResult);
                                }
                            } else {
                                // A synthetic result with code -1 stands for a missing response,
                                // so the error callback never gets null.
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(-1);
                                view.onGetExamQuestionConfigError(result);
                            }
                        }
                    }));
        }
    }

    /**
     * Loads the knowledge points for one book id. It reports data on code 0 and the result to the
     * error callback otherwise, with -1 used when the response is null.
     */
    @Override
    public void loadBookKnowledgePoint(int bookId) {
        if (view != null) {
            view.showProgress();
            view.addDisposable(task.fetchBookKnowledge(bookId)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<BookKnowledge>>() {
                        @Override
                        public void onResult(YxHttpResult<BookKnowledge> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetBookKnowledgePoint(yxHttpResult.getData());
                                } else {
                                    view.onGetBookKnowledgePointError(yxHttpResult);
                                }
                            } else {
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(-1);
                                view.onGetBookKnowledgePointError(result);
                            }
                        }
                    }));
        }
    }

    /**
     * Fetches one knowledge entry by its number and sends it to the knowledge-tree callbacks.
     * Unlike the other two methods, this chain has no doFinally step that calls dismissProgress.
     */
    @Override
    public void loadExamQuestionConfig(int knowledgeNo) {
        if (view != null) {
            view.showProgress();
            view.addDisposable(task.fetchKnowledge(knowledgeNo)
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<Knowledge>>() {
                        @Override
                        public void onResult(YxHttpResult<Knowledge> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetKnowledgeTreeKnowledgePoint(yxHttpResult.getData());
                                } else {
                                    view.onGetKnowledgeTreeKnowledgePointError(yxHttpResult);
                                }
                            } else {
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(-1);
                                view.onGetKnowledgeTreeKnowledgePointError(result);
                            }
                        }
                    }));
        }
    }
}
