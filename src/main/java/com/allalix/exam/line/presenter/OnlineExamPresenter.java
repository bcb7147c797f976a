/*
 * Runs the answering screen's network work, chaining OnlineExamTask requests and reporting each
 * outcome to the view. Loading questions first obtains a token and uses it to fetch the paper,
 * caching the result in HfsCommonPref under its paper id. Uploading first stamps the answer with
 * server time, then obtains a token and submits with it. Each chain's subscription is registered
 * with the view through addDisposable, and a failed step becomes an error that the subscriber's
 * onError turns into the matching failure callback.
 */
package com.allalix.exam.line.presenter;

import android.text.TextUtils;

import com.allalix.exam.line.constract.OnlineExamContract;
import com.allalix.exam.line.task.OnlineExamTask;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.online.entity.AnswerEntity;
import com.allalix.yxrequest.online.entity.OnlineTime;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import io.reactivex.Flowable;

public class OnlineExamPresenter implements OnlineExamContract.HomeWorkTestPresent {
    private OnlineExamContract.HomeWorkTestView view;
    private OnlineExamTask task;
    public OnlineExamPresenter(OnlineExamContract.HomeWorkTestView view) {
        this.view = view;
        task = new OnlineExamTask();
    }

    @Override
    public void fetchTimeStamp() {
        view.showProgress();
        view.addDisposable(task.fetchTimeStamp()
                .subscribeWith(new YxSubscriber<YxHttpResult<OnlineTime>>() {
                    @Override
                    public void onResult(YxHttpResult<OnlineTime> onlineTimeYxHttpResult) {
                        view.dismissProgress();
                        if (onlineTimeYxHttpResult.haveData()){
                            view.getTimeStampSuccess(onlineTimeYxHttpResult.getData().getTimestamp());
                        }else {
                            ToastUtils.show(view.context(),onlineTimeYxHttpResult.getMsg());
                            view.getTimeStampFailure();
                        }
                    }
                }));
    }

    @Override
    public void loadQuestionAndOriginal(String examId, final String paperId) {
        view.showProgress();
        // A token is fetched first; the question request needs it, and a failed token yields an
        // error so the view is told the load failed.
        view.addDisposable(task.fetchYuejuanToken(examId, paperId)
                .flatMap(result -> {
                    if(result.isSuccess()) {
                        // The token obtained above goes with this request, and only the part of
                        // paperId before the first dash is sent, so "p1-p2" fetches "p1".
                        return task.fetchQuestionAndOriginal(result.getData().getToken(),trimPaperId(paperId));
                    } else {
                        return Flowable.error(new Exception(result.getMsg()));
                    }
                })
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<QuestionsAndOriginal>>() {
                    @Override
                    public void onResult(YxHttpResult<QuestionsAndOriginal> questionsAndOriginalYxHttpResult) {
                        if(questionsAndOriginalYxHttpResult.isSuccess()) {
                            QuestionsAndOriginal entity = questionsAndOriginalYxHttpResult.getData();
                            QuestionsAndOriginal entity_saved = HfsCommonPref.getQuestionsAndOriginal();
                            // A cached entity whose stored paper id equals the untrimmed paperId
                            // is shown instead of the freshly fetched data, so reopening paper
                            // "p1-p2" shows the saved copy.
                            if (entity_saved != null && TextUtils.equals(entity_saved.getPaperId(),paperId)) {
                                view.getQuestionAndOriginalSucc(entity_saved);
                            } else {
                                // The untrimmed id is stamped before saving because the cache
                                // check above compares against it; stamping the trimmed "p1" would
                                // never match "p1-p2".
                                entity.setPaperId(paperId);
                                HfsCommonPref.saveQuestionsAndOriginal(entity);
                                view.getQuestionAndOriginalSucc(entity);
                            }
                        } else {
                            ToastUtils.show(view.context(),questionsAndOriginalYxHttpResult.getMsg());
                            view.getQuestionAndOriginalFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then the failure callback, so the view gets
                        // getQuestionAndOriginalFail for request errors as well as for
                        // unsuccessful results.
                        view.getQuestionAndOriginalFail();
                    }
        }));
    }

    /**
     * 判断是否是多个paperid，如果是的话，取第一个
     */
    private String trimPaperId(String paperId) {
        // Null or empty ids are returned as they are.
        if(TextUtils.isEmpty(paperId)) {
            return paperId;
        }

        if(paperId.contains("-")) {
            String[] data = paperId.split("-");
            // The length check matters because split drops trailing empty strings: "---" splits to
            // an empty array and is returned whole, while "-p2" yields an empty first element,
            // which is returned.
            if(data.length>0) {
                return data[0];
            }

        }

        return paperId;

    }

    @Override
    public void uploadAnswer(final AnswerEntity answerEntity, String paperId, String paperKlid) {
        view.addDisposable(task.fetchTimeStamp()
                .flatMap(result -> {
                    if(result.isSuccess()) {
                        // The server timestamp is written into the caller's answerEntity as its
                        // version before the token request, so the entity submitted below already
                        // carries it.
                        answerEntity.setVersion(result.getData().getTimestamp());
                        return task.fetchYuejuanToken(paperId, paperKlid);
                    } else {
                        // An error is raised so onError reports uploadFail to the view.
                        return Flowable.error(new Exception(result.getMsg()));
                    }

                })
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        // The token from the second step goes with the submit; a failed token
                        // becomes an error that onError reports as uploadFail.
                        return task.submitAnswer(result.getData().getToken(), answerEntity);
                    } else {
                        return Flowable.error(new Exception(result.getMsg()));
                    }

                })
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
            @Override
            public void onResult(YxHttpResult result) {
                // A submit that completes but reports no success also counts as a failed upload.
                if (result.isSuccess()) {
                    view.uploadSucc();
                } else {
                    view.uploadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.uploadFail();
            }
        }));
    }
}
