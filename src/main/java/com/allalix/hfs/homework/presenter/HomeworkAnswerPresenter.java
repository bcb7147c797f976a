/*
 * Fetches the answer items for one homework id and reports them to its view. It shows progress,
 * subscribes to the task's request, hands the subscription to the view for disposal, and hides
 * progress when the stream ends. Code 0 delivers the data, while any other code or a null result
 * goes to showGetAnswerError.
 */
package com.allalix.hfs.homework.presenter;

import com.allalix.hfs.homework.contract.HomeworkAnswerContract;
import com.allalix.hfs.homework.task.HomeworkMasterTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkAnswerItem;

import java.util.List;

public class HomeworkAnswerPresenter implements HomeworkAnswerContract.HomeworkAnswerBasePresenter {
    private HomeworkAnswerContract.HomeworkAnswerView view;
    private HomeworkMasterTask task;

    public HomeworkAnswerPresenter(HomeworkAnswerContract.HomeworkAnswerView view) {
        this.view = view;
        task = new HomeworkMasterTask();
    }

    @Override
    public void loadHomeworkAnswer(String id) {
        // With no view, nothing is requested and no progress is shown.
        if (null == view) {
            return;
        }
        view.showProgress();
        // doFinally hides progress on success, on error and on disposal alike.
        view.addDisposable(task.getAnswerItems(id)
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<HomeworkAnswerItem>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<HomeworkAnswerItem>> result) {
                        if (null != result) {
                            if (result.getCode() == 0) {
                                view.setHomeworkAnswer(result.getData());
                            } else {
                                view.showGetAnswerError(result);
                            }
                        } else {
                            // A null response is reported as code -1, so the error callback always
                            // receives a result object.
                            YxHttpResult res = new YxHttpResult();
                            res.setCode(-1);
                            view.showGetAnswerError(res);
                        }
                    }
                }));
    }
}
