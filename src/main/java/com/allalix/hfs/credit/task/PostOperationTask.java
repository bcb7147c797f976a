/*
 * Reports user actions to the task service as fire-and-forget submissions, one method per action.
 * Actions that carry no extra data go through PostTaskOperationTask.postOperation with their
 * TaskOperationCode. The upgrade, feed-item and feed-time actions build a SubmitTaskReq holding
 * the code plus a version, feed id or duration, and send it through postRequest. postOperation
 * drops every code except HI on the parent client, whereas postRequest applies no such check. Each
 * subscription goes to the given RxManager when that manager is non-null.
 */
package com.allalix.hfs.credit.task;

import com.allalix.hfs.credit.enums.TaskOperationCode;
import com.allalix.networkmodule.rx.RxManager;
import com.allalix.yxrequest.tasks.request.SubmitTaskReq;

public final class PostOperationTask {

    /**
     * One instance is reused for every submission made through this object.
     */
    private PostTaskOperationTask operationTask = new PostTaskOperationTask();

    public void postHi(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.HI);
    }

    /**
     * @param versionId 版本号
     */
    public void postUpgrade(RxManager rxManager, String versionId) {
        // The request is built by hand because it needs a data payload. Sending it through
        // postRequest means the parent-client filter in postOperation is not applied.
        SubmitTaskReq req = new SubmitTaskReq();
        req.setOperation(TaskOperationCode.UPGRADE_UPGRADE.getCode());
        SubmitTaskReq.SubmitTaskData data = new SubmitTaskReq.SubmitTaskData();
        data.setVersion(versionId);
        req.setData(data);
        operationTask.postRequest(rxManager, req);
    }

    public void postChangeMode(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.CUO_TI_BEN_CHANGE_MODE);
    }

    public void postShareApp(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.SHARE_SHARE_APP);
    }

    /**
     * 完成视频播放
     */
    public void postVideoPlay(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.KNOWLEDGE_VIDEO_PLAY);
    }

    public void postPaperDownload(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.KB_PAPER_DOWNLOAD);
    }

    public void postQuestionDownload(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.KB_QUESTION_DOWNLOAD);
    }

    public void postSetPaperBook(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.USER_INFO_SET_PAPER_BOOK);
    }

    public void postSetQuestionBook(RxManager rxManager) {
        operationTask.postOperation(rxManager, TaskOperationCode.USER_INFO_SET_QUESTION_BOOK);
    }

    public void postFeedItemCount(RxManager rxManager, String learningAreaFeedId) {
        SubmitTaskReq req = new SubmitTaskReq();
        // Only the feed id is set in the data. The operation field takes the enum's getCode value,
        // as in the other hand-built requests.
        req.setOperation(TaskOperationCode.FEED_ITEM_COUNT.getCode());
        SubmitTaskReq.SubmitTaskData data = new SubmitTaskReq.SubmitTaskData();
        data.setFeedId(learningAreaFeedId);
        req.setData(data);
        operationTask.postRequest(rxManager, req);
    }

    public void postFeedTimeCount(RxManager rxManager, long duration) {
        SubmitTaskReq req = new SubmitTaskReq();
        req.setOperation(TaskOperationCode.FEED_TIME_COUNT.getCode());
        SubmitTaskReq.SubmitTaskData data = new SubmitTaskReq.SubmitTaskData();
        // The duration goes into the payload as given, with no range check here.
        data.setDuration(duration);
        req.setData(data);
        operationTask.postRequest(rxManager, req);
    }
}
