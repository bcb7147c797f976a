/*
 * Shows a list of study-coin packages for purchase, lets the user choose WeChat or Alipay, and
 * runs the payment. The package list comes in through the fragment arguments. Views are bound in
 * onCreateView, the presenter is made in onViewCreated, and listeners and default selections are
 * set in onActivityCreated, so each step relies on the one before. Tapping pay sends an order
 * through the presenter, and its answer arrives in onPayment. That method either reports
 * completion at once or hands the returned arguments to the chosen payment client, whose callbacks
 * report back to the hosting RechargeActivity.
 */
package com.allalix.user.recharge.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.allalix.button.YxButtonAB;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.presenter.ReChargeSubPresenter;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.ui.FullyLinearLayoutManager;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.recharge.activity.RechargeActivity;
import com.allalix.user.recharge.adapter.XuebiListAdapter;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.GoodList;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.WeChatInfo;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class XuebiFragment extends BaseFragment implements PaymentContract.ReChargeSubView {

    @BindView(R2.id.lv_content)
    RecyclerView mListView;
    @BindView(R2.id.cb_zhifubao)
    CheckBox cbZhiFuBao;
    @BindView(R2.id.cb_weixin)
    CheckBox cbWeiXin;
    @BindView(R2.id.tv_agree_vip)
    TextView mTvAgreeVip;
    @BindView(R2.id.tv_tiaokuan)
    TextView mTvTiaokuan;
    @BindView(R2.id.tv_pay_queren)
    YxButtonAB mTvPayQueren;
    @BindView(R2.id.rl_zhifubao)
    RelativeLayout rlZhiFuBao;
    @BindView(R2.id.rl_weixin)
    RelativeLayout rlWeiXin;

    /**
     * The chosen payment channel. It is -1 until the user picks one or a stored choice is loaded,
     * and otherwise holds one of the two codes tested in refreshPayTypeCheck.
     */
    private int payType = -1;

    /**
     * Starts as an empty list, so the adapter has a list even when no arguments were set.
     */
    private List<GoodList.StudyCoins> studyCoins = new ArrayList<>();
    /**
     * The package the order is placed for. It is set to the first item on start and replaced on
     * each list tap.
     */
    private GoodList.StudyCoins selectedStudyCoin;
    private ReChargeSubPresenter presenter;

    /**
     * The last order answer from the server, kept because the payment callbacks read its payment
     * id after the request has returned.
     */
    private PaymentsResult paymentsResult;
    private YxAlertDialog weChatHintDialog;
    /**
     * Created on the first WeChat payment attempt and reused after that.
     */
    private IWXAPI wxApi;

    /**
     * Bundle key under which newInstance stores the package list and onCreate reads it back.
     */
    public static final String ARG_STUDYCOIN = "arg_studycoin";
    /**
     * Key that keeps the stored payment choice for study coins apart from the choices for other
     * goods types.
     */
    public static final String GOODTYPE_XUEBI = "good_type_xuebi";
    private XuebiListAdapter adapter;

    /**
     * The list travels as a Serializable argument, so it comes back when the fragment is recreated
     * from its arguments. It should hold at least one package, since onActivityCreated selects the
     * first one.
     */
    public static XuebiFragment newInstance(ArrayList<GoodList.StudyCoins> studyCoins) {
        XuebiFragment fragment = new XuebiFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STUDYCOIN, studyCoins);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studyCoins = (List<GoodList.StudyCoins>) getArguments().getSerializable(ARG_STUDYCOIN);
        }
        setEventId("wd_xbcz_self_in");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xuebi_pay, container, false);
        // Binding here fills the @BindView fields, which every later lifecycle step uses.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ReChargeSubPresenter(this);
    }

    // 14 为微信支付，11 为支付宝支付
    private void refreshPayTypeCheck() {
        // Both boxes are set from the one value, so at most one is checked. With -1 or any other
        // code, both are cleared.
        cbWeiXin.setChecked(payType == 14);
        cbZhiFuBao.setChecked(payType == 11);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each row click records the choice and saves it under GOODTYPE_XUEBI, so the next visit
        // starts with the same method.
        rlWeiXin.setOnClickListener(v -> {
            UmengEvent.onEvent(getActivity(), "value_cz_xb_Bzffs");
            payType = 14;
            HfsCommonPref.setPayType(payType, GOODTYPE_XUEBI);
            refreshPayTypeCheck();
        });
        rlZhiFuBao.setOnClickListener(v -> {
            UmengEvent.onEvent(getActivity(), "value_cz_xb_Bzffs");
            payType = 11;
            HfsCommonPref.setPayType(payType, GOODTYPE_XUEBI);
            refreshPayTypeCheck();
        });
        adapter = new XuebiListAdapter(getActivity());
        adapter.setItems(studyCoins);
        mListView.setFocusable(false);
        mListView.setNestedScrollingEnabled(false);
        mListView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mListView.setAdapter(adapter);

        // A tap moves the highlight and the selected package together, so what is shown and what
        // is ordered stay the same.
        adapter.setOnItemClickListener((view, i) -> {
            adapter.setSelectedPosition(i);
            selectedStudyCoin = (GoodList.StudyCoins) adapter.getItemAt(i);
        });
        // Precondition: the list is not empty, because get(0) throws on an empty list. The first
        // package is selected and highlighted before any tap.
        selectedStudyCoin = studyCoins.get(0);
        adapter.setSelectedPosition(0);

        mTvTiaokuan.setOnClickListener(v -> onClickTiaoKuan());
        mTvTiaokuan.setText(Html.fromHtml(getString(R.string.haofenshu_provision)));

        // Restores the saved method and checks the matching box. A value other than 11 or 14
        // leaves both boxes clear, and the pay button then handles it.
        payType = HfsCommonPref.getPayType(GOODTYPE_XUEBI);
        refreshPayTypeCheck();

        mTvPayQueren.setOnClickListener(v -> onClickPayBtn());
    }

    public void onClickTiaoKuan() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", Constants.buildWebUrl("#/recharge"));
        startActivityWithEventId(intent, "wd_hfstk_self_in");
    }

    public void onClickPayBtn() {
        // When ShieldUtil reports the context as shielded, the tap does nothing at all.
        if (ShieldUtil.isShielded(getContext())) return;
        // With no method chosen yet, the user is asked to pick one and no request is sent.
        if (payType == -1) {
            ToastUtils.show(getContext(), "请选择支付方式");
            return;
        }
        UmengEvent.onEvent(getActivity(), "value_cz_xb_Bqrzf");
        if (payType == 11) {// 支付宝支付
            requestPayment();
        } else if (payType == 14) {// 微信支付
            // The WeChat API object is built with the app's WeChat id only when WeChat is actually
            // chosen.
            if (wxApi == null) {
                String appId = HfsApp.getInstance().getWxId();
                wxApi = WXAPIFactory.createWXAPI(getActivity(), appId);
            }
            // 微信客户端需支持支付接口
            if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345) {
                requestPayment();
            } else {
                showWeChatInstallDialog();
            }
        } else {
            Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    // 弹出安装微信客户端的提示
    private void showWeChatInstallDialog() {
        // The dialog is built once and shown again on later attempts.
        if (weChatHintDialog == null) {
            weChatHintDialog = DialogUtil.createMessageDialogWithTitle(getActivity(), "请确认您已安装了微信，否则无法使用微信支付", "温馨提示")
                    .setPositiveButton("我知道了", null).create();
        }
        weChatHintDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the pay button, which onPayment disables just before opening the Alipay
        // client.
        mTvPayQueren.setClickable(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void requestPayment() {
        // Without a selected package, no order is made and no progress is shown.
        if (selectedStudyCoin == null) return;
        // The progress shown here is dismissed at the end of onPayment, whichever branch it takes.
        showProgress(getString(R.string.progressloading));
        VoSendPayReq request = new VoSendPayReq();
        request.setGoodNo(selectedStudyCoin.getNo());
        request.setGoodType(Good.STUDYCOIN.getValue());
        // Study coins are bought without spending existing study coins, and the channel code
        // chosen by the user is sent as the pay-through value.
        request.setUseStudyCoin(UseStudyCoin.None.getValue());
        request.setPayThrough(payType);
        presenter.pay(request);
    }

    private PayReq buildPayReq(WeChatInfo wxInfo) {
        if (wxInfo == null) return null;
        PayReq req = new PayReq();
        req.appId = wxInfo.getAppid();
        req.partnerId = wxInfo.getPartnerid();
        req.prepayId = wxInfo.getPrepayid();
        req.nonceStr = wxInfo.getNoncestr();
        req.timeStamp = wxInfo.getTimestamp();
        req.packageValue = wxInfo.getPackageX();
        req.openId = "";
        req.sign = wxInfo.getSign();
        req.extData = "xuebi#" + paymentsResult.getPaymentId();
        LogUtils.d("wechat1", "----" + req.extData);
        return req;
    }

    @Override
    public void onPayment(YxHttpResult<PaymentsResult> result) {
        // A null result is treated as a network error.
        if (result == null) {
            Toast.makeText(getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.getCode() == 0) {
            // Stored before branching, because the WeChat path and both clients' callbacks read it
            // later.
            paymentsResult = result.getData();
            // When the server reports the order already complete, no payment client is opened and
            // the activity is told of success straight away.
            if (paymentsResult.isComplete()) {
                ((RechargeActivity) getActivity()).paySuccessfully("xuebi");
            } else {
                // The channel comes from the current payType, not from the answer, and any value
                // other than 14 takes the Alipay path.
                if (payType == 14) {
                    startWeChatPay();
                } else {
                    String alipayArg = paymentsResult.getAlipayArg();
                    if (!TextUtils.isEmpty(alipayArg)) {
                        // The button stays disabled while Alipay runs and is enabled again in
                        // onResume.
                        mTvPayQueren.setClickable(false);
                        startAlipay(alipayArg);
                    } else {
                        Toast.makeText(getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // For a nonzero code, the result shows its own message.
            result.showMessage(getActivity());
        }
        dismissProgress();
    }

    @Override
    public void onGetMyReceivesCoupons(List<Coupons> coupons) {

    }

    /**
     * Callbacks go to the RechargeActivity captured at call time. The fragment's activity must be
     * a RechargeActivity, or the cast fails.
     */
    private void startAlipay(String alipayArg) {
        final RechargeActivity activity = (RechargeActivity) getActivity();
        YxPay.INSTANCE.payWithAlipay(activity, alipayArg, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                activity.paySuccessfully("xuebi");
            }

            @Override
            public void onCancel(@NotNull Context context) {
                activity.showFailDialog(paymentsResult.getPaymentId(), "支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int code, @NotNull String message) {
                // Code 8000 shows a dialog with the payment id saying the result is being
                // confirmed. Every other failure opens the failed-payment screen.
                if (code == 8000) {
                    activity.showFailDialog(paymentsResult.getPaymentId(), "支付结果确认中");
                } else {
                    activity.showPayFailedActivity("RechargeActivity");
                }
            }
        });
    }

    private void startWeChatPay() {
        final RechargeActivity activity = (RechargeActivity) getActivity();

        // Each field of the returned WeChat arguments is copied under its lower-case key with the
        // value unchanged, and the app's WeChat id is passed alongside.
        WeChatInfo wechatArg = paymentsResult.getWechatArg();
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", wechatArg.getAppid());
        map.put("partnerid", wechatArg.getPartnerid());
        map.put("prepayid", wechatArg.getPrepayid());
        map.put("noncestr", wechatArg.getNoncestr());
        map.put("timestamp", wechatArg.getTimestamp());
        map.put("package", wechatArg.getPackageX());
        map.put("sign", wechatArg.getSign());

        YxPay.INSTANCE.payWithWechat(getActivity(), HfsApp.getInstance().getWxId(), map, new PayCallback() {
            @Override
            public void onSuccess(@NotNull Context context) {
                activity.paySuccessfully("xuebi");
            }

            @Override
            public void onCancel(@NotNull Context context) {
                activity.showFailDialog(paymentsResult.getPaymentId(), "支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int code, @NotNull String message) {
                // Unlike the Alipay path, every WeChat failure code leads to the failed-payment
                // screen.
                activity.showPayFailedActivity("RechargeActivity");
            }
        });

    }
}
