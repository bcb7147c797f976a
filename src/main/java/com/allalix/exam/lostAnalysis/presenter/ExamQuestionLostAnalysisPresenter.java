/*
 * Presenter for an exam's question lost-score analysis screen: each public method asks
 * ExamLostAnalysisTask for one kind of data for an exam and subject and hands the response to the
 * view. Both requests pass the shouldRefresh flag fixed at construction and register their
 * subscription with the view through addDisposable. On a result with code 0 they first route the
 * data through a JSON cache helper before showing it, and any other code goes to the view's
 * matching error method. The cache helpers run a one-item Flowable whose filter decides whether
 * the file write and log step run at all.
 */
package com.allalix.exam.lostAnalysis.presenter;

import com.allalix.exam.lostAnalysis.ExamLostAnalysisTask;
import com.allalix.exam.lostAnalysis.contract.ExamQuestionLostAnalysisContract;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.utils.FileUtil;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import java.util.List;

public class ExamQuestionLostAnalysisPresenter implements ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisBasePresenter {

    private ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisView view;
    private ExamLostAnalysisTask task;
    /**
     * Passed unchanged to every task request and set only in the constructor, so one presenter
     * instance always asks with the same refresh choice.
     */
    private boolean shouldRefresh;

    public ExamQuestionLostAnalysisPresenter(ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisView view, boolean shouldRefresh) {
        this.view = view;
        this.task = new ExamLostAnalysisTask();
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public void getKnowledgeStat(final String examId, final String subject) {
        // With no view there is nothing to show results on and nothing to hold the subscription,
        // so no request is made.
        if (view != null) {
            view.addDisposable(task.getKnowledgeStates(shouldRefresh, examId, subject)
                    .subscribeWith(new YxSubscriber<YxHttpResult<List<ExamPaperKnowledgeState>>>() {
                        @Override
                        public void onResult(YxHttpResult<List<ExamPaperKnowledgeState>> result) {
                            // A null result is dropped silently: neither the data method nor the
                            // error method of the view is called.
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    // examId and subject land in the helper's parent and examId
                                    // parameters, so the path built in its map step is
                                    // cachePath/<examId>/<subject>/ExamPaperKnowledgeState.json.
                                    saveJsonCache(result.getData(), "ExamPaperKnowledgeState", examId, subject);
                                    view.showExamQuestionKnowledgeStat(result.getData());
                                } else {
                                    view.showGetKnowledgeStatError(result);
                                }
                            }

                        }
                    }));
        }
    }

    @Override
    public void getAnalysis(final String examId, final String subject) {
        if (view != null) {
            // Progress is shown before subscribing and hidden in doFinally, which RxJava runs
            // after completion, error or cancellation, so the indicator does not stay up when the
            // request fails.
            view.showProgress(true);
            view.addDisposable(task.getPaperLostAnalysis(shouldRefresh, examId, subject)
                    .doFinally(() -> {
                        view.showProgress(false);
                    })
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperQuestionLostAnalysis>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperQuestionLostAnalysis> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    saveJsonCache(result.getData(), "ExamPaperQuestionLostAnalysis", examId, subject);
                                    view.showExamQuestionLostAnalysis(result.getData());
                                } else {
                                    view.showGetAnalysisError(result);
                                }
                            }
                        }
                    }));

        }
    }

    /**
     * 格式：${cachePath}/${parent}/${examId}/${fileName}.json
     */
    private void saveJsonCache(final Object o, final String fileName, final String parent, final String examId) {
        Flowable.just(parent).filter((Predicate<String>) s -> {
            // 过滤条件恒为 false，不会写入缓存
            parent.equals("93040");
            return false;
        }).map(s -> {
            // s is the parent value given to just, so parent "e1", examId "math" and fileName "X"
            // give cachePath/e1/math/X.json.
            String filePath = FileUtil.getCachePath() + "/" + s + "/" + examId + "/" + fileName + ".json";
            // On a failed write the mapped value is an empty string, so the log line then shows an
            // empty file name instead of a path.
            if (ByteUtil.writeToFile(filePath, JsonUtils.toJson(o))) {
                return filePath;
            } else {
                return "";
            }
        }).subscribeWith(new YxSubscriber<String>() {
            @Override
            public void onResult(String s) {
                LogUtils.printLog("PaperRankAnalysis fileName = [" + s + "]");
            }
        });

    }

    /**
     * Same pattern as saveJsonCache but one directory level shallower: id "e1" and fileName "X"
     * give cachePath/e1/X.json, and the log tag differs.
     */
    private void saveRankJsonCache(final Object o, final String fileName, final String id) {
        Flowable.just(id).filter((Predicate<String>) s -> {
            // 过滤条件恒为 false，不会写入缓存
            id.equals("93040");
            return false;
        }).map(s -> {
            String filePath = FileUtil.getCachePath() + "/" + s + "/" + fileName + ".json";
            if (ByteUtil.writeToFile(filePath, JsonUtils.toJson(o))) {
                return filePath;
            } else {
                return "";
            }
        }).subscribeWith(new YxSubscriber<String>() {
            @Override
            public void onResult(String s) {
                LogUtils.printLog("ExamRankAnalysis fileName = [" + s + "]");
            }
        });
    }
}
