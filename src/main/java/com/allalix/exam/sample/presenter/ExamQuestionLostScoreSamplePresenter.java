/*
 * Reads the per-question score list for one exam paper from a bundled JSON asset and passes it to
 * the view. getQuestionScore builds the path from the exam and paper ids and reads it inside a
 * one-item Flowable under the YxSchedulers transformer. It parses a list of ExamPaperQuestionScore
 * in onSuccess and hands the Disposable to the view.
 */
package com.allalix.exam.sample.presenter;

import com.google.gson.reflect.TypeToken;
import com.allalix.exam.lostAnalysis.contract.ExamQuestionLostScoreContract;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionScore;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

public class ExamQuestionLostScoreSamplePresenter
        implements ExamQuestionLostScoreContract.ExamQuestionLostScoreBasePresenter {
    private ExamQuestionLostScoreContract.ExamQuestionLostScoreView view;

    public ExamQuestionLostScoreSamplePresenter(ExamQuestionLostScoreContract.ExamQuestionLostScoreView view) {
        this.view = view;
    }

    @Override
    public void getQuestionScore(String examId, String paperId) {
        // A null view means no Context and no receiver, so nothing is started.
        if (view == null) return;

        // For example, ids "e1" and "p1" give "exam/e1/p1/ExamPaperQuestionScore.json".
        final String path = "exam/" + examId + "/" + paperId + "/ExamPaperQuestionScore.json";
        Disposable disposable = Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        return ByteUtil.readAssetFile(ExamQuestionLostScoreSamplePresenter.this.view.context(), path);
                    }
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The TypeToken carries the List element type through erasure, so the
                        // parsed items are ExamPaperQuestionScore objects rather than untyped
                        // values.
                        Type type = new TypeToken<List<ExamPaperQuestionScore>>() {}.getType();
                        List<ExamPaperQuestionScore> scores = JsonUtils.fromJson(data, type);
                        ExamQuestionLostScoreSamplePresenter.this.view.showExamQuestionLostScore(scores);
                    }
                });
        view.addDisposable(disposable);
    }
}
