/*
 * Runs the cash-payment screen for one point-mall good. The good code and exchange body arrive as
 * intent extras, and the presenter loads the mall goods. The entry whose code matches becomes
 * selectedGood, which drives the price display, and checking the study-coin box takes up to the
 * ConfigInfo balance off that price. Confirming builds a VoSendPayReq for the presenter, whose
 * reply reaches setPayOrder; from there the order either completes at once, is handed to WeChat or
 * Alipay through YxPay, or ends with a network-error toast. Success opens
 * ConsumePaySuccessActivity with the same extras and returns RESULT_CODE, while cancel or failure
 * shows a dialog that leads to the order list.
 */
package com.allalix.user.exchange.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.exchange.ConfigInfo;
import com.allalix.user.exchange.presenter.ConsumePaymentContract;
import com.allalix.user.exchange.presenter.ConsumePaymentPresenter;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.PointMails;
import com.allalix.yxrequest.payments.entity.WeChatInfo;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the click handler for its three tappable views and as the View side of
 * ConsumePaymentContract, so the presenter calls back into onGetPointMail and setPayOrder.
 */
public class ConsumePaymentActivity extends BaseActivity implements View.OnClickListener, ConsumePaymentContract.View {

    @BindView(R.id.title)
    YxTitleBar mTitle;
    @BindView(R.id.tv_name_good)
    TextView mTvNameGood;
    @BindView(R.id.tv_price_good)
    TextView mTvPriceGood;
    @BindView(R.id.tv_vip_paytype)
    TextView mTvVipPaytype;
    @BindView(R.id.rl_vip_pay)
    RelativeLayout mRlVipPay;
    @BindView(R.id.cb_vip_xuebi)
    CheckBox mCbVipXuebi;
    @BindView(R.id.xueBiContent)
    RelativeLayout mXueBiContent;
    @BindView(R.id.yueXueCountTv)
    TextView mYueXueCountTv;
    @BindView(R.id.kediKouXueCountTv)
    TextView mKediKouXueCountTv;
    @BindView(R.id.tv_price_need)
    TextView mTvPriceNeed;
    @BindView(R.id.tv_tiaokuan)
    TextView mTvTiaokuan;
    @BindView(R.id.tv_pay_queren)
    TextView mTvPayQueren;

    /**
     * Intent extra key for the ad id; when an ad id is present, the confirm tap and a successful
     * payment are each logged with it.
     */
    public static final String AD_ID = "ad_id";

    /**
     * Last order returned through setPayOrder; the payment callbacks read its payment id, so it
     * must be set before either SDK is started.
     */
    private PaymentsResult paymentsResult;
    private VirtualGoodCode goodCode;
    /**
     * Stays null until onGetPointMail finds a matching good; while it is null, the checkbox skips
     * setPayMoney and submitPayOrder returns at once.
     */
    private PointMails.PointGoodsBean selectedGood;
    /**
     * Payload passed unchanged to the success screen; onCreate closes the activity if this or
     * goodCode is missing.
     */
    private Serializable exchangeBody;
    private String adId;

    /**
     * Request code for the pay-type picker, checked in onActivityResult.
     */
    protected static final int PAY_TYPE_REQUEST_CODE = 1;
    public static final int REQUESET_CODE = 50000;
    /**
     * Result code handed back to the caller by paySuccessfully just before finish.
     */
    public static final int RESULT_CODE = 50001;

    private YxAlertDialog alertDialog;
    private ConsumePaymentContract.Presenter presenter;
    /**
     * Study coin taken off the price, as computed by setPayMoney; submitPayOrder sends it as the
     * coin count.
     */
    float studyCoinUsed = 0;
    /**
     * Pay channel code, seeded from ConfigInfo and replaced by the picker's choice; in
     * setPayOrder, 14 takes the WeChat path and any other value the Alipay path.
     */
    private int payType = ConfigInfo.getLiveGoodType();
    protected String wxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_consume);
        ButterKnife.bind(this);
        readIntentExtras();
        wxId = HfsApp.getInstance().getWxId();
        presenter = new ConsumePaymentPresenter(this);
        if (exchangeBody == null || goodCode == null) {
            showToast("购买信息错误");
            finish();
        } else {
            initViews();
            initPayment();
        }
    }

    /**
     * Re-enables the confirm button that setPayOrder disables before opening Alipay, so the user
     * can tap it again on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTvPayQueren.setEnabled(true);
    }

    /**
     * Any of these extras may come back null; adId is never required, and every use of it goes
     * through TextUtils.isEmpty.
     */
    private void readIntentExtras() {
        goodCode = (VirtualGoodCode) getIntent().getSerializableExtra("goodCode");
        exchangeBody = getIntent().getSerializableExtra("exchangeBody");
        adId = getIntent().getStringExtra(AD_ID);
    }

    /**
     * The name set here comes from the good code; showGoodInfo later replaces it with the mall
     * good's own name.
     */
    private void initViews() {
        initTitleBar();
        mTvNameGood.setText(goodCode.getName());
        mTvTiaokuan.setText(Html.fromHtml("《<u>好分数条款</u>》"));
        mRlVipPay.setOnClickListener(this);
        mTvPayQueren.setOnClickListener(this);
        mTvTiaokuan.setOnClickListener(this);
    }

    private void initTitleBar() {
        mTitle.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) view -> onBackPressed());
    }

    /**
     * Starts the mall lookup and shows the label for the current pay type. The checkbox listener
     * recomputes the price only once a good is matched, because setPayMoney reads selectedGood's
     * cost, and it shows the deduction line only while the box is checked.
     */
    private void initPayment() {
        UmengEvent.onEvent(this, "value_xjzf_Pxjzf");
        presenter.loadPointMails();
        setPayType(payType);
        setPayType();
        mKediKouXueCountTv.setVisibility(View.GONE);
        mCbVipXuebi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (selectedGood != null) {
                setPayMoney();
            }
            if (isChecked) {
                mKediKouXueCountTv.setVisibility(View.VISIBLE);
            } else {
                mKediKouXueCountTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps the pay channel code to its label: 11 and 14 each have a fixed label, and any other
     * code clears the text.
     */
    public void setPayType() {
        String payString = "";
        if (payType == 11)
            payString = "支付宝";
        else if (payType == 14)
            payString = "微信";
        mTvVipPaytype.setText(payString);
    }


    /**
     * Takes the first good whose code equals goodCode's code. If ListUtils reports the list empty,
     * or nothing matches, selectedGood stays null and confirming does nothing.
     */
    @Override
    public void onGetPointMail(List<PointMails.PointGoodsBean> allGoods) {
        if (ListUtils.isEmpty(allGoods)) {
            return;
        }
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i).getGoodCode() == goodCode.getCode()) {
                showGoodInfo(allGoods.get(i));
                break;
            }
        }
    }

    /**
     * Handles the order the presenter created. A complete order goes straight to success without
     * any payment SDK. Otherwise pay type 14 starts WeChat with the order's WeChat arguments; any
     * other type needs a non-empty Alipay argument, and without one a network-error toast is
     * shown.
     */
    @Override
    public void setPayOrder(PaymentsResult result) {
        paymentsResult = result;
        if (paymentsResult.isComplete()) {
            paySuccessfully("live");
        } else {
            if (getPayType() == 14) {
                payWithWeChat();
            } else {
                String orderInfo = paymentsResult.getAlipayArg();
                if (!TextUtils.isEmpty(orderInfo)) {
                    // Disabled so the order cannot be submitted again while Alipay is open;
                    // onResume turns it back on.
                    mTvPayQueren.setEnabled(false);
                    payWithAlipay(orderInfo);
                } else {
                    Toast.makeText(this, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Records the matched good, shows its name and cost, then computes the amount to pay.
     */
    private void showGoodInfo(PointMails.PointGoodsBean goodsBean) {
        this.selectedGood = goodsBean;
        mTvNameGood.setText(goodsBean.getName());
        mTvPriceGood.setText(goodsBean.getCost() + "元");
        setPayMoney();
    }

    /**
     * Needs selectedGood to be set. With a positive balance and the box checked, the deduction is
     * min(balance, cost): a balance of 30 against a cost of 50 deducts 30 and shows 20.00, while a
     * balance of 80 deducts 50 and shows 0.00. A balance of zero or less disables the checkbox and
     * builds the label from a string resource instead.
     */
    public void setPayMoney() {
        float canUseXueBi = ConfigInfo.getStudyCoin();
        float payMoney = selectedGood.getCost();
        String balanceStr = "";
        if (canUseXueBi > 0) {
            mCbVipXuebi.setEnabled(true);
            balanceStr = "余额：" + CommonUtils.formatFloat(canUseXueBi);
            if (mCbVipXuebi.isChecked()) {
                studyCoinUsed = Math.min(canUseXueBi, payMoney);
                payMoney = payMoney - studyCoinUsed;
            }
        } else {
            mCbVipXuebi.setEnabled(false);
            balanceStr = getString(R.string.xuebi_balance_count, CommonUtils.formatFloat(canUseXueBi));
        }
        mYueXueCountTv.setText(balanceStr);
        mKediKouXueCountTv.setText("- " + CommonUtils.formatFloat(studyCoinUsed) + "元");
        // String.format without a locale uses the device default, so the decimal separator follows
        // device settings.
        mTvPriceNeed.setText(String.format("%.2f", payMoney) + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_vip_pay:
                // Resolves the ARouter path to its destination class so the picker can be started
                // for a result and answer through onActivityResult.
                Postcard afterEvaluation = ARouter.getInstance().build("/user/activity/PayTypeActivity");
                LogisticsCenter.completion(afterEvaluation);
                Intent paytype = new Intent(this, afterEvaluation.getDestination());
                paytype.putExtra("page_type", "good_type_live");
                startActivityForResult(paytype, PAY_TYPE_REQUEST_CODE);
                break;
            case R.id.tv_pay_queren:
                // When ShieldUtil reports the screen as shielded, the tap does nothing: no
                // statistics are logged and no order is sent.
                if (ShieldUtil.isShielded(this)) {
                    return;
                }
                if (!TextUtils.isEmpty(adId)) {
                    BossStatisticsUtils.logGg("ks_gmym_qrzf_click", adId);
                }
                UmengEvent.onEvent(this, "value_xjzf_Bqrzf");
                // The checkbox chooses between all coin and none; the amount sent comes separately
                // from studyCoinUsed.
                UseStudyCoin useCoins = mCbVipXuebi.isChecked() ? UseStudyCoin.All : UseStudyCoin.None;
                submitPayOrder(useCoins.getValue());
                break;
            case R.id.tv_tiaokuan:
                onClickTiaoKuan();
                break;
        }
    }

    /**
     * Acts only on an OK result from the pay-type picker. The returned code becomes payType, or -1
     * if the extra is absent. It is passed to ConfigInfo.saveStudentString with the same page type
     * the picker received, and the label is then refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PAY_TYPE_REQUEST_CODE) {
            int payType = data.getIntExtra("value_paytype", -1);
            setPayType(payType);
            ConfigInfo.saveStudentString(getPayType(), "good_type_live");
            setPayType();
        }
    }

    /**
     * Opens the terms page built from the recharge route in WebViewActivity and records the launch
     * under an event id.
     */
    public void onClickTiaoKuan() {
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = Constants.buildWebUrl("#/recharge");
        intent.putExtra("url", url);
        startActivityWithEventId(intent, "wd_hfstk_self_in");
    }

    /**
     * Returns until a good has been matched. Otherwise it shows progress and fills the request
     * with the good number, the point-mall good type, the coin flag and amount, the device IP and
     * the pay channel; the presenter's reply arrives in setPayOrder.
     */
    private void submitPayOrder(int useCoins) {
        if (selectedGood == null) {
            return;
        }
        showProgress(getString(R.string.progressloading));
        VoSendPayReq req = new VoSendPayReq();
        req.setGoodNo(selectedGood.getNo());
        req.setGoodType(Good.POINT_MALL_GOOD.getValue());
        req.setUseStudyCoin(useCoins);
        req.setStudyCoinCount(studyCoinUsed);
        req.setIp(CommonUtils.getIpAddress());
        req.setPayThrough(getPayType());
        presenter.submitPayment(req);
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Logs the success with the ad id when there is one, passes goodCode and exchangeBody on to
     * the success screen, and sets RESULT_CODE before finishing so the caller can react.
     */
    public void paySuccessfully(String pageType) {
        if (!TextUtils.isEmpty(adId)) {
            BossStatisticsUtils.logGg("ks_gmcg_self_in", adId);
        }
        Intent consumeSuccess = new Intent(this, ConsumePaySuccessActivity.class);
        consumeSuccess.putExtra("goodCode", goodCode);
        consumeSuccess.putExtra("exchangeBody", exchangeBody);
        startActivity(consumeSuccess);
        setResult(RESULT_CODE);
        finish();
    }

    /**
     * Every Alipay outcome except success shows the fail dialog for the current order's payment
     * id; error code 8000 gets its own message, and any other code gets the generic failure
     * message.
     */
    private void payWithAlipay(String orderInfo) {
        YxPay.INSTANCE.payWithAlipay(this, orderInfo, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                paySuccessfully("live");
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog(paymentsResult.getPaymentId(), "支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int errorCode, @NotNull String message) {
                String msg;
                if (errorCode == 8000) {
                    msg = "支付结果确认中";
                    showFailDialog(paymentsResult.getPaymentId(), msg);
                } else {
                    msg = "支付失败";
                    showFailDialog(paymentsResult.getPaymentId(), msg);
                }
            }
        });
    }

    /**
     * Copies the order's WeChat arguments into the key names passed to YxPay, together with the
     * app's WeChat id. The callbacks mirror the Alipay ones, except that every failure gets the
     * same message.
     */
    private void payWithWeChat() {
        WeChatInfo weChatInfo = paymentsResult.getWechatArg();
        HashMap<String, String> wechatArgs = new HashMap<>();
        wechatArgs.put("appid", weChatInfo.getAppid());
        wechatArgs.put("partnerid", weChatInfo.getPartnerid());
        wechatArgs.put("prepayid", weChatInfo.getPrepayid());
        wechatArgs.put("noncestr", weChatInfo.getNoncestr());
        wechatArgs.put("timestamp", weChatInfo.getTimestamp());
        wechatArgs.put("package", weChatInfo.getPackageX());
        wechatArgs.put("sign", weChatInfo.getSign());
        YxPay.INSTANCE.payWithWechat(this, HfsApp.getInstance().getWxId(), wechatArgs, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                paySuccessfully("live");
            }

            @Override
            public void onCancel(@NotNull Context context) {
                showFailDialog(paymentsResult.getPaymentId(), "支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int errorCode, @NotNull String message) {
                showFailDialog(paymentsResult.getPaymentId(), "支付失败");
            }
        });
    }

    /**
     * The dialog's only button opens the pay order list and closes this screen, so after a cancel
     * or failure the user carries on from that list.
     */
    public void showFailDialog(String orderId, String msg) {
        YxAlertDialog.Builder dialog = new YxAlertDialog.Builder(this);
        dialog.setMessage(msg);
        dialog.setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
            ARouter.getInstance().build("/user/activity/MyPayOrderListActivity").navigation();
            finish();
        });
        dialog.create().show();
    }
}
