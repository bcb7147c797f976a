/*
 * Loads a subject's paper analysis from a bundled JSON asset and shows it. loadAnalysis reads
 * exam/<subjectCode>/ExamPaperAnalysis.json inside a one-item Flowable under the YxSchedulers
 * transformer. It parses one ExamPaperAnalysis in onSuccess and passes it to
 * showSubjectAnalysisData, while the view keeps the Disposable.
 */
package com.allalix.exam.sample.presenter;

import com.allalix.exam.subjectAnalysis.ExamSubjectAnalysisContract;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

public class ExamSubjectAnalysisSamplePresenter implements ExamSubjectAnalysisContract.ExamSubjectAnalysisBasePresenter {
    private ExamSubjectAnalysisContract.ExamSubjectAnalysisView view;

    public ExamSubjectAnalysisSamplePresenter(ExamSubjectAnalysisContract.ExamSubjectAnalysisView view) {
        this.view = view;
    }

    @Override
    public void loadAnalysis(String subjectCode, ExamMode examMode) {
        // Returns without work when there is no view to supply a Context or take the result.
        if (view == null) return;
        // The path depends only on subjectCode; for "math" it is
        // "exam/math/ExamPaperAnalysis.json".
        final String path = "exam/" + subjectCode + "/ExamPaperAnalysis.json";
        Disposable disposable = Flowable.just(subjectCode)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        // view.context() is read and the file opened when the stream is
                        // subscribed, not when the path is built.
                        return ByteUtil.readAssetFile(view.context(), path);
                    }
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ExamPaperAnalysis examPaperAnalysis = JsonUtils.fromJson(data, (Type) ExamPaperAnalysis.class);
                        view.showSubjectAnalysisData(examPaperAnalysis);
                    }
                });
        view.addDisposable(disposable);
    }
}
