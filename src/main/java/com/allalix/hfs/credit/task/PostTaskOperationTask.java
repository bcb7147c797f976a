/*
 * Sends SubmitTaskReq submissions to TasksService.submitTaskOperation, using the shared schedulers
 * and subscribing with YxSubscriber.empty(). Both methods return void, so callers get no result
 * back. postOperation builds a request from a code alone and first filters by client type, while
 * postRequest sends a request the caller has already built. When an RxManager is supplied, the
 * resulting Disposable is added to it so it can be cleared together with that manager's other
 * subscriptions.
 */
package com.allalix.hfs.credit.task;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.credit.enums.TaskOperationCode;
import com.allalix.networkmodule.rx.RxManager;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tasks.TasksService;
import com.allalix.yxrequest.tasks.request.SubmitTaskReq;

import io.reactivex.disposables.Disposable;

public class PostTaskOperationTask {

    private TasksService tasksService;

    public PostTaskOperationTask() {
        tasksService = ServiceCreator.create(TasksService.class);
    }

    public void postOperation(RxManager rxManager, TaskOperationCode operationCode) {
        // 家长端只提交 HI 操作
        if (operationCode != TaskOperationCode.HI && HfsApp.getInstance().isParentClient()) {
            return;
        }
        SubmitTaskReq req = new SubmitTaskReq();
        req.setOperation(operationCode.getCode());
        Disposable disposable = tasksService.submitTaskOperation(req)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(YxSubscriber.empty());
        // With a null rxManager the request still runs, but its Disposable is kept nowhere.
        if (rxManager != null) {
            rxManager.add(disposable);
        }
    }

    public void postRequest(RxManager rxManager, SubmitTaskReq req) {
        Disposable disposable = tasksService.submitTaskOperation(req)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(YxSubscriber.empty());
        if (rxManager != null) {
            rxManager.add(disposable);
        }
    }
}
