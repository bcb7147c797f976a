/*
 * Loads two sets of exam data from JSON files bundled as app assets: a per-knowledge-point list
 * and a question lost-score analysis. Each method builds an asset path from the exam and paper ids
 * and reads the file inside a one-item Flowable under the YxSchedulers transformer. It then parses
 * the text in the subscriber's onSuccess and calls the matching view method. The view is the only
 * shared state: it supplies the Context for the read, receives the result and keeps each
 * Disposable through addDisposable.
 */
package com.allalix.exam.sample.presenter;

import com.google.gson.reflect.TypeToken;
import com.allalix.exam.lostAnalysis.contract.ExamQuestionLostAnalysisContract;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

public class ExamQuestionLostAnalysisSamplePresenter
        implements ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisBasePresenter {
    private ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisView view;

    public ExamQuestionLostAnalysisSamplePresenter(ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisView view) {
        this.view = view;
    }

    @Override
    public void getKnowledgeStat(String examId, final String paperId) {
        // With no view there is no Context to read from and nowhere to deliver, so the call starts
        // nothing.
        if (view == null) return;

        // For examId "e1" and paperId "p1" this gives "exam/e1/p1/ExamPaperKnowledgeState.json".
        final String path = "exam/" + examId + "/" + paperId + "/ExamPaperKnowledgeState.json";
        Disposable disposable = Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        // The emitted item is ignored and the captured path is read instead, so
                        // the file is opened only when the stream is subscribed.
                        return ByteUtil.readAssetFile(ExamQuestionLostAnalysisSamplePresenter.this.view.context(), path);
                    }
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The TypeToken subclass keeps the List element type that erasure would
                        // drop, so the parser builds ExamPaperKnowledgeState items.
                        Type type = new TypeToken<List<ExamPaperKnowledgeState>>() {}.getType();
                        List<ExamPaperKnowledgeState> knowledgeStates = JsonUtils.fromJson(data, type);
                        ExamQuestionLostAnalysisSamplePresenter.this.view.showExamQuestionKnowledgeStat(knowledgeStates);
                    }
                });
        // Handing the Disposable to the view leaves cancelling the pending read to the view.
        view.addDisposable(disposable);
    }

    @Override
    public void getAnalysis(final String examId, final String paperId) {
        if (view == null) return;

        final String path = "exam/" + examId + "/" + paperId + "/ExamPaperQuestionLostAnalysis.json";
        Disposable disposable = Flowable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String o) throws Exception {
                        return ByteUtil.readAssetFile(ExamQuestionLostAnalysisSamplePresenter.this.view.context(), path);
                    }
                })
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The result is a single object, so the plain class is passed as the
                        // target Type.
                        ExamPaperQuestionLostAnalysis analysis = JsonUtils.fromJson(data, (Type) ExamPaperQuestionLostAnalysis.class);
                        ExamQuestionLostAnalysisSamplePresenter.this.view.showExamQuestionLostAnalysis(analysis);
                    }
                });
        view.addDisposable(disposable);
    }
}
