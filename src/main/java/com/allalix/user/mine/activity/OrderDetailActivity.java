/*
 * Shows one charge record, passed in through the intent, as an order summary and lets the user pay
 * it. onCreate reads the record, then initView fills the good name, list price, deduction rows and
 * amount due, and wires the back button and the pay button. The pay button asks the server for the
 * order's payment status and fetches prepay parameters only while it is still unpaid. onPayment
 * then either goes straight to navigateAfterPay or starts a WeChat or Alipay payment, whose
 * callbacks end in navigateAfterPay, the sign-up dialog, a retry dialog or the failure screen.
 * chargeRecord, orderId and prepayParams carry state between these steps.
 */
package com.allalix.user.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.FuDaoPaySuccessDialog;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;
import com.allalix.user.mine.enums.PayThrough;
import com.allalix.user.recharge.activity.PayFailedActivity;
import com.allalix.user.recharge.activity.PaySuccessfullyActivity;
import com.allalix.user.recharge.activity.RechargeActivity;
import com.allalix.user.recharge.fudaolessonpackages.activity.FudaoPaySuccessfulActivity;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.enums.ThirdPartyPayStatus;
import com.allalix.yxrequest.payments.entity.ChargeRecords;
import com.allalix.yxrequest.payments.entity.PrepayParams;
import com.allalix.yxrequest.payments.entity.WeChatInfo;

import io.reactivex.Flowable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Must be started with a ChargeRecords extra under CHARGE_RECORD, since onCreate reads its id
 * straight away.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * 订单详情
     */
    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_price_need_pay)
    TextView mTvPriceNeedPay;
    @BindView(R.id.rl_need_pay)
    RelativeLayout mRlNeedPay;
    @BindView(R.id.lineContainer)
    View mLineContainer;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_queren)
    TextView mTvPayQueren;
    @BindView(R.id.liveCoursePriceTv)
    TextView mLiveCoursePriceTv;
    @BindView(R.id.liveCourseContainerRl)
    RelativeLayout mLiveCourseContainerRl;
    @BindView(R.id.xuebiPriceTv)
    TextView mXuebiPriceTv;
    @BindView(R.id.redPacketPriceTv)
    TextView mRedPacketPriceTv;
    @BindView(R.id.redPacketContainerRl)
    RelativeLayout mRedPacketContainerRl;
    @BindView(R.id.payPriceContainerLl)
    LinearLayout mPayPriceContainerLl;

    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.xuebiContainerRl)
    RelativeLayout mXuebiContainerRl;

    @BindView(R.id.title)
    YxTitleContainer mTitle;
    @BindView(R.id.view_line1)
    View mViewLine1;
    /**
     * Set by initView when any of the three deduction amounts is above zero; it decides whether
     * the deduction block is shown at all.
     */
    private boolean hasDeduction = false;
    /**
     * The order on screen; read from the intent in onCreate and consulted again by the back
     * button, the payment routing and navigateAfterPay.
     */
    ChargeRecords chargeRecord;
    public static final String CHARGE_RECORD = "ChargeRecords";
    /**
     * Starts as the charge record id and is replaced by the payment id that comes back with prepay
     * parameters, so a later tap on the pay button queries that id.
     */
    private String orderId;

    /**
     * Set by onPayment from a successful response; navigateAfterPay reads the payment id and
     * course id from it.
     */
    private PrepayParams prepayParams;
    private PaymentsTask paymentsTask = new PaymentsTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding has to happen before initView, which touches the bound views.
        ButterKnife.bind(this);
        chargeRecord = (ChargeRecords) getIntent().getSerializableExtra(CHARGE_RECORD);
        orderId = chargeRecord.getId();
        initView();
    }


    private void initView() {

        mTitle.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                // Single and combination live course orders get a membership offer on back unless
                // they came from the diversion entry; every other good just closes.
                if (chargeRecord.getGood() == Good.LIVE_COURSE.getValue() || chargeRecord.getGood() == Good.COMBINATION_LIVE_COURSE.getValue()) {
                    if (isDiversionOrder()) {
                        finish();
                        return;
                    }
                    YxAlertDialog.Builder builder = new YxAlertDialog.Builder(OrderDetailActivity.this);
                    builder.setMessage("成为会员，就可以免费收听课程啦~");
                    builder.setNegativeButton("取消支付", (dialog, which) -> {
                        finish();
                    });
                    // Unlike the negative button, which finishes, this opens RechargeActivity and
                    // leaves the order screen in place underneath.
                    builder.setPositiveButton("成为会员", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setClass(OrderDetailActivity.this, RechargeActivity.class);
                            intent.putExtra("extra_page", 0);
                            startActivity(intent);
                        }
                    });
                    builder.create().show();
                } else {
                    finish();
                }
            }
        });

        int good = chargeRecord.getGood();
        // Name chosen by good type: the course name for a live course, the live group name for a
        // combination live course, the bare description for a debit card, otherwise the
        // description with the quantity appended after a space when a quantity is present, e.g.
        // quantity "3" gives description + " 3".
        String goodName = good == Good.LIVE_COURSE.getValue() ?
                chargeRecord.getCourseName() : (good == Good.COMBINATION_LIVE_COURSE.getValue() ?
                chargeRecord.getLiveGroupName() : (good == Good.LIVE_COURSE_DEBIT_CARD.getValue() ?
                        Good.getDescription(good) : (TextUtils.isEmpty(chargeRecord.getQuantity()) ?
                                Good.getDescription(good) : Good.getDescription(good) + " " + chargeRecord.getQuantity())));
        mTvGoodName.setText(goodName);
        // A cash amount of -1 is treated as zero before it is summed or shown.
        if (chargeRecord.getCashAmount() == -1.0f) {
            chargeRecord.setCashAmount(0);
        }
        // The list price is the sum of all parts, e.g. coupon 5, cash 20, study coin 3 and debit
        // card 0 give 28, shown as ￥28.0 because a float is concatenated; a sum of zero or less
        // shows ￥0.
        float totalPrice = chargeRecord.getCouponDeduce() + chargeRecord.getCashAmount() + chargeRecord.getStudyCoinDeduceFloat() + chargeRecord.getLiveCourseDebitCardDeduce();
        mTvPrice.setText("￥" + ((totalPrice > 0) ? totalPrice : "0"));
        mRedPacketPriceTv.setText("-￥" + chargeRecord.getCouponDeduce());
        mLiveCoursePriceTv.setText("-￥" + chargeRecord.getLiveCourseDebitCardDeduce());
        mXuebiPriceTv.setText("-￥" + CommonUtils.formatFloat(chargeRecord.getStudyCoinDeduceFloat()));

        // Only the cash part is due; zero or less shows ￥0.
        mTvPriceNeedPay.setText("￥" + (chargeRecord.getCashAmount() > 0 ? chargeRecord.getCashAmount() : "0"));
        mTvPayType.setText(PayThrough.getPayThrough(chargeRecord.getPayThrough()).getName());
        // Each deduction row is visible only when its amount is above zero, and any visible row
        // marks the order as having deductions.
        if (chargeRecord.getLiveCourseDebitCardDeduce() > 0) {
            mLiveCourseContainerRl.setVisibility(View.VISIBLE);
            hasDeduction = true;
        } else {
            mLiveCourseContainerRl.setVisibility(View.GONE);
        }
        if (chargeRecord.getStudyCoinDeduceFloat() > 0) {
            mXuebiContainerRl.setVisibility(View.VISIBLE);
            hasDeduction = true;
        } else {
            mXuebiContainerRl.setVisibility(View.GONE);
        }
        if (chargeRecord.getCouponDeduce() > 0) {
            mRedPacketContainerRl.setVisibility(View.VISIBLE);
            hasDeduction = true;
        } else {
            mRedPacketContainerRl.setVisibility(View.GONE);
        }
        // The separator line shows only when deductions exist but the coupon row is hidden.
        if (hasDeduction) {
            mPayPriceContainerLl.setVisibility(View.VISIBLE);
            if (mRedPacketContainerRl.getVisibility() == View.GONE) {
                mLineContainer.setVisibility(View.VISIBLE);
            } else {
                mLineContainer.setVisibility(View.GONE);
            }
        } else {
            mPayPriceContainerLl.setVisibility(View.GONE);
        }
        mTvPayQueren.setOnClickListener(v -> {
            if (ShieldUtil.isShielded(this)) {
                return;
            }
            // The progress dialog is not cancelable here and is dismissed in doFinally whatever
            // the outcome.
            showProgress("加载中~", false);
            // Status check and prepay fetch run as one chain; a status result with null data is
            // dropped by the filter, so nothing further happens for it.
            addDisposable(paymentsTask.getPaymentStatus(orderId)
                    .compose(YxResultChecker.checkResult(true))
                    .filter(result -> result.getData() != null)
                    .flatMap(result -> {
                        // Only NOT_PAYED leads to a prepay request with 1 as second argument; any
                        // other status toasts that the order is already paid and emits a default
                        // result, which onResult acts on only if it carries data.
                        if (result.getData().getStatus() == ThirdPartyPayStatus.NOT_PAYED.getValue()) {
                            // 未支付
                            return paymentsTask.getPrepayParams(orderId, 1);
                        } else {
                            ToastUtils.show(OrderDetailActivity.this, "该订单已支付完成");
                            return Flowable.just(YxHttpResult.<PrepayParams>defaultResult());
                        }
                    })
                    .compose(YxSchedulers.applySchedulers())
                    .doFinally(() -> dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<PrepayParams>>() {
                        @Override
                        public void onResult(YxHttpResult<PrepayParams> result) {
                            if (result.getData() != null) {
                                // From here on the pay button queries the payment id instead of
                                // the charge record id.
                                orderId = result.getData().getPaymentId();
                                onPayment(result);
                            }
                        }
                    }));
        });
    }


    /**
     * A null result toasts a network error, code 0 proceeds, and any other code shows the server's
     * message; when isComplete is true no third-party payment is started and navigateAfterPay runs
     * directly.
     */
    public void onPayment(YxHttpResult<PrepayParams> result) {
        if (result == null) {
            Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.getCode() == 0) {
            prepayParams = result.getData();
            if (prepayParams.isComplete()) {
                navigateAfterPay();
            } else {
                // payThrough 14 selects WeChat; every other value goes to Alipay.
                if (chargeRecord.getPayThrough() == 14) {
                    startWechatPay(prepayParams);
                } else {
                    String param = prepayParams.getAlipayArg();
                    if (!TextUtils.isEmpty(param)) {
                        // The pay button stays disabled while Alipay runs and is re-enabled only
                        // from the OK button of showFailDialog.
                        mTvPayQueren.setEnabled(false);
                        startAlipay(param);
                    } else {
                        Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        } else {
            result.showMessage(this);
        }
        // Called again after the chain's doFinally dismissal, so every branch ends without a
        // visible progress dialog.
        dismissProgress();
    }


    /**
     * Success follows the same routing as WeChat: the sign-up dialog for diversion orders,
     * navigateAfterPay otherwise.
     */
    private void startAlipay(String payInfo) {
        YxPay.INSTANCE.payWithAlipay(OrderDetailActivity.this,
                payInfo, new PayCallback() {
                    @Override
                    public void onSuccess(@NotNull Context context) {
                        // 支付成功
                        if (isDiversionOrder()) {
                            // 如果是导流页入口购买，则显示报名弹窗。
                            showSignUpDialog();
                        } else {
                            // 不显示报名弹窗，进入到支付成功页面。
                            navigateAfterPay();
                        }
                    }

                    @Override
                    public void onCancel(@NotNull Context context) {
                        // 支付取消
                        showFailDialog("支付取消");

                    }

                    @Override
                    public void onFailure(@NotNull Context context, int errorCode, @NotNull String errorMsg) {
                        // 支付失败
                        if (errorCode == 8000) {
                            // Error code 8000 shows a pending-confirmation dialog and keeps the
                            // screen open; any other code opens the failure screen and finishes.
                            showFailDialog("支付结果确认中");
                        } else {
                            showPayFailedActivity("OrderDetailActivity");
                        }
                    }
                });
    }

    /**
     * 是否是支付导流页面跳转的课程，此类课程支付成功后需要报名。
     */
    private boolean isDiversionOrder() {
        // True only when the record's good number is non-empty and equals the diversion good id
        // from the stored config; false when the record or the config is null.
        if (chargeRecord != null
                && HfsCommonPref.getFdConfig() != null
                && !TextUtils.isEmpty(chargeRecord.getGoodNo())
                && TextUtils.equals(chargeRecord.getGoodNo(),
                HfsCommonPref.getFdConfig().getFdDiversionGoodId())) {
            return true;
        }
        return false;
    }

    private void showSignUpDialog() {
        // The interceptor given to the helper shows FuDaoPaySuccessDialog; choice 0 sets result
        // code 2, choice 1 sets RESULT_OK, and any choice then finishes this screen.
        SignUpDialogHelper helper = new SignUpDialogHelper(this);
        helper.setResultInterceptor(() -> new FuDaoPaySuccessDialog(this,
                which -> {
                    switch (which) {
                        case 0:
                            setResult(2);
                            break;
                        case 1:
                            setResult(RESULT_OK);
                            break;

                    }
                    finish();
                }).show());
        helper.signUpWithDefaults(FuDaoActivityId.FUDAO_COURSE, true);
    }

    /**
     * 微信支付
     */
    private void startWechatPay(PrepayParams orderParam) {
        // Copies the server's WeChat arguments into the key names handed to the pay call, with
        // package taken from getPackageX.
        WeChatInfo weChatParam = orderParam.getWechatArg();
        HashMap<String, String> param = new HashMap<>();
        param.put("appid", weChatParam.getAppid());
        param.put("partnerid", weChatParam.getPartnerid());
        param.put("prepayid", weChatParam.getPrepayid());
        param.put("noncestr", weChatParam.getNoncestr());
        param.put("timestamp", weChatParam.getTimestamp());
        param.put("package", weChatParam.getPackageX());
        param.put("sign", weChatParam.getSign());
        YxPay.INSTANCE.payWithWechat(this, HfsApp.getInstance()
                .getWxId(), param, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                if (isDiversionOrder()) {
                    // 如果是导流页入口购买，则显示报名弹窗。
                    showSignUpDialog();
                } else {
                    // 不显示报名弹窗，进入到支付成功页面。
                    navigateAfterPay();
                }
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog("支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int errorCode, @NotNull String errorMsg) {
                showPayFailedActivity("OrderDetailActivity");
            }
        });
    }

    /**
     * Picks a success screen by good type and in every branch sets RESULT_OK and finishes: FD
     * package passes the payment id, live course routes by path with the course id, membership and
     * combination good send type vip (the latter with isCombination), study coin sends xuebi,
     * point mall sends point_mail, combination live course opens the course list, anything else
     * sends an empty type.
     */
    void navigateAfterPay() {
        if (chargeRecord.getGood() == Good.FD_PACKAGE.getValue()) {
            Intent intent = new Intent(this, FudaoPaySuccessfulActivity.class);
            intent.putExtra("extra_payment_id", prepayParams.getPaymentId());
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else if (chargeRecord.getGood() == Good.LIVE_COURSE.getValue()) {
            ARouter.getInstance().build("/live/activity/pay_successfully")
                    .withString("key_course_id", prepayParams.getCourseId())
                    .withString("type","live")
                    .navigation();
            setResult(RESULT_OK);
            finish();
        } else if (chargeRecord.getGood() == Good.MEMBERSHIP.getValue()) {
            Intent intent = new Intent(this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "vip");
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else if (chargeRecord.getGood() == Good.COMBINATION_GOOD.getValue()) {
            Intent intent = new Intent(this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "vip");
            intent.putExtra("isCombination", true);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else if (chargeRecord.getGood() == Good.STUDYCOIN.getValue()) {
            Intent intent = new Intent(this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "xuebi");
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else if (chargeRecord.getGood() == Good.POINT_MALL_GOOD.getValue()) {
            Intent intent = new Intent(this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "point_mail");
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else if (chargeRecord.getGood() == Good.COMBINATION_LIVE_COURSE.getValue()) {
            //进直播课程列表
            ARouter.getInstance().build("/live/activity/my_course").navigation();
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "");
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Used for cancelled and pending payments; OK sets RESULT_OK and re-enables the pay button but
     * leaves the screen open, so the user can tap pay again.
     */
    public void showFailDialog(String msg) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(OrderDetailActivity.this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            setResult(RESULT_OK);
            dialog.dismiss();
            if (mTvPayQueren != null) {
                mTvPayQueren.setEnabled(true);
            }
        });
        builder.create().show();
    }

    /**
     * Tags the failure screen with the caller name under failed_from and closes this screen, so
     * the order is not shown again behind it.
     */
    public void showPayFailedActivity(String from) {
        Intent intent = new Intent(this, PayFailedActivity.class);
        intent.putExtra("failed_from", from);
        startActivity(intent);
        finish();
    }
}
