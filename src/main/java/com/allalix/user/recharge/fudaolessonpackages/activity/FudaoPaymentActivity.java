/*
 * Shows the price of one lesson package passed in by the caller, lets the user pick Alipay or
 * WeChat, asks the server for a payment order and hands that order's arguments to the matching
 * payment SDK. The chosen pay type is held in payType. It is restored from and saved to
 * preferences under the "good_type_fudao_lesson" key, and it decides both the request's payThrough
 * and which branch onPayment takes. Every success path ends in finishWithResult, which returns the
 * payment id to the caller. Failures either show a dialog that leads to the order list or replace
 * this screen with the failure screen.
 */
package com.allalix.user.recharge.fudaolessonpackages.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.mine.activity.MyPayOrderListActivity;
import com.allalix.user.recharge.activity.PayFailedActivity;
import com.allalix.user.recharge.activity.PayTypeActivity;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.payments.entity.FudaoGoodList;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.WeChatInfo;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class FudaoPaymentActivity extends BaseActivity {
    /**
     * Intent extra key; the caller puts a serializable FudaoLessonPackage under it.
     */
    public static final String EXTRA_FUDAO_LESSON = "extra_fudao_lesson";
    private static final int REQUEST_PAY_TYPE = 1;
    @BindView(R2.id.tv_vip_paytype)
    TextView mTvVipPaytype;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.tv_payment_price)
    TextView mTvPaymentPrice;
    @BindView(R2.id.tv_pay_queren)
    TextView mTvPayQueren;
    /**
     * Stays -1 until a type is restored or chosen; 11 and 14 are the only values that get a label.
     */
    private int payType = -1;
    private FudaoGoodList.FudaoLessonPackage lessonPackage;
    private PaymentsTask paymentsTask = new PaymentsTask();
    /**
     * Set by onPayment before any SDK call; finishWithResult reads the payment id from it.
     */
    private PaymentsResult paymentsResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fudao_payment);
        ButterKnife.bind(this);
        lessonPackage = (FudaoGoodList.FudaoLessonPackage) getIntent().getSerializableExtra(EXTRA_FUDAO_LESSON);
        // With no package the method stops here, so the labels stay empty and payType stays at -1.
        if (lessonPackage == null) {
            return;
        }
        bindLessonInfo();
        // Restores the type that onActivityResult last saved, so a returning user sees their
        // earlier choice.
        payType = HfsCommonPref.getPayType("good_type_fudao_lesson");
        updatePayTypeText();
    }

    void bindLessonInfo() {
        mTvCount.setText(lessonPackage.getLessonCount() + "课时");
        String priceStr;
        // The promotion price is used only when it is above zero; for example, a promotion price
        // of 0 and a price of 99 shows the formatted regular price 99.
        if (lessonPackage.getPromotionPrice() > 0) {
            priceStr = "￥" + CommonUtils.formatPrice(lessonPackage.getPromotionPrice());
        } else {
            priceStr = "￥" + CommonUtils.formatPrice(lessonPackage.getPrice());
        }
        mTvPrice.setText(priceStr);
        // Both labels get the same string, so the amount shown to pay equals the listed price.
        mTvPaymentPrice.setText(priceStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the pay-type picker counts; cancelling the picker keeps the
        // current type.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAY_TYPE) {
            // A missing extra yields -1, which is saved as well and clears the label.
            payType = data.getIntExtra("value_paytype", -1);
            HfsCommonPref.setPayType(payType, "good_type_fudao_lesson");
            updatePayTypeText();
        }
    }

    // 11: Alipay, 14: WeChat
    private void updatePayTypeText() {
        // Any value other than the two labelled ones, including -1, leaves the label empty.
        if (payType == 11) {
            mTvVipPaytype.setText("支付宝");
        } else if(payType == 14){
            mTvVipPaytype.setText("微信");
        }else{
            mTvVipPaytype.setText("");
        }
    }

    @OnClick(R2.id.rl_vip_pay)
    public void onClickVipPay() {
        Intent intent = new Intent(this, PayTypeActivity.class);
        intent.putExtra("page_type", "good_type_fudao_lesson");
        // The picked type comes back through onActivityResult under request code REQUEST_PAY_TYPE.
        startActivityForResult(intent, REQUEST_PAY_TYPE);
    }

    @OnClick(R2.id.tv_pay_queren)
    public void getPayOrder() {
        // When shielded, no progress is shown and no request is sent.
        if (ShieldUtil.isShielded(this)) {
            return;
        }
        // The progress stays visible until onPayment calls dismissProgress.
        showProgress(getString(R.string.progressloading));
        VoSendPayReq req = new VoSendPayReq();
        req.setGoodNo(lessonPackage.getNo());
        req.setGoodType(Good.FD_PACKAGE.getValue());
        req.setUseStudyCoin(UseStudyCoin.None.getValue());
        // Sends whatever payType holds at this moment, whether chosen or restored.
        req.setPayThrough(payType);
        payment(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the confirm button that onPayment disables before opening Alipay, once the
        // user is back on this screen; the check skips it if the field is not bound.
        if(mTvPayQueren != null) {
            mTvPayQueren.setEnabled(true);
        }
    }

    public void payment(VoSendPayReq req) {
        // checkResult(true) screens the server response before onResult passes it on to onPayment,
        // and the subscription is handed to addDisposable.
        addDisposable(paymentsTask.pay(req)
                .compose(YxResultChecker.<YxHttpResult<PaymentsResult>>checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>() {
                    @Override
                    public void onResult(YxHttpResult<PaymentsResult> yxHttpResult) {
                        onPayment(yxHttpResult);
                    }
                }));
    }

    public void onPayment(YxHttpResult<PaymentsResult> result) {
        // A null result shows the network error toast.
        if (result == null) {
            Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.getCode() == 0) {
            paymentsResult = result.getData();
            // A complete result returns to the caller without calling either SDK.
            if (paymentsResult.isComplete()) {
                finishWithResult();
            } else {
                // Only 14 goes to WeChat; every other payType, -1 included, takes the Alipay
                // branch.
                if (payType == 14) {
                    payWithWeChat(paymentsResult);
                } else {
                    String alipayArg = paymentsResult.getAlipayArg();
                    if(!TextUtils.isEmpty(alipayArg)) {
                        // The button is disabled while Alipay is open, and onResume turns it back
                        // on.
                        mTvPayQueren.setEnabled(false);
                        payWithAlipay(alipayArg);
                    }else{
                        Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            result.showMessage(this);
        }
        // Runs after every branch, so the progress is always dismissed once a response arrives.
        dismissProgress();
    }

    private void payWithAlipay(String alipayArg) {
        YxPay.INSTANCE.payWithAlipay(this, alipayArg, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
               finishWithResult();
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog("支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int errorCode, @NotNull String errorTip) {
                // Code 8000 shows the dialog that points to the order list instead of opening the
                // failure screen.
                if (errorCode == 8000) {
                    showFailDialog("支付结果确认中");
                } else {
                    // Any other code closes this screen and opens the failure screen.
                    showPayFailedActivity("FudaoPaymentActivity");
                }
            }
        });
    }

    private void payWithWeChat(PaymentsResult paymentsResult) {
        WeChatInfo wechatArg = paymentsResult.getWechatArg();

        // Each value is copied unchanged from the server's wechatArg under the key name the WeChat
        // call receives.
        HashMap<String, String> payInfo = new HashMap<>();
        payInfo.put("appid", wechatArg.getAppid());
        payInfo.put("partnerid", wechatArg.getPartnerid());
        payInfo.put("prepayid", wechatArg.getPrepayid());
        payInfo.put("noncestr", wechatArg.getNoncestr());
        payInfo.put("timestamp", wechatArg.getTimestamp());
        payInfo.put("package", wechatArg.getPackageX());
        payInfo.put("sign", wechatArg.getSign());

        // The app's WeChat id is passed along with the order fields.
        YxPay.INSTANCE.payWithWechat(FudaoPaymentActivity.this, HfsApp.getInstance().getWxId(), payInfo, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
               finishWithResult();
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog("支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int errorCode, @NotNull String errorTip) {
                // Unlike the Alipay path, every WeChat failure code goes straight to the failure
                // screen, tagged "OrderDetailActivity".
                showPayFailedActivity("OrderDetailActivity");
            }
        });
    }

    /**
     * Wraps the payment id in a YxHttpResult with code 0 under the "yxHttpResult" extra and
     * returns RESULT_OK; this relies on onPayment having set paymentsResult.
     */
    void finishWithResult() {
        Intent data = new Intent();
        YxHttpResult<String> result = new YxHttpResult<>();
        result.setCode(0);
        result.setData(paymentsResult.getPaymentId());
        data.putExtra("yxHttpResult", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void showFailDialog(String msg) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        builder.setMessage(msg);
        // OK opens the order list, while this screen stays open underneath it.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            Intent intent = new Intent(FudaoPaymentActivity.this, MyPayOrderListActivity.class);
            startActivity(intent);
        });
        builder.create().show();

    }

    public void showPayFailedActivity(String failedFrom) {
        Intent intent = new Intent(this, PayFailedActivity.class);
        intent.putExtra("failed_from", failedFrom);
        startActivity(intent);
        // This screen closes without calling setResult, so the caller gets no RESULT_OK from this
        // path.
        finish();
    }

}
