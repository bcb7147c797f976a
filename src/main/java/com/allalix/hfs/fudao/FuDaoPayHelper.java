/*
 * Drives a tutoring course purchase, from choosing a method to signing up. The helper owns a
 * FuDaoPayDialog and is its result listener. checkPhoneAndPay opens the dialog when the user cache
 * value is non-empty, and otherwise asks the listener to bind a phone. onPayTypeSelected stores
 * the method and sends the order; the server result either finishes at once or goes to the WeChat
 * or Alipay SDK through YxPay. A successful payment opens the sign-up dialog for the
 * FuDaoActivityId that matches activityId, while a cancelled or failed one shows a failure dialog
 * that leads to the order list.
 */
package com.allalix.hfs.fudao;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.utils.CommonUtils;
import com.allalix.yxdnaui.AfdDialogsKt;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.WeChatInfo;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class FuDaoPayHelper implements FuDaoPayDialog.OnPayDialogResultInterface {

    /**
     * Set by the caller before paying; findActivityId turns it into a FuDaoActivityId and falls
     * back to H5_BAOMMING_FUDAO when it is null or unknown.
     */
    private String activityId;
    private FuDaoPayDialog payDialog;
    OnBindPhoneListener bindPhoneListener;
    private BaseActivity activity;
    /**
     * Code from the dialog: 14 selects WeChat in handlePaymentsResult, and any other value selects
     * Alipay.
     */
    private int payThrough = 0;
    private PaymentsTask paymentsTask = new PaymentsTask();

    private SignUpDialogHelper.OnSignUpResultInterceptor signUpInterceptor;

    /**
     * For logged-in users the price is preloaded without progress or dialog, so a later
     * showPayDialog can open at once.
     */
    public FuDaoPayHelper(BaseActivity activity) {
        this.activity = activity;
        payDialog = new FuDaoPayDialog(activity, this);
        if (HfsApp.isUserLogin()) {
            payDialog.loadFudaoLead(activity, false, false);
        }
    }

    public String getActivityId() {
        return activityId;
    }

    public FuDaoPayHelper(BaseActivity activity,
                          SignUpDialogHelper.OnSignUpResultInterceptor signUpInterceptor) {
        this(activity);
        this.signUpInterceptor = signUpInterceptor;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * ActivityId -> FuDaoActivityId
     */
    private FuDaoActivityId findActivityId() {
        // Scans every constant without stopping, and since id strings are unique at most one
        // matches. Example: "tab_cepingke" gives TAB_CEPINGKE, while null or an unknown string
        // keeps the default.
        FuDaoActivityId activity = FuDaoActivityId.H5_BAOMMING_FUDAO;
        FuDaoActivityId[] activities = FuDaoActivityId.values();
        for (int i = 0; i < activities.length; i++) {
            if (activities[i].getActivityId().equals(activityId)) {
                activity = activities[i];
            }
        }
        return activity;
    }

    public void setOnBindPhoneListener(OnBindPhoneListener bindPhoneListener) {
        this.bindPhoneListener = bindPhoneListener;
    }

    public void checkPhoneAndPay() {
        // Student clients never reach payment. An empty user cache value hands control to the
        // bind-phone listener, which must be set before this call.
        if (HfsApp.getInstance().isStudentClient()) {
            return;
        }
        if (TextUtils.isEmpty(HfsCommonPref.getUserCacheValue())) {
            bindPhoneListener.onBindPhoneRequired();
        } else {
            if (activity != null) {
                showPayDialog(activity);
            }
        }
    }

    public void showPayDialog(BaseActivity activity) {
        // If either field is missing the call does nothing; the activity passed in is the one used
        // for the loading progress.
        if (this.activity == null) {
            return;
        }
        if (payDialog == null) {
            return;
        }
        payDialog.showPayDialog(activity);
    }

    /**
     * 发起辅导课程支付请求
     */
    public void sendPayRequest() {
        // The order always uses the tutoring diversion good from the common config, no study
        // coins, an empty coupon and the client IP; only payThrough changes between calls.
        VoSendPayReq voSendPayReq = new VoSendPayReq();
        voSendPayReq
                .setGoodNo(HfsCommonPref.getCommonConfig().getFdDiversionGoodId());
        voSendPayReq
                .setGoodType(Good.FD_DIVERSION_GOOD.getValue());
        voSendPayReq.setUseStudyCoin(UseStudyCoin.None.getValue());
        voSendPayReq.setCouponId("");
        voSendPayReq.setIp(CommonUtils.getIpAddress());

        voSendPayReq.setPayThrough(payThrough);
        voSendPayReq.setUseLiveCourseDebitCard(2);
        activity.addDisposable(paymentsTask
                .pay(voSendPayReq)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>() {
                    @Override
                    public void onResult(
                            YxHttpResult<PaymentsResult> paymentsResultYxHttpResult) {
                        // A complete result ends with a toast alone, with no SDK call and no
                        // sign-up dialog; an incomplete one is paid through an SDK.
                        if (paymentsResultYxHttpResult.isSuccess()) {
                            if (paymentsResultYxHttpResult.getData()
                                    .isComplete()) {
                                Toast.makeText(activity, "购买成功",
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                handlePaymentsResult(
                                        paymentsResultYxHttpResult.getData());
                            }
                        } else {
                            Toast.makeText(activity,
                                    paymentsResultYxHttpResult.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    private PaymentsResult paymentsResult;

    public void handlePaymentsResult(PaymentsResult paymentsResult) {
        // Stored so that payWithWechat can read the WeChat arguments from it.
        this.paymentsResult = paymentsResult;
        if (payThrough == 14) {
            payWithWechat();
        } else {
            // Any non-WeChat code goes to Alipay, which needs a non-empty order string; without
            // one, a network error toast is shown.
            String alipayArg = paymentsResult.getAlipayArg();
            if (!TextUtils.isEmpty(alipayArg)) {
                payWithAlipay(alipayArg);
            } else {
                Toast.makeText(activity,
                        R.string.error_msg_network, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private void payWithWechat() {
        final WeChatInfo weChatInfo = paymentsResult.getWechatArg();
        // Copies the server's signed WeChat order into the parameter names the WeChat Pay SDK
        // expects, with each value passed as received.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", weChatInfo.getAppid());
        params.put("partnerid", weChatInfo.getPartnerid());
        params.put("prepayid", weChatInfo.getPrepayid());
        params.put("noncestr", weChatInfo.getNoncestr());
        params.put("timestamp", weChatInfo.getTimestamp());
        params.put("package", weChatInfo.getPackageX());
        params.put("sign", weChatInfo.getSign());
        // Success leads to sign-up, while cancel and every failure show the failure dialog.
        YxPay.INSTANCE
                .payWithWechat(activity,
                        HfsApp.getInstance().getWxId(), params, new PayCallback() {
                            @Override
                            public void onSuccess(@NotNull Context context) {
                                showSignUpDialog();
                            }

                            @Override
                            public void onCancel(@NotNull Context context) {
                                showPayFailDialog();
                            }

                            @Override
                            public void onFailure(@NotNull Context context, int code,
                                                  @NotNull String msg) {
                                showPayFailDialog();
                            }
                        });
    }

    private void payWithAlipay(String alipayArg) {
        YxPay.INSTANCE.payWithAlipay(activity, alipayArg,
                new PayCallback() {
                    // Alipay callbacks mirror WeChat's: any failure code ends in the failure
                    // dialog.
                    @Override
                    public void onSuccess(@NotNull Context context) {
                        showSignUpDialog();
                    }

                    @Override
                    public void onCancel(@NotNull Context context) {
                        showPayFailDialog();
                    }

                    @Override
                    public void onFailure(@NotNull Context context, int code,
                                          @NotNull String msg) {
                        if (code == 8000) {
                            showPayFailDialog();
                        } else {
                            showPayFailDialog();
                        }
                    }
                });
    }

    /**
     * 支付失败, 告知用户
     */
    public void showPayFailDialog() {
        // The retry button goes to the order list route instead of reopening the pay dialog.
        AfdDialogsKt.buildDialog(activity, view1a -> {
            ((TextView) view1a.findViewById(R.id.contentTv)).setGravity(Gravity.CENTER);
            view1a.setDialogTitle("报名失败");
            view1a.setContent("报名失败，请重新支付！");
            view1a.setOnCancelListener(dialog -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            view1a.setOkButton(
                    "重新支付", true, dialog -> {
                        ARouter.getInstance()
                                .build("/user/activity/MyPayOrderListActivity")
                                .navigation();
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        }).display();
    }

    private void showSignUpDialog() {
        if (activity != null) {
            // A new sign-up helper is made for each success, and the optional interceptor is
            // attached before sign-up starts.
            SignUpDialogHelper signUpDialogHelper = new SignUpDialogHelper(activity);
            if (signUpInterceptor != null) {
                signUpDialogHelper.setResultInterceptor(signUpInterceptor);
            }
            signUpDialogHelper.signUpWithDefaults(findActivityId(), true);
        }
    }


    @Override
    public void onPayTypeSelected(int payType) {
        payThrough = payType;
        sendPayRequest();
    }

    public interface OnBindPhoneListener {
        void onBindPhoneRequired();
    }
}
