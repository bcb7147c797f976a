/*
 * Shows one charge record passed in through the intent and, while that order is still waiting for
 * payment, lets the user cancel it or pay for it. onCreate reads the record, and bindOrderDetail
 * fills in the title, the price breakdown, the tutoring note and the payment-state views, then
 * starts a once-a-minute countdown that ends in onOrderExpired. The pay button checks the status
 * on the server again, fetches prepay parameters and passes them to onPayment, which opens WeChat
 * or Alipay. The payment callbacks then lead to goToPaySuccess, the tutoring sign-up dialog or
 * showFailDialog. The shared fields chargeRecords, paymentId, prepayParams and remainingMillis
 * carry state between these steps, and prepayParams must be set by onPayment before goToPaySuccess
 * reads it.
 */
package com.allalix.user.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.button.YxButtonF;
import com.allalix.button.YxButtonH;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.OrderEvent;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.FuDaoPaySuccessDialog;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.mine.enums.PayThrough;
import com.allalix.user.mine.enums.PaymentStatus;
import com.allalix.user.mine.presenter.MyPayOrderPresenter;
import com.allalix.user.mine.presenter.PaymentContract;
import com.allalix.user.recharge.activity.PaySuccessfullyActivity;
import com.allalix.user.recharge.fudaolessonpackages.activity.FudaoPaySuccessfulActivity;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.enums.ThirdPartyPayStatus;
import com.allalix.yxrequest.payments.entity.ChargeRecords;
import com.allalix.yxrequest.payments.entity.PayMentsStatus;
import com.allalix.yxrequest.payments.entity.PrepayParams;
import com.allalix.yxrequest.payments.entity.WeChatInfo;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class PayOrderDetailActivity extends BaseActivity implements PaymentContract.MyPayOrderView {
    @BindView(R2.id.top_bg)
    ImageView mTopBgIv;
    @BindView(R2.id.goods_type)
    TextView mLabelTv;
    @BindView(R2.id.pay_content)
    MixtureTextView mPayContentTv;
    @BindView(R2.id.pay_price)
    TextView mPayPriceTv;
    @BindView(R2.id.live_course_price)
    TextView mLiveCoursePriceTv;
    @BindView(R2.id.live_course_container)
    RelativeLayout mLiveCourseContainerRl;
    @BindView(R2.id.red_packet_container)
    RelativeLayout mRedPacketContainerRl;
    @BindView(R2.id.xuebi_container)
    RelativeLayout mXuebiContainerRl;
    @BindView(R2.id.red_packet_price)
    TextView mRedPacketPriceTv;
    @BindView(R2.id.xuebi_price)
    TextView mXuebiPriceTv;
    @BindView(R2.id.real_price)
    TextView mRealPriceTv;
    @BindView(R2.id.pay_type)
    TextView mPayTypeTv;
    @BindView(R2.id.pay_time)
    TextView mPayTimeTv;
    @BindView(R2.id.cancel_order)
    YxButtonH mCancelOrderBtn;
    @BindView(R2.id.pay_order)
    YxButtonF mToPayTv;
    @BindView(R2.id.time_wait_pay)
    TextView mTimeWaitPayTv;
    @BindView(R2.id.waiting_container)
    LinearLayout mWaitPayLl;
    @BindView(R2.id.xitongzs)
    TextView mXitongZSTv;
    @BindView(R2.id.price_waiting)
    TextView mWaitPayTv;
    @BindView(R2.id.total_price_container)
    RelativeLayout mTotalPriceContainerRl;
    @BindView(R2.id.bottom_layout)
    RelativeLayout mRlBottom;
    @BindView(R2.id.number_title)
    TextView mPaidOrWaitTv;

    @BindView(R2.id.note_detail_container)
    LinearLayout mNoteDetailContainerLl;
    @BindView(R2.id.note_name)
    TextView mNoteName;
    @BindView(R2.id.note_phone)
    TextView mNotePhone;
    @BindView(R2.id.note_grade)
    TextView mNoteGrade;
    @BindView(R2.id.note_subject)
    TextView mNoteSubject;
    @BindView(R2.id.note_extra)
    TextView mNoteExtra;
    @BindView(R2.id.note_fudao_phone)
    TextView mNoteFuDaoPhone;
    @BindView(R2.id.note_fudao_wechat)
    TextView mNoteFuDaoWechat;

    @BindView(R2.id.pay_price_container)
    LinearLayout mPayPriceContainerLl;

    /**
     * Holds the countdown subscription so onDestroy can dispose it; it stays null when no
     * countdown was started.
     */
    Disposable countdownDisposable;
    /**
     * Set only for tutoring-package orders, in bindOrderDetail.
     */
    ChargeRecords.Note note;
    /**
     * Milliseconds left before the unpaid order closes; bindOrderDetail sets it and each countdown
     * tick lowers it by 60000.
     */
    long remainingMillis;
    /**
     * Becomes true once any deduction row is shown, and that decides whether the price breakdown
     * container is visible; bindOrderDetail runs only once, from onCreate, so it is never reset.
     */
    private boolean hasDeductions = false;
    /**
     * Filled in by onPayment; goToPaySuccess reads its payment id and course id from it.
     */
    private PrepayParams prepayParams;
    private PaymentsTask paymentsTask = new PaymentsTask();
    /**
     * Starts as the record's id and is replaced by the id returned with the prepay parameters, so
     * a later cancel or pay uses the newer id.
     */
    private String paymentId;
    ChargeRecords chargeRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_detail);
        ButterKnife.bind(this);
        setEventId("wd_wddd_ddmx_in");
        // getSerializableExtra returns null when the extra is missing, and in that case the getId
        // call on the next line throws a NullPointerException.
        chargeRecords = (ChargeRecords) getIntent().getSerializableExtra("charge_records");
        paymentId = chargeRecords.getId();
        bindOrderDetail();
    }

    /**
     * Binds every view from chargeRecords in a single pass and, for waiting orders, starts the
     * auto-close countdown.
     */
    private void bindOrderDetail() {
        String goods;
        // Chooses the title by good type: live course uses the course name, combination live
        // course uses the group name, feed column uses the column name, and the debit card uses
        // the enum description; any other type gets its description, plus " " and the quantity
        // when one is present (description "X" with quantity "3" gives "X 3").
        if (chargeRecords.getGood() == Good.LIVE_COURSE.getValue()) {
            goods = chargeRecords.getCourseName();
        } else if (chargeRecords.getGood() == Good.COMBINATION_LIVE_COURSE.getValue()) {
            goods = chargeRecords.getLiveGroupName();
        } else if (chargeRecords.getGood() == Good.LIVE_COURSE_DEBIT_CARD.getValue()) {
            goods = Good.getDescription(chargeRecords.getGood());
        } else if (chargeRecords.getGood() == Good.FEED_COLUMN.getValue()) {
            goods = chargeRecords.getColumnName();
        } else {
            if (TextUtils.isEmpty(chargeRecords.getQuantity())) {
                goods = Good.getDescription(chargeRecords.getGood());
            } else {
                goods = Good.getDescription(chargeRecords.getGood()) + " " + chargeRecords.getQuantity();
            }
        }
        // The label and its colours depend only on whether a column name is present, not on the
        // good type checked above.
        boolean hasColumnName = !TextUtils.isEmpty(chargeRecords.getColumnName());
        mLabelTv.setText(hasColumnName ? "栏目" : "课程");
        mLabelTv.setTextColor(ContextCompat.getColor(this, hasColumnName ? R.color.b01 : R.color.y15));
        mLabelTv.setBackgroundResource(hasColumnName ? R.drawable.bg_label_b20 : R.drawable.bg_label_y15);
        mPayContentTv.setText("" + goods);

        // A cash amount of -1 is written back as 0, so the sum below and the real-price text both
        // treat it as zero.
        if (chargeRecords.getCashAmount() == -1) {
            chargeRecords.setCashAmount(0);
        }
        // The gross price is the sum of the coupon, cash, study-coin and debit-card parts. For
        // example, 5 + 20 + 3 + 0 gives 28, which prints as "￥28.0" because the sum is a float; a
        // total that is not positive prints as "0".
        float payDeduce = chargeRecords.getCouponDeduce()
                + chargeRecords.getCashAmount()
                + chargeRecords.getStudyCoinDeduceFloat()
                + chargeRecords.getLiveCourseDebitCardDeduce();
        mPayPriceTv.setText("￥" + (payDeduce > 0 ? payDeduce : "0"));
        mRedPacketPriceTv.setText("-￥" + chargeRecords.getCouponDeduce());
        mLiveCoursePriceTv.setText("-￥" + chargeRecords.getLiveCourseDebitCardDeduce());
        mXuebiPriceTv.setText("-￥" + CommonUtils.formatFloat(chargeRecords.getStudyCoinDeduceFloat()));
        // The real price is the cash part alone, and "0" when that part is not positive.
        mRealPriceTv.setText(((chargeRecords.getCashAmount() > 0) ? chargeRecords.getCashAmount() : "0") + "");
        mPayTypeTv.setText("支付类型：" + PayThrough.getPayThrough(chargeRecords.getPayThrough()).getName());
        mPayTimeTv.setText("购买时间：" + DateUtils.formatDateTime(chargeRecords.getTime()));
        // Gift orders hide the whole price breakdown and show mXitongZSTv instead.
        if (PayThrough.getPayThrough(chargeRecords.getPayThrough()) == PayThrough.GIFT) {
            mPayPriceContainerLl.setVisibility(View.GONE);
            mXitongZSTv.setVisibility(View.VISIBLE);
        } else {
            // Each deduction row appears only when its own amount is positive.
            if (chargeRecords.getLiveCourseDebitCardDeduce() > 0) {
                mLiveCourseContainerRl.setVisibility(View.VISIBLE);
                hasDeductions = true;
            } else {
                mLiveCourseContainerRl.setVisibility(View.GONE);
            }
            if (chargeRecords.getStudyCoinDeduceFloat() > 0) {
                mXuebiContainerRl.setVisibility(View.VISIBLE);
                hasDeductions = true;
            } else {
                mXuebiContainerRl.setVisibility(View.GONE);
            }

            if (chargeRecords.getCouponDeduce() > 0) {
                mRedPacketContainerRl.setVisibility(View.VISIBLE);
                hasDeductions = true;
            } else {
                mRedPacketContainerRl.setVisibility(View.GONE);
            }
            if (hasDeductions) {
                mPayPriceContainerLl.setVisibility(View.VISIBLE);
            } else {
                mPayPriceContainerLl.setVisibility(View.GONE);
            }
            mXitongZSTv.setVisibility(View.GONE);
        }
        // Only a completed order gets the "paid" heading; every other status is titled as an
        // amount still due.
        if (chargeRecords.getStatus() == PaymentStatus.COMPLETE.getValue()) {
            mPaidOrWaitTv.setText("实付款");
        } else {
            mPaidOrWaitTv.setText("需支付");
        }
        // The top background, the waiting-price block and the bottom buttons are shown only for
        // orders that are still waiting.
        if (chargeRecords.getStatus() == PaymentStatus.WAIT.getValue()) {
            mTopBgIv.setVisibility(View.VISIBLE);
            mWaitPayLl.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mTopBgIv.setVisibility(View.GONE);
            mWaitPayLl.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
        }

        // The student note is shown only for tutoring packages that actually carry a note.
        if (chargeRecords.getGood() == Good.FD_PACKAGE.getValue()) {
            note = chargeRecords.getNote();
            if (note != null) {
                mNoteDetailContainerLl.setVisibility(View.VISIBLE);
                mNoteName.setText(buildLabelSpan("学生姓名：", note.getName()));
                mNotePhone.setText(buildLabelSpan("联系方式：", note.getPhone()));
                mNoteGrade.setText(buildLabelSpan("年       级：", note.getGrade()));
                mNoteSubject.setText(buildLabelSpan("科       目：", note.getSubject()));
                mNoteExtra.setText(buildLabelSpan("备       注：", note.getExtra()));
                // The two helpline fields fall back to the placeholder only when they are null,
                // while buildLabelSpan also replaces blank text.
                mNoteFuDaoPhone.setText((note.getFudaoPhone() == null) ? "暂未获取" : note.getFudaoPhone());
                mNoteFuDaoWechat.setText((note.getFudaoWechat() == null) ? "暂未获取" : note.getFudaoWechat());
            } else {
                mNoteDetailContainerLl.setVisibility(View.GONE);
            }
        } else {
            mNoteDetailContainerLl.setVisibility(View.GONE);
        }

        // An unpaid order closes two hours after it was created; count down once per minute
        long remainingMillis = 120 * 60 * 1000 - Math.abs(chargeRecords.getTime() - System.currentTimeMillis());
        // The local variable shadows the field; copying it here gives the tick handler a shared
        // value to decrement. For example, an order created 90 minutes ago leaves 7,200,000 −
        // 5,400,000 = 1,800,000 ms, and because of Math.abs a creation time in the future also
        // counts as time already passed.
        this.remainingMillis = remainingMillis;
        // Only a waiting order with a positive whole number of seconds starts the countdown; a waiting
        // order at or below zero already passed its two-hour window and is shown as expired right away.
        if (chargeRecords.getStatus() == PaymentStatus.WAIT.getValue() && remainingMillis / 1000 > 0) {
            // The interval fires at once and then every minute, and take keeps only the whole
            // minutes left: 1,800,000 ms gives 30 ticks, after which onComplete expires the order.
            // With 0.5 minutes left, take(0) completes right away, so the order is shown as
            // expired at once.
            countdownDisposable = Flowable
                    .interval(0, 60 * 1000, TimeUnit.MILLISECONDS)
                    .take((int) (remainingMillis / (60 * 1000)))
                    .onBackpressureBuffer(Long.MAX_VALUE, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    }, BackpressureOverflowStrategy.DROP_LATEST)
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<Long>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            onOrderExpired();
                        }

                        @Override
                        public void onSuccess(Long aLong) {
                            // Hours and minutes are taken from the current value before it is
                            // lowered, and leftover seconds are truncated. For example, 5,430,000
                            // ms gives 1 hour and (5,430,000 − 3,600,000) / 60,000 = 30 minutes,
                            // and the next tick shows 1 hour 29.
                            long hours = PayOrderDetailActivity.this.remainingMillis / (60 * 60 * 1000);
                            long minutes = (PayOrderDetailActivity.this.remainingMillis - (60 * 60 * 1000) * hours) / (60 * 1000);
                            PayOrderDetailActivity.this.remainingMillis = PayOrderDetailActivity.this.remainingMillis - 60 * 1000;
                            mTimeWaitPayTv.setText("剩" + hours + "小时" + minutes + "分自动关闭");
                        }
                    });
        } else if (chargeRecords.getStatus() == PaymentStatus.WAIT.getValue()) {
            onOrderExpired();
        }
    }

    /**
     * Appends the label as plain text, then the content coloured c23; null or whitespace-only
     * content becomes the placeholder text, and nothing is appended after the coloured span.
     */
    private SpannableStringBuilder buildLabelSpan(String label, String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(label);
        if (content == null || content.trim().length() == 0) {
            content = "暂未获取";
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c23));
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(colorSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(spannableString);
        return spannableStringBuilder;
    }


    /**
     * Updates only local views and posts an OrderEvent on the default EventBus; the order itself
     * is not cancelled on the server here. INVISIBLE keeps the layout space of the hidden views.
     */
    private void onOrderExpired() {
        mTimeWaitPayTv.setText("订单已自动取消");
        mWaitPayTv.setVisibility(View.INVISIBLE);
        mRlBottom.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new OrderEvent());
    }

    /**
     * Disposing the countdown stops later ticks from touching views after the activity has been
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onGetOrderList(boolean isLoadMore, List<ChargeRecords> items) {
    }

    @Override
    public void onLoadComplete(boolean isRefresh) {
    }

    @Override
    public void showNoData(boolean isRefresh) {
    }

    /**
     * Shows the charge-record toast, then returns RESULT_OK and closes so the caller can react to
     * the removal.
     */
    @Override
    public void onDeletePayment() {
        HfsCommonPref.showChargeRecordToast(this, chargeRecords);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads the live status first, and a response with null data is filtered out so nothing
     * happens. An unpaid order is passed to a new MyPayOrderPresenter for cancellation; any other
     * status shows the already-cancelled toast and closes the page.
     */
    @OnClick(R2.id.cancel_order)
    public void cancelOrder(View view) {
        addDisposable(paymentsTask.getPaymentStatus(paymentId)
                .compose(YxResultChecker.checkResult(true))
                .filter((Predicate<YxHttpResult<PayMentsStatus>>) payMentsStatusYxHttpResult -> payMentsStatusYxHttpResult.getData() != null)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<PayMentsStatus>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PayMentsStatus> payMentsStatusYxHttpResult) {
                        if (payMentsStatusYxHttpResult.getData().getStatus() == ThirdPartyPayStatus.NOT_PAYED.getValue()) {
                            new MyPayOrderPresenter(PayOrderDetailActivity.this).cancelPayment(paymentId);
                        } else {
                            ToastUtils.showToast(PayOrderDetailActivity.this, "该订单已被取消");
                            finish();
                        }
                    }
                }));
    }

    /**
     * Returns early when ShieldUtil reports the user as shielded, before any progress indicator is
     * shown. Otherwise it re-checks the status, requests prepay parameters only for unpaid orders,
     * and doFinally hides the progress indicator however the chain ends.
     */
    @OnClick(R2.id.pay_order)
    public void payOrder() {
        if (ShieldUtil.isShielded(this)) return;
        showProgress("加载中~", false);
        addDisposable(
                paymentsTask.getPaymentStatus(paymentId)
                        .compose(YxResultChecker.checkResult(true))
                        .filter((Predicate<YxHttpResult<PayMentsStatus>>) payMentsStatusYxHttpResult -> payMentsStatusYxHttpResult.getData() != null)
                        .flatMap(payMentsStatusYxHttpResult -> {
                            // For an order that is no longer unpaid, the toast is shown and a
                            // default result is emitted; the filter below lets it through only if
                            // its data is non-null.
                            if (payMentsStatusYxHttpResult.getData().getStatus() == ThirdPartyPayStatus.NOT_PAYED.getValue()) {
                                return paymentsTask.getPrepayParams(paymentId, 1);
                            } else {
                                ToastUtils.showToast(PayOrderDetailActivity.this, "该订单已支付完成");
                                return Flowable.just(YxHttpResult.<PrepayParams>defaultResult());
                            }
                        })
                        .filter((Predicate<YxHttpResult<PrepayParams>>) prepayParamsYxHttpResult -> prepayParamsYxHttpResult.getData() != null)
                        .compose(YxSchedulers.applySchedulers())
                        .doFinally(this::dismissProgress)
                        .subscribeWith(new YxSubscriber<YxHttpResult<PrepayParams>>() {
                            @Override
                            public void onSuccess(YxHttpResult<PrepayParams> prepayParamsYxHttpResult) {
                                if (prepayParamsYxHttpResult.getData() != null) {
                                    // The payment id is replaced before onPayment so that
                                    // goToPaySuccess and any later retry use the id returned with
                                    // the prepay parameters.
                                    PayOrderDetailActivity.this.paymentId = prepayParamsYxHttpResult.getData().getPaymentId();
                                    PayOrderDetailActivity.this.onPayment(prepayParamsYxHttpResult);
                                }
                            }
                        }));
    }

    /**
     * A null result or a missing Alipay argument shows the network error toast, and a non-zero
     * code shows the server's message. If the prepay data is already complete, it goes straight to
     * the success page; a payThrough of 14 on the record goes to WeChat, and anything else goes to
     * Alipay. The progress indicator is hidden at the end in every case.
     */
    public void onPayment(YxHttpResult<PrepayParams> result) {
        if (result == null) {
            Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.getCode() == 0) {
            prepayParams = result.getData();
            if (prepayParams.isComplete()) {
                goToPaySuccess();
            } else {
                if (chargeRecords.getPayThrough() == 14) {
                    startWechatPay(prepayParams);
                } else {
                    String alipayInfo = prepayParams.getAlipayArg();
                    if (!TextUtils.isEmpty(alipayInfo)) {
                        // The pay button stays disabled during Alipay until the OK button of
                        // showFailDialog enables it again.
                        mToPayTv.setEnabled(false);
                        startAlipay(alipayInfo);
                    } else {
                        Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            result.showMessage(this);
        }
        dismissProgress();
    }

    /**
     * Opens a success page chosen by good type, then sets RESULT_OK and finishes in every branch.
     * The tutoring-package and live-course branches read prepayParams, so onPayment must have set
     * it first. Membership and combination goods both use "vip", and only combination adds the
     * isCombination flag; unlisted types pass an empty type.
     */
    void goToPaySuccess() {
        if (chargeRecords.getGood() == Good.FD_PACKAGE.getValue()) {
            Intent intent = new Intent(PayOrderDetailActivity.this, FudaoPaySuccessfulActivity.class);
            intent.putExtra("extra_payment_id", prepayParams.getPaymentId());
            startActivity(intent);
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();
        } else if (chargeRecords.getGood() == Good.LIVE_COURSE.getValue()) {
            ARouter.getInstance().build("/live/activity/pay_successfully")
                    .withString("key_course_id", prepayParams.getCourseId())
                    .withString("type", "live")
                    .navigation();
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();

        } else if (chargeRecords.getGood() == Good.MEMBERSHIP.getValue()) {
            Intent intent = new Intent(PayOrderDetailActivity.this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "vip");
            startActivity(intent);
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();
        } else if (chargeRecords.getGood() == Good.COMBINATION_GOOD.getValue()) {
            Intent intent = new Intent(PayOrderDetailActivity.this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "vip");
            intent.putExtra("isCombination", true);
            startActivity(intent);
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();
        } else if (chargeRecords.getGood() == Good.STUDYCOIN.getValue()) {
            Intent intent = new Intent(PayOrderDetailActivity.this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "xuebi");
            startActivity(intent);
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();
        } else if (chargeRecords.getGood() == Good.POINT_MALL_GOOD.getValue()) {
            Intent intent = new Intent(PayOrderDetailActivity.this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "point_mail");
            startActivity(intent);
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();
        } else if (chargeRecords.getGood() == Good.COMBINATION_LIVE_COURSE.getValue()) {
            ARouter.getInstance().build("/live/activity/my_course")
                    .navigation();
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();
        } else {
            Intent intent = new Intent(PayOrderDetailActivity.this, PaySuccessfullyActivity.class);
            intent.putExtra("type", "");
            startActivity(intent);
            setResult(RESULT_OK);
            PayOrderDetailActivity.this.finish();
        }
    }

    /**
     * On success, a tutoring-diversion order gets the sign-up dialog and any other order gets the
     * success page; a cancel or failure shows a dialog, and result code 8000 gets its own message.
     */
    private void startAlipay(String orderInfo) {
        YxPay.INSTANCE.payWithAlipay(PayOrderDetailActivity.this, orderInfo, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                if (isFudaoDiversion()) {
                    showFudaoSuccessDialog();
                } else {
                    goToPaySuccess();
                }
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog("支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int i, @NotNull String s) {
                if (8000 == i) {
                    // 正在处理支付结果
                    showFailDialog("支付结果确认中");
                } else {
                    // 支付失败
                    showFailDialog("支付失败");
                }
            }
        });
    }

    /**
     * True only when stored diversion info exists and the record's good number is non-empty and
     * equal to its diversion good id.
     */
    private boolean isFudaoDiversion() {

        return chargeRecords != null
                && HfsCommonPref.getFdDiversionInfo() != null
                && !TextUtils.isEmpty(chargeRecords.getGoodNo())
                && TextUtils.equals(chargeRecords.getGoodNo(), HfsCommonPref.getFdDiversionInfo().getFdDiversionGoodId());
    }

    /**
     * Registers an interceptor that shows the pay-success dialog, then signs up with default
     * values. Choice 0 sets result code 2 and choice 1 sets RESULT_OK; any other choice leaves the
     * result unchanged, and the activity finishes after every choice.
     */
    private void showFudaoSuccessDialog() {
        SignUpDialogHelper helper = new SignUpDialogHelper(this);
        helper.setResultInterceptor(() ->
                new FuDaoPaySuccessDialog(this, choice -> {
                    switch (choice) {
                        case 0:
                            setResult(2);
                            break;
                        case 1:
                            setResult(RESULT_OK);
                            break;
                    }
                    finish();
                }).show()
        );
        helper.signUpWithDefaults(FuDaoActivityId.FUDAO_COURSE, true);
    }

    /**
     * Copies the WeChat prepay fields into the map under the key names the WeChat SDK expects,
     * with "package" taken from getPackageX, and pays using the app's WeChat id. A null WeChat
     * argument throws on the first getter.
     */
    private void startWechatPay(PrepayParams params) {
        WeChatInfo wechatInfo;
        wechatInfo = params.getWechatArg();
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", wechatInfo.getAppid());
        map.put("partnerid", wechatInfo.getPartnerid());
        map.put("prepayid", wechatInfo.getPrepayid());
        map.put("noncestr", wechatInfo.getNoncestr());
        map.put("timestamp", wechatInfo.getTimestamp());
        map.put("package", wechatInfo.getPackageX());
        map.put("sign", wechatInfo.getSign());
        YxPay.INSTANCE.payWithWechat(PayOrderDetailActivity.this, HfsApp.getInstance().getWxId(), map, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                if (isFudaoDiversion()) {
                    showFudaoSuccessDialog();
                } else {
                    goToPaySuccess();
                }
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog("支付取消");
            }

            // Unlike the Alipay callback, every WeChat failure code shows the same message.
            @Override
            public void onFailure(@NotNull Context context, int i, @NotNull String s) {
                showFailDialog("支付失败");
            }


        });
    }

    /**
     * The OK button sets RESULT_OK, closes the dialog and enables the pay button again; the null
     * check covers the case where the bound view is no longer available.
     */
    public void showFailDialog(String message) {

        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(PayOrderDetailActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            setResult(RESULT_OK);
            dialog.dismiss();
            if (mToPayTv != null) {
                mToPayTv.setEnabled(true);
            }
        });
        builder.create().show();
    }


}
