/*
 * Fetches the three home screen sections through ExamPaperTask, RaiseBookTask and ExamQuestionTask
 * and routes each reply to the matching KnowledgeHomeContract.View callback. Every load follows
 * one pattern: skip when there is no view, compose the request with YxSchedulers.applySchedulers,
 * subscribe with a YxSubscriber and hand the subscription to the view through addDisposable. In
 * onResult, code 0 counts as success and only the payload is passed on, any other code passes the
 * whole response to the failure callback, and a null response is replaced by a new result with
 * code -1.
 */
package com.allalix.hfs.knowledge.index;

import com.allalix.hfs.knowledge.task.ExamPaperTask;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.hfs.knowledge.task.RaiseBookTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;

public class KnowledgeHomePresenter implements KnowledgeHomeContract.Presenter {
    /**
     * Set once in the constructor; every callback below goes to this view.
     */
    private KnowledgeHomeContract.View view;
    private ExamPaperTask examPaperTask;
    private RaiseBookTask raiseBookTask;
    private ExamQuestionTask examQuestionTask;

    public KnowledgeHomePresenter(KnowledgeHomeContract.View view) {
        this.view = view;
        examPaperTask = new ExamPaperTask();
        examQuestionTask = new ExamQuestionTask();
        raiseBookTask = new RaiseBookTask();
    }

    @Override
    public void loadLastUpdateExamPapers(String knowledgePeriod, String edition) {
        // With no view there is nobody to report to, so no request is made.
        if (view != null) {
            // The subscription is handed to the view through addDisposable instead of being kept
            // by this presenter.
            view.addDisposable(examPaperTask.fetchLastUpdateInfo(knowledgePeriod, edition).compose(YxSchedulers
                    .applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperLastUpdateInfo>>() {
                @Override
                public void onResult(YxHttpResult<ExamPaperLastUpdateInfo> response) {
                    if (response != null) {
                        if (response.getCode() == 0) {
                            // A success can still carry null data; the activity callbacks check
                            // for that.
                            view.onGetLastUpdateExamPaperSuccessfully(response.getData());
                        } else {
                            view.onGetLastUpdateExamPaperFailed(response);
                        }
                    } else {
                        // A null response becomes a result with code -1, so the failure callback
                        // always gets a YxHttpResult rather than null.
                        YxHttpResult errorResult = new YxHttpResult();
                        errorResult.setCode(-1);
                        view.onGetLastUpdateExamPaperFailed(errorResult);
                    }
                }
            }));
        }
    }

    @Override
    public void loadRaiseBookOverView(int kindId, int offset) {
        if (view != null) {
            view.addDisposable(raiseBookTask.fetchOverView(kindId, offset).compose(YxSchedulers
                    .applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult<RaiseBookOverView>>() {
                @Override
                public void onResult(YxHttpResult<RaiseBookOverView> response) {
                    if (response != null) {
                        if (response.getCode() == 0) {
                            view.onGetRaiseBookOverViewSuccessfully(response.getData());
                        } else {
                            view.onGetRaiseBookOverViewFailed(response);
                        }
                    } else {
                        YxHttpResult errorResult = new YxHttpResult();
                        errorResult.setCode(-1);
                        view.onGetRaiseBookOverViewFailed(errorResult);
                    }
                }
            }));
        }
    }

    @Override
    public void loadExamQuestionSubjectNum(String knowledgePeriod) {
        if (view != null) {
            // Only the period is sent for the subject counts; the edition is not used here.
            view.addDisposable(examQuestionTask.fetchQuestion(knowledgePeriod)
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestion>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamQuestion> response) {
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    view.onGetExamQuestionSubjectNumSuccessfully(response.getData());
                                } else {
                                    view.onGetExamQuestionSubjectNumFailed(response);
                                }
                            } else {
                                YxHttpResult errorResult = new YxHttpResult();
                                errorResult.setCode(-1);
                                view.onGetExamQuestionSubjectNumFailed(errorResult);
                            }
                        }
                    }));
        }
    }
}
