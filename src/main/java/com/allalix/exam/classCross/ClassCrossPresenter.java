/*
 * Drives the class-crossing screen. It fetches cross info for one exam, turns the returned class
 * names and existing records into one row per class, and when a row is picked it either replays an
 * existing record or buys a new cross through ConsumeActivityApi. ClassCrossTask makes the network
 * calls, except the purchase, which goes through the injected API. Every subscription is passed to
 * view.addDisposable, so the view controls its lifetime. Progress shown before a task request is
 * dismissed in doFinally, whether the request succeeds or fails.
 */
package com.allalix.exam.classCross;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.exam.entity.CrossInfo;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.exam.request.CrossInfoReq;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import java.util.ArrayList;
import java.util.List;

public class ClassCrossPresenter implements ClassCrossContract.Presenter {

    private ClassCrossContract.View view;
    private ClassCrossTask task;
    @Autowired
    ConsumeActivityApi mConsumeActivityApi;

    public ClassCrossPresenter(ClassCrossContract.View view) {
        // Injection must run first so that mConsumeActivityApi is set before crossNewRecord can
        // use it.
        ARouter.getInstance().inject(this);
        this.view = view;
        this.task = new ClassCrossTask();
    }

    @Override
    public void queryCrossInfo(String examId, String className, float score) {
        view.showProgress();
        view.addDisposable(task.fetchCrossInfo(examId, className, score)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<CrossInfo>>() {
                    @Override
                    public void onCallback(YxHttpResult<CrossInfo> result) {
                        // Code 0 means success and updates the view; any other code shows the
                        // server message and leaves the list unchanged.
                        if (result.getCode() == 0) {
                            view.setCrossInfo(result.getData());
                        } else {
                            result.showMessage(view.context());
                        }
                    }
                }));
    }

    @Override
    public void startCross(CrossRecord record, HistoryExam.ListBean examEntity) {
        // The flag comes from buildCrossRecords: true means the server's cross info already held a
        // record for that class name.
        if (record.isRecord()) {
            crossExistingRecord(record.getClassName(), examEntity);
        } else { //开始新的记录
            crossNewRecord(record, examEntity);
        }
    }

    private void crossNewRecord(CrossRecord record, HistoryExam.ListBean examEntity) {
        CrossInfoReq req = new CrossInfoReq(examEntity.getExamId(),
                record.getClassName(),
                examEntity.getClassName(),
                examEntity.getScore());

        // The view must be a BaseActivity or this cast throws ClassCastException. crossSuccess
        // runs only when the result succeeds and its data is a CrossRecord; otherwise nothing is
        // shown.
        view.addDisposable(mConsumeActivityApi.consumeCross((BaseActivity) view, req)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {

                    @Override
                    public void onCallback(YxHttpResult result) {
                        if (result.isSuccess() && result.getData() instanceof CrossRecord) {
                            view.crossSuccess((CrossRecord) result.getData());
                        }
                    }
                }));
    }

    private void crossExistingRecord(String className, HistoryExam.ListBean examEntity) {
        view.showProgress("穿越中~~~");
        view.addDisposable(task.fetchCrossRecord(examEntity.getExamId(),
                examEntity.getClassName(), examEntity.getScore(), className)
                .compose(YxResultChecker.checkResult())
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<CrossRecord>>() {
                    @Override
                    public void onCallback(YxHttpResult<CrossRecord> result) {
                        if (result.getCode() == 0) {
                            view.crossSuccess(result.getData());
                        }
                    }
                }));
    }

    /**
     * 将记录班级所有的班级及相关记录
     *
     * @param info 所有的班级和分数
     * @return 每个班级的记录
     */
    @Override
    public List<CrossRecord> buildCrossRecords(CrossInfo info) {
        List<String> classNames = info.getClassNames();
        List<CrossRecord> records = new ArrayList<>();
        // Output follows the order of classNames. The first record whose class matches is flagged
        // and reused, so the input record object itself is changed. Records whose class is not
        // listed are dropped. TextUtils.equals treats two nulls as equal. Example: names [A, B]
        // with records [B] gives [A as a new record with flag false, B with flag true].
        for (String className : classNames) {
            boolean isFindRecord = false;
            for (CrossRecord record : info.getRecords()) {
                if (TextUtils.equals(className, record.getClassName())) {
                    record.setRecord(true);
                    records.add(record);
                    isFindRecord = true;
                    break;
                }
            }
            if (!isFindRecord) {
                CrossRecord record = new CrossRecord();
                record.setClassName(className);
                record.setRecord(false);
                records.add(record);
            }
        }
        return records;
    }
}
