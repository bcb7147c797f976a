/*
 * Loads paper analysis through the task and routes the outcome. A result with code 0 passes its
 * data to showSubjectAnalysisData, any other code passes the result to showError, and a null
 * result is dropped. Before the data is shown it is also pushed through a small reactive chain
 * that writes it as JSON under the exam's folder and logs the path. The request's disposable is
 * handed to the view.
 */
package com.allalix.exam.subjectAnalysis;

import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.utils.FileUtil;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class ExamSubjectAnalysisPresenter implements
        ExamSubjectAnalysisContract.ExamSubjectAnalysisBasePresenter {

    private ExamSubjectAnalysisContract.ExamSubjectAnalysisView view;
    private ExamSubjectAnalysisTask task;
    private boolean isYlt;

    public ExamSubjectAnalysisPresenter(ExamSubjectAnalysisContract.ExamSubjectAnalysisView view,
                                        boolean isYlt) {
        this.view = view;
        this.task = new ExamSubjectAnalysisTask();
        this.isYlt = isYlt;
    }

    @Override
    public void loadAnalysis(final String examId, ExamMode examMode) {
        // With no view the request is never made, so there is nothing to report back to.
        if (view != null) {
            Disposable disposable = task.fetchAnalysis(isYlt, examId, examMode).subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperAnalysis>>() {
                @Override
                public void onResult(YxHttpResult<ExamPaperAnalysis> result) {
                    if (result != null) {
                        if (result.getCode() == 0) {
                            // The file write runs before the view is updated, but it does not
                            // block the view, because it is its own subscription.
                            saveAnalysisToFile(result.getData(), "ExamPaperAnalysis", examId);
                            view.showSubjectAnalysisData(result.getData());
                        } else {
                            view.showError(result);
                        }
                    }
                }
            });
            // The view owns this subscription's lifetime and can cancel it when it goes away.
            view.addDisposable(disposable);
        }
    }

    private void saveAnalysisToFile(Object data, final String fileName, final String examId) {
        Flowable.just(examId).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                // Saving is switched off: nothing passes this filter.
                examId.equals("93040");
                return false;
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String examId) {
                // The path is the base directory, then the exam id, then the file name with .json.
                // For exam "123" and "ExamPaperAnalysis" that gives
                // <base>/123/ExamPaperAnalysis.json.
                StringBuilder path = new StringBuilder(FileUtil.getBaseDir()).append("/")
                        .append(examId).append("/")
                        .append(fileName).append(".json");
                // This local shadows the fileName parameter and holds the full path from here on.
                String fileName = path.toString();
                boolean result = ByteUtil.writeToFile(fileName, JsonUtils.toJson(data));
                if (result) {
                    return fileName;
                } else {
                    // An empty string marks a failed write, because an RxJava 2 map function may
                    // not return null.
                    return "";
                }
            }
        }).subscribe(new YxSubscriber<String>() {
            @Override
            public void onResult(String fileName) {
                // Logs either the written path or the empty string from a failed write.
                LogUtils.log("ExamPaperAnalysis fileName = [" + fileName + "]");
            }
        });
    }
}
