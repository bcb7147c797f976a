/*
 * Loads one page of questions for a knowledge point and sends it to the attached view. setView
 * must be called before loadQuestionList, or nothing is requested. The task is also exposed
 * through getTask so other code can use the same ExamQuestionTask instance. The view is given each
 * subscription and gets either the page data on code 0 or the result in its error callback.
 */
package com.allalix.hfs.knowledge.examquestion.presenter;

import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionListContract;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.KnowledgePointQuestionList;

public class ExamQuestionListPresenter implements ExamQuestionListContract.ExamQuestionListBasePresenter {
    private ExamQuestionTask task;
    private ExamQuestionListContract.ExamQuestionListView view;

    public ExamQuestionListPresenter() {
        task = new ExamQuestionTask();
    }

    /**
     * Returns the instance made in the constructor, so a caller shares this presenter's task and
     * does not create another.
     */
    public ExamQuestionTask getTask() {
        return task;
    }

    public void setView(ExamQuestionListContract.ExamQuestionListView view) {
        this.view = view;
    }

    @Override
    public void loadQuestionList(long knowledgeNo, String code, String period, String subjectLevel, int pageSize, int pageNum) {
        if (this.view != null) {
            // Progress is shown only for page 0. Later pages load without the indicator, although
            // doFinally still calls dismissProgress for every page.
            if (pageNum == 0) {
                view.showProgress();
            }
            this.view.addDisposable(task.fetchKnowledgePointQuestions(knowledgeNo, code, period, subjectLevel, pageSize, pageNum)
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<KnowledgePointQuestionList>>() {
                        @Override
                        public void onResult(YxHttpResult<KnowledgePointQuestionList> yxHttpResult) {
                            if (yxHttpResult != null) {
                                if (yxHttpResult.getCode() == 0) {
                                    view.onGetExamQuestionList(yxHttpResult.getData());
                                } else {
                                    view.onGetExamQuestionListError(yxHttpResult);
                                }
                            } else {
                                // A null response reaches the error callback as a new result with
                                // code 0, not -1. The view cannot tell it apart from a success
                                // code by the code alone.
                                YxHttpResult result = new YxHttpResult();
                                result.setCode(0);
                                view.onGetExamQuestionListError(result);
                            }
                        }
                    }));
        }
    }
}
