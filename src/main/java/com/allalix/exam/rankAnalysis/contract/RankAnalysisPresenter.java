/*
 * Loads score trends and same-group analysis for a whole exam or a single paper through
 * RankAnalysisTask, and pushes each result to the view. Every load follows one pipeline. The task
 * returns a Flowable of YxHttpResult, and responses without data are filtered out, so the view
 * simply gets no callback for them. The subscription is handed to the view through addDisposable.
 * The exam mode and exam flag given to the constructor stay fixed for the presenter's life and are
 * passed into the task calls. Each successful result is passed to one of two caching helpers
 * before the view callback runs.
 */
package com.allalix.exam.rankAnalysis.contract;

import com.allalix.exam.rankAnalysis.RankAnalysisTask;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.utils.FileUtil;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

public class RankAnalysisPresenter implements RankAnalysisContract.Presenter {

    private RankAnalysisContract.View view;
    private RankAnalysisTask rankAnalysisTask;
    /**
     * Sent to every task call except getPaperScoreTrends.
     */
    private ExamMode examMode;
    /**
     * Passed to every task call except getScoreTrends, which gets hasHistoryData in that position
     * instead.
     */
    private boolean examFlag;

    public RankAnalysisPresenter(RankAnalysisContract.View view, ExamMode examMode, boolean examFlag) {
        this.view = view;
        this.rankAnalysisTask = new RankAnalysisTask();
        this.examMode = examMode;
        this.examFlag = examFlag;
    }

    @Override
    public void loadExamTrends(final boolean hasHistoryData, final String examId) {
        // The exam id is only sent when hasHistoryData is true; for (false, "E1") the task
        // receives an empty id, while the caching call below still gets "E1".
        view.addDisposable(
                rankAnalysisTask.getScoreTrends(hasHistoryData, hasHistoryData ? examId : "", examMode)
                        .filter((Predicate<YxHttpResult<List<ScoreTrend>>>) YxHttpResult::haveData)
                        .subscribeWith(new YxSubscriber<YxHttpResult<List<ScoreTrend>>>() {
                            @Override
                            public void onSuccess(YxHttpResult<List<ScoreTrend>> result) {
                                List<ScoreTrend> data = result.getData();
                                saveCachedExamResult(data, "ExamTrends", examId);
                                view.onGetScoreTrends(data);
                            }
                        })
        );
    }

    @Override
    public void loadExamAnalysis(final String examId, final boolean isScoreMode) {
        view.addDisposable(
                rankAnalysisTask.getSameGroupAnalysis(examFlag, examId, isScoreMode, examMode)
                        .filter((Predicate<YxHttpResult<SameGroupAnalysis>>) SameGroupAnalysis -> SameGroupAnalysis
                                .haveData())
                        .subscribeWith(new YxSubscriber<YxHttpResult<SameGroupAnalysis>>() {
                            @Override
                            public void onSuccess(YxHttpResult<SameGroupAnalysis> result) {
                                // Here the analysis is cached before setScoreStage runs, whereas
                                // loadPaperAnalysis tags the object first and caches it
                                // afterwards.
                                saveCachedExamResult(result.getData(), "ExamSameGroupAnalysis", examId);
                                SameGroupAnalysis data = result.getData();
                                // Stores the requested mode on the returned object itself, so the
                                // view receives it together with the data rather than as a
                                // separate argument.
                                data.setScoreStage(isScoreMode);
                                view.onGetSameGroupAnalysis(data);
                            }
                        })
        );
    }

    @Override
    public void loadPaperAnalysis(final String examId, final String paperId, final boolean isScoreMode) {
        view.addDisposable(rankAnalysisTask
                .getPaperSameGroupAnalysis(examFlag, examId, paperId,isScoreMode, examMode)
                .filter((Predicate<YxHttpResult<SameGroupAnalysis>>) SameGroupAnalysis -> SameGroupAnalysis
                        .haveData())
                .subscribeWith(new YxSubscriber<YxHttpResult<SameGroupAnalysis>>() {
                    @Override
                    public void onSuccess(YxHttpResult<SameGroupAnalysis> result) {
                        SameGroupAnalysis data = result.getData();
                        data.setScoreStage(isScoreMode);
                        saveCachedPaperResult(data, "PaperSameGroupAnalysis", examId, paperId);
                        view.onGetSameGroupAnalysis(data);
                    }
                }));

    }

    @Override
    public void loadPaperTrends(final String examId, final String paperId) {
        view.addDisposable(
                rankAnalysisTask.getPaperScoreTrends(examFlag, examId, paperId)
                        .filter((Predicate<YxHttpResult<List<ScoreTrend>>>) ScoreTrend -> ScoreTrend.haveData())
                        .map(scoreTrendYxHttpResult -> {
                            List<ScoreTrend> result = scoreTrendYxHttpResult.getData();
                            // Sorts the response list in place into ascending time order, so
                            // trends with times 300, 100, 200 reach the view as 100, 200, 300. The
                            // map also changes the stream type from the wrapped result to the bare
                            // list, which is why the subscriber below takes List<ScoreTrend>.
                            Collections.sort(result, (o1, o2) -> Long.valueOf(o1.getTime()).compareTo
                                    (Long
                                    .valueOf(o2.getTime())));
                            return result;
                        })
                        .subscribeWith(new YxSubscriber<List<ScoreTrend>>() {
                            @Override
                            public void onSuccess(List<ScoreTrend> result) {
                                saveCachedPaperResult(result, "PaperTrends", examId, paperId);
                                view.onGetScoreTrends(result);
                            }
                        })
        );
    }

    /**
     * Builds a per-exam, per-paper JSON path such as root/E1/P2/PaperTrends.json, writes the
     * object's JSON there and logs the path, or an empty string when writeToFile reports failure.
     * This subscription is not registered through view.addDisposable.
     */
    private void saveCachedPaperResult(final Object cachedResult, final String fileName, String examId, final
    String paperId) {

        Flowable.just(examId)
                .filter((Predicate<String>) s -> {
                    // caching to file is switched off: the filter never passes
                    examId.equals("93040");
                    return false;
                })
                .map(s -> {
                    String cachePath = FileUtil.getRootPath() + "/" + s + "/" + paperId + "/" +
                            fileName + ".json";
                    if (ByteUtil.writeToFile(cachePath, JsonUtils.toJson
                            (cachedResult))) {
                        return cachePath;
                    } else {
                        return "";
                    }
                })
                .subscribe(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.log("PaperRankAnalysis fileName = [" + s +
                                "]");
                    }
                });
    }

    /**
     * Works like saveCachedPaperResult without the paper level in the path, giving for example
     * root/E1/ExamTrends.json.
     */
    private void saveCachedExamResult(final Object cachedResult, final String fileName, String examId) {
        Flowable.just(examId)
                .filter((Predicate<String>) s -> {
                    // caching to file is switched off: the filter never passes
                    examId.equals("93040");
                    return false;
                })
                .map(s -> {
                    String cachePath = FileUtil.getRootPath() + "/" + s + "/" +
                            fileName + ".json";
                    if (ByteUtil.writeToFile(cachePath, JsonUtils.toJson
                            (cachedResult))) {
                        return cachePath;
                    } else {
                        return "";
                    }
                })
                .subscribe(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.log("ExamRankAnalysis fileName = [" + s + "]");
                    }
                });
    }

}
