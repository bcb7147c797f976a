/*
 * Presenter for the Ylt report screen that runs three network flows through ScoreReportTask and
 * reports back to the view. The flows resolve a report state from exam publish status plus the
 * phone verification list, send an SMS code, and bind a phone with that code. Each flow shows
 * progress and hands its subscription to the view through addDisposable. On a result it dismisses
 * progress, then calls a view callback or toasts the server message.
 */
package com.allalix.exam.report.contract;

import android.text.TextUtils;

import com.allalix.exam.report.ScoreReportTask;
import com.allalix.hfs.HfsApp;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.ylt.entity.YltPhoneStatus;

import io.reactivex.Flowable;

import java.util.List;

public class YltPresenter implements YltContract.YltViewPresenter {
    private YltContract.View view;
    private ScoreReportTask reportTask = new ScoreReportTask();

    public YltPresenter(YltContract.View view) {
        this.view = view;
    }

    @Override
    public void loadYltExamReport(String examId) {
        view.showProgress();
        // zip waits for both requests and folds their results into one code: 3 unless publish data
        // exists with status 1, otherwise 1 or 2 by phone verification. For example, status 1 with
        // a verified record of the current user type gives 1, while status 0 gives 3 without
        // looking at the phone list.
        view.addDisposable(Flowable.zip(reportTask.getExamPublishStatus(examId),
                reportTask.getYltPhoneStatusList(), (examPublishStatusYxHttpResult, yltPhoneStatusTypeYxHttpResult) -> {
                    // 3: exam not published, 1: phone verified, 2: phone not verified
                    boolean isExamPublished = examPublishStatusYxHttpResult.getData() != null &&
                            examPublishStatusYxHttpResult.getData().getStatus() == 1;
                    if (!isExamPublished) {
                        return 3;
                    }
                    boolean isPhoneVerified = yltPhoneStatusTypeYxHttpResult.getData() != null &&
                            hasVerifiedYltPhone(yltPhoneStatusTypeYxHttpResult.getData());
                    return isPhoneVerified ? 1 : 2;
                }).subscribeWith(new YxSubscriber<Integer>() {
            @Override
            public void onResult(Integer examReport) {
                view.dismissProgress();
                view.onGetYltExamReport(examReport);
            }
        }));
    }

    @Override
    public void loadYltCaptcha(String phone) {
        // Input is checked before showProgress, so an invalid number returns with only a toast,
        // and no request is sent and no progress indicator is shown.
        if (!CommonUtils.isPhoneNumber(phone)) {
            ToastUtils.show(view.context(), "请输入有效手机号");
            return;
        }
        view.showProgress();
        view.addDisposable(reportTask.sendPhoneCode(phone).subscribeWith(new YxSubscriber<YxHttpResult>() {
            @Override
            public void onResult(YxHttpResult data) {
                view.dismissProgress();
                // Code 0 counts as success; any other code shows the server's message and skips
                // the view callback.
                if (data.getCode() == 0) {
                    view.onGetYltCaptcha();
                } else {
                    ToastUtils.show(view.context(), data.getMsg());
                }
            }
        }));
    }

    @Override
    public void verifyYltCaptcha(String phone, String smsCode) {
        if (!CommonUtils.isPhoneNumber(phone)) {
            ToastUtils.show(view.context(), "请输入有效手机号");
            return;
        }
        // The SMS code is only checked for emptiness here; whether it is correct is decided by the
        // bindPhone response.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(view.context(), "请输入正确验证码");
            return;
        }
        view.showProgress();
        view.addDisposable(reportTask.bindPhone(phone, smsCode)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult data) {
                        view.dismissProgress();
                        if (data.getCode() == 0) {
                            view.onVerifyYltCaptcha();
                        } else {
                            ToastUtils.show(view.context(), data.getMsg());
                        }
                    }
                }));
    }

    private boolean hasVerifiedYltPhone(List<YltPhoneStatus> phoneStatusList) {
        // The client maps to user type 1 for the student client and 2 otherwise. The method
        // returns true only when some record has that type and verifyStatus 1, so an empty list
        // gives false.
        int userType = HfsApp.getInstance().isStudentClient() ? 1 : 2;
        for (YltPhoneStatus status : phoneStatusList) {
            if (userType == status.getUserType() && status.getVerifyStatus() == 1) {
                return true;
            }
        }
        return false;
    }
}
