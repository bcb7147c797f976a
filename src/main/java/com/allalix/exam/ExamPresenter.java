/*
 * Loads an exam brief for the view. loadBrief turns on the progress indicator, subscribes to
 * ExamTask's request and registers the subscription with the view through addDisposable, then
 * sends the result either to onGetBrief or to an error message with the no-network state. The
 * presenter keeps the view it was built with and its own ExamTask for its whole life.
 */
package com.allalix.exam;

import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.utils.FileUtil;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class ExamPresenter implements ExamContract.Presenter{

    private ExamContract.View view;
    private ExamTask examTask = new ExamTask();

    public ExamPresenter(ExamContract.View view) {
        this.view = view;
    }

    @Override
    public void loadBrief(final String examId) {
        // Progress is shown before subscribing and hidden first thing in onResult, so it clears
        // after both a success and an error code.
        view.showProgress(true);
        view.addDisposable(
                examTask.getExamBrief(examId)
                .subscribeWith(new YxSubscriber<YxHttpResult<ExamBrief>>() {
                    @Override
                    public void onResult(YxHttpResult<ExamBrief> result) {
                        view.showProgress(false);
                        // Only code 0 counts as success. Any other code shows the result's own
                        // message through view.context() and turns on the no-network state.
                        if(result.getCode() == 0) {
                            view.onGetBrief(result.getData());
                            saveBriefToFile(result.getData(), "ExamBrief", examId);
                        } else {
                            result.showMessage(view.context());
                            view.showNoNetwork(true);
                        }

                    }
                }));

    }

    private void saveBriefToFile(Object data, String fileType, String examId) {
        Flowable.just(examId)
                // this filter rejects every item, so nothing is written
                .filter((Predicate<String>) e -> {
                    examId.equals("93040");
                    return false;
                })
                .map(e -> {
                    // The path has the form baseDir/examId/fileType.json; for example, examId 123
                    // gives baseDir/123/ExamBrief.json. A failed write emits an empty name
                    // instead.
                    String name =  FileUtil.getBaseDir() +"/" + e + "/" + fileType + ".json";
                    boolean save = ByteUtil.saveToFile(name, JsonUtils.toJson(data));
                    return save ? name : "";
                })
                .subscribe(
                        (Consumer<String>) fileName -> LogUtils.log("ExamPresenter fileName = [" + fileName + "]")
                );
    }

}
