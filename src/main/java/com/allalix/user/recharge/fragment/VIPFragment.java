/*
 * Shows the membership plans passed in the arguments and lets the user pick a plan, an optional
 * attached tutoring good, a coupon, a study-coin offset and a pay channel, then places the order.
 * The plan list handlers keep selectedMemberships, isCombination and selectedCoupons in step, and
 * each change ends in refreshPriceDisplay, which derives the shown prices from those fields plus
 * the stored coin balance. The confirm button builds a single-good or combination request in
 * getPayOrder. The presenter answers through onPayment, which either finishes at once or hands the
 * returned arguments to the WeChat or Alipay flow, whose callbacks report to the host. The host
 * must be a RechargeActivity and a BaseActivity, since both casts are made on it.
 */
package com.allalix.user.recharge.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.button.YxButtonAB;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.presenter.ReChargeSubPresenter;
import com.allalix.hfs.room.student.impl.RedPacketImpl;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.pay.PayCallback;
import com.allalix.pay.YxPay;
import com.allalix.ui.FullyLinearLayoutManager;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.member.activity.PrivilegeListActivity;
import com.allalix.user.recharge.activity.ChoiceRedPacketActivity;
import com.allalix.user.recharge.activity.FudaoIntroduceActivity;
import com.allalix.user.recharge.activity.RechargeActivity;
import com.allalix.user.recharge.adapter.GoodListAdapter;
import com.allalix.user.recharge.adapter.VipPayIconAdapter;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListSortUtils;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.GoodList;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.WeChatInfo;
import com.allalix.yxrequest.payments.request.VoSendCombinationPayReq;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VIPFragment extends BaseFragment implements PaymentContract.ReChargeSubView {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_MEMBERSHIP = "arg_membership";
    /**
     * Key under which the chosen pay channel is saved and restored in HfsCommonPref.
     */
    public static final String GOODTYPE_VIP = "good_type_vip";
    public static final String AD_ID = "ad_id";
    public static final String EXTRA_COURSEID = "extra_courseId";
    /**
     * The two request codes are told apart in onActivityResult, so they must stay distinct.
     */
    private static final int REQUEST_CODE_FUDAO_INTRODUCE = 100;//查看辅导详情
    private static final int REQUEST_CODE_RED_PACKET = 2;//红包选择
    private String adId;//广告推广Id
    private String courseId;//课程Id


    /**
     * Packs the plan list, advert id and course id into arguments so they survive fragment
     * recreation; putSerializable needs a Serializable list, which the ArrayList parameter
     * provides.
     */
    public static VIPFragment newInstance(ArrayList<GoodList.Memberships> memberships, String adId, String courseId) {
        VIPFragment fragment = new VIPFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MEMBERSHIP, memberships);
        args.putString(AD_ID, adId);
        args.putString(EXTRA_COURSEID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    private ReChargeSubPresenter presenter;
    @BindView(R2.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R2.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_actual_pay_price)
    TextView tvActualPayPrice;
    @BindView(R2.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R2.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R2.id.lvContent)
    RecyclerView mLvContent;
    @BindView(R2.id.iv_top_banner)
    ImageView mIvTopBanner;
    @BindView(R2.id.tv_tip_member)
    TextView mTvTipMember;
    @BindView(R2.id.tv_pay_queren)
    YxButtonAB mTvPayQueren;
    @BindView(R2.id.rl_Red_packet)
    RelativeLayout mRlRedPacket;
    @BindView(R2.id.tv_Red_packet)
    TextView mTvRedPacket;
    @BindView(R2.id.tv_tiaokuan)
    TextView mTvTiaokuan;
    @BindView(R2.id.tv_more_prerogative)
    TextView mTvMorePrerogative;
    @BindView(R2.id.tv_agree_vip)
    TextView mTvAgreeVip;
    @BindView(R2.id.rl_vip_xuebi)
    RelativeLayout mRlVipXuebi;
    @BindView(R2.id.tv_vip_xuebi)
    TextView mTvVipXuebi;
    @BindView(R2.id.cb_vip_xuebi)
    CheckBox mCbVipXuebi;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private GoodListAdapter goodListAdapter;
    private List<GoodList.Memberships> memberships = new ArrayList<>();
    /**
     * Plan whose price is shown; refreshPriceDisplay dereferences it, and it stays null when the
     * plan list is empty.
     */
    private GoodList.Memberships selectedMemberships;
    /**
     * Coupon applied to the order, or null for none; getPayOrder then sends an empty coupon id.
     */
    private Coupons selectedCoupons;
    /**
     * Last order reply; the pay callbacks read its payment id, so it is set before either pay flow
     * starts.
     */
    private PaymentsResult paymentsResult;
    private RechargeActivity rechargeActivity;
    //14微信，11支付宝，-1未选择
    private int payType = -1;
    private View rootView;
    private int[] iconResIds;//图标资源
    private String[] iconNames;//图标名称
    private BaseActivity baseActivity;
    /**
     * True when the selected plan's attached good is bought with it; this switches the price sum,
     * the coupon good type and the request type.
     */
    private boolean isCombination;

    /**
     * Reads the arguments and creates the presenter before any view exists; memberships keeps its
     * empty list when no arguments were set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberships = (List<GoodList.Memberships>) getArguments().getSerializable(ARG_MEMBERSHIP);
            adId = getArguments().getString(AD_ID);
            courseId = getArguments().getString(EXTRA_COURSEID);
        }
        baseActivity = (BaseActivity) getActivity();
        presenter = new ReChargeSubPresenter(this);
        setEventId("wd_hycz_self_in");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vip_pay, container, false);
        ButterKnife.bind(this, rootView);
        // Toggling study coins only re-prices; the null check covers a toggle before any plan is
        // chosen, as when onActivityCreated returned early on an empty list.
        mCbVipXuebi.setOnCheckedChangeListener((v, isChecked) -> {
            if (selectedMemberships != null) refreshPriceDisplay();
            UmengEvent.onEvent(getActivity(), "value_cz_hy_Bxbdk");
        });
        // Each channel row stores its code and re-syncs both check boxes, so the two boxes behave
        // as one radio group.
        rlWeixin.setOnClickListener(v -> {
            payType = 14;
            updatePayTypeChecks();
            LogUtils.logEvent("wd_cz_zffs_click");//微信
        });
        rlZhifubao.setOnClickListener(v -> {
            payType = 11;
            updatePayTypeChecks();
            LogUtils.logEvent("wd_cz_zffs_click");//支付宝
        });
        // Strikes through the crossed-out price shown beside the actual price.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        updateTipViews();
        return rootView;
    }

    /**
     * 根据排名开关切换顶部图片和提示文案
     */
    private void updateTipViews() {
        // The config flag picks one of two banner and text sets; nothing else in this class reads
        // it.
        if (!HfsCommonPref.getConfig().getIsRankDegreeShow()) {
            mIvTopBanner.setImageResource(R.drawable.rech_img_hytq_dd);
            mTvTipMember.setText("好分数会员专享");
            mTvMorePrerogative.setText("点击查看更多会员专享");
        } else {
            mIvTopBanner.setImageResource(R.drawable.rech_img_hytq);
            mTvTipMember.setText("好分数会员特权");
            mTvMorePrerogative.setText("点击查看更多会员特权");
        }
    }

    /**
     * Saves the choice under GOODTYPE_VIP so onActivityCreated can preselect the same channel next
     * time.
     */
    private void updatePayTypeChecks() {
        cbWeixin.setChecked(payType == 14);
        cbZhifubao.setChecked(payType == 11);
        HfsCommonPref.savePayThrough(payType, VIPFragment.GOODTYPE_VIP);
    }

    /**
     * Wires the plan list, restores a preselected coupon and sets up the buttons; with an empty
     * plan list it returns before any of this, leaving the confirm button without a listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ListUtils.isEmpty(memberships)) {
            return;
        }
        rechargeActivity = (RechargeActivity) getActivity();
        goodListAdapter = new GoodListAdapter(getActivity());
        goodListAdapter.setItems(memberships);
        mLvContent.setFocusable(false);
        mLvContent.setNestedScrollingEnabled(false);
        mLvContent.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mLvContent.setAdapter(goodListAdapter);
        // Tapping a plan drops the bundle and picks the best membership coupon for that plan
        // number.
        goodListAdapter.setOnItemClickListener((View v, int position) -> {
            isCombination = false;
            goodListAdapter.setSecondChecked(isCombination);
            goodListAdapter.setSelectedPosition(position);
            selectedMemberships = goodListAdapter.getItemAt(position);
            selectedCoupons = getFavouriteRedPacket(Good.MEMBERSHIP.getValue(), selectedMemberships.getNo());
            refreshPriceDisplay();
        });
        // The second check box in a row toggles the bundle for that row's plan; turning it on
        // switches to coupons of the combination good type with an empty good number.
        goodListAdapter.setOnSecondClickListener(new GoodListAdapter.OnSecondClickListener() {
            @Override
            public void onSecondChecked(CompoundButton compoundButton, boolean checked, int position) {
                selectedMemberships = goodListAdapter.getItemAt(position);
                isCombination = checked;
                if (isCombination) {
                    selectedCoupons = getFavouriteRedPacket(Good.COMBINATION_GOOD.getValue(), "");
                } else {
                    selectedCoupons = getFavouriteRedPacket(Good.MEMBERSHIP.getValue(), selectedMemberships.getNo());
                }
                refreshPriceDisplay();
            }

            @Override
            public void onDetailClick() {
                Intent intent = new Intent(getActivity(), FudaoIntroduceActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FUDAO_INTRODUCE);
            }
        });
        // The host may carry a coupon chosen before this screen opened.
        Coupons coupons = ((RechargeActivity) getActivity()).getRedPacket();
        // Without one, the first plan is chosen and coupons are fetched; the reply reaches
        // onGetMyReceivesCoupons, which re-picks the best coupon once the cache is filled.
        if (coupons == null) {
            int position = 0;
            selectedMemberships = memberships.get(position);
            goodListAdapter.setSelectedPosition(position);
            selectedCoupons = getFavouriteRedPacket(Good.MEMBERSHIP.getValue(), selectedMemberships.getNo());
            requestMyCoupons();
        } else {
            // With one, the first plan whose number equals the coupon's good number is chosen, and
            // a coupon with an empty good number matches the first plan. For example, a coupon for
            // plan B in the list [A, B] selects position 1. If nothing matches, or the coupon is
            // for another good type, position 0 is used and no coupon is applied.
            int position = 0;
            if (coupons.getGoodType() == Good.MEMBERSHIP.getValue()) {
                for (int i = 0; i < memberships.size(); i++) {
                    if (memberships.get(i).getNo().equals(coupons.getGoodNo()) || TextUtils.isEmpty(coupons.getGoodNo())) {
                        position = i;
                        selectedCoupons = coupons;
                        break;
                    }
                }
            }
            selectedMemberships = memberships.get(position);
            goodListAdapter.setSelectedPosition(position);
        }
        // Confirm does nothing while ShieldUtil reports shielded, and asks for a channel while
        // payType is still -1.
        mTvPayQueren.setOnClickListener(v -> {
            if (ShieldUtil.isShielded(getContext())) return;
            if (payType == -1) {
                ToastUtils.show(getActivity(), "请选择支付方式");
            } else {
                getPayOrder();
                LogUtils.logEvent("wd_cz_qrzf_click");//支付确定
            }
        });
        mRlRedPacket.setOnClickListener(v -> {
            onClickRedPacket();
            LogUtils.logEvent("wd_cz_hbyh_click");//充值红包优惠
        });
        mTvTiaokuan.setOnClickListener(v -> onClickTiaoKuan());
        mTvTiaokuan.setText(Html.fromHtml(getString(R.string.haofenshu_provision)));
        mTvMorePrerogative.setOnClickListener(v -> startActivity(new Intent(getActivity(), PrivilegeListActivity.class)));
        refreshPriceDisplay();
        // Restores the saved channel directly rather than through updatePayTypeChecks, so nothing
        // is saved again here.
        payType = HfsCommonPref.getPayThrough(GOODTYPE_VIP);
        cbZhifubao.setChecked(payType == 11);
        cbWeixin.setChecked(payType == 14);
        // Icons and names are matched by index, so both arrays must keep the same order and
        // length; the grid shows four per row.
        iconResIds = new int[]{
                R.drawable.vip_pay_icon_pmfx,
                R.drawable.vip_pay_icon_cjqs,
                R.drawable.vip_pay_icon_zsdfx,
                R.drawable.vip_pay_icon_xbda,
                R.drawable.vip_pay_icon_znlx,
                R.drawable.vip_pay_icon_tbx,
                R.drawable.vip_pay_icon_ctb,
                R.drawable.vip_pay_icon_zbk
        };
        iconNames = new String[]{
                "成绩分析",
                "成绩趋势",
                "知识点分析",
                "学霸答案",
                "智能练习",
                "同步学",
                "错题导出",
                "直播课"
        };
        VipPayIconAdapter adapter = new VipPayIconAdapter(getActivity(), iconResIds, iconNames);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 找到最适合的红包
     */
    public Coupons getFavouriteRedPacket(int goodType, String goodNo) {
        // Loads the cached coupons for this good type and number, sorts them by discountValue and
        // returns the first one after the sort; returns null when none are cached.
        List<Coupons> coupons = RedPacketImpl.INSTANCE.loadCoupons(goodType, goodNo);
        if (ListUtils.isEmpty(coupons)) return null;
        ListSortUtils.sortByFields(coupons, false, "discountValue");
        return coupons.get(0);
    }

    /**
     * Amount due is the plan cost, plus the attached good's cost when bundled, minus the coupon
     * cut, floored at zero, minus the coin offset when the box is checked. Example: cost 100,
     * attached 50, bundled, flat coupon 20, balance 30, box checked: goodCost 150, cut 20, actual
     * 130; coins offset 30, so the cut shown becomes 50 and the amount due 100.
     */
    private void refreshPriceDisplay() {
        float goodCost = selectedMemberships.getCost();
        if (isCombination) {
            GoodList.FudaoLeadBean fudaoLeadBean = selectedMemberships.getAttchGood();
            if (fudaoLeadBean != null) {
                goodCost = selectedMemberships.getCost() + fudaoLeadBean.getCost();
            }
        }

        float cutRedPacketCost = 0;
        if (selectedCoupons != null) {
            //折扣类型2为按比例折扣
            if (selectedCoupons.getDiscountType() != 2) {
                // Any type other than 2 subtracts its value as a flat amount.
                cutRedPacketCost = selectedCoupons.getDiscountValue();
            } else if (selectedCoupons.getDiscountValue() < 1) {
                cutRedPacketCost = (1 - selectedCoupons.getDiscountValue()) * goodCost;
            }
        }
        if (cutRedPacketCost <= 0) {
            mTvRedPacket.setText("");
        } else {
            mTvRedPacket.setText("减" + CommonUtils.formatDecimal(cutRedPacketCost, 2) + "元");
        }
        // Floors at zero so a coupon larger than the cost cannot make the price negative.
        float actualPrice = goodCost - cutRedPacketCost > 0 ? goodCost - cutRedPacketCost : 0;
        float balance = HfsCommonPref.getStudyCoinBalance();
        // The coin box is only enabled with a positive balance; coins cover at most the amount
        // still due, so a balance of 30 against 20 due offsets 20.
        if (balance > 0) {
            mCbVipXuebi.setEnabled(true);
            float xuebiAsCash = Math.min(actualPrice, balance);
            mTvVipXuebi.setText(getString(R.string.xuebi_balance_count, CommonUtils.formatAmount(balance))
                    + getString(R.string.xuebi_as_money_count, CommonUtils.formatAmount(xuebiAsCash)));
            if (mCbVipXuebi.isChecked()) {
                //使用学币，优惠金额增加同时实付金额减少
                cutRedPacketCost += xuebiAsCash;
                actualPrice -= xuebiAsCash;
            }
        } else {
            //无使用学币，优惠金额和实付不变
            mCbVipXuebi.setEnabled(false);
            mTvVipXuebi.setText(getString(R.string.xuebi_balance_count, CommonUtils.formatAmount(balance)));
        }
        // The struck price is hidden unless there is a list price or some discount.
        tvPrice.setVisibility(View.GONE);
        // Without a list price, selectedMemberships.getCost() is struck when the coupon or coins
        // cut it, and both amounts carry a currency sign.
        if (selectedMemberships.getOriginal() <= 0) {
            if (cutRedPacketCost > 0) {
                String priceStr = "￥" + CommonUtils.formatDecimal(selectedMemberships.getCost(), 2);
                String realPrice = "￥" + CommonUtils.formatDecimal(actualPrice > 0 ? actualPrice : 0, 2);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(priceStr);
                setActualPriceText(realPrice, tvActualPayPrice);
            } else {
                setActualPriceText("￥" + CommonUtils.formatDecimal(actualPrice > 0 ? actualPrice : 0, 2), tvActualPayPrice);
            }
        } else {
            // With a list price, the list price is struck and both amounts are shown without the
            // currency sign.
            String priceStr = CommonUtils.formatDecimal(selectedMemberships.getOriginal(), 2);
            String realPrice = CommonUtils.formatDecimal(actualPrice > 0 ? actualPrice : 0, 2);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(priceStr);
            setActualPriceText(realPrice, tvActualPayPrice);
        }

    }

    /**
     * When the text holds the currency sign, the sign gets a fixed 14dp size and everything after
     * it is bold; without the sign, indexOf gives -1, so the bold span starts at 0 and covers the
     * whole text.
     */
    private void setActualPriceText(String text, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        if (text.length() > 0) {
            //如果有￥符号，￥使用固定字号，金额加粗显示
            if (text.indexOf("￥") >= 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(14.0f)), text.indexOf("￥"), 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("￥") + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 获取用户的优惠券
     */
    private void requestMyCoupons() {
        // The reply arrives in onGetMyReceivesCoupons.
        presenter.loadCoupons();
    }


    @Override
    public void onGetMyReceivesCoupons(List<Coupons> coupons) {
        cacheCoupons(coupons);
    }

    @Override
    public void onPayment(YxHttpResult<PaymentsResult> result) {
        if (result == null) {
            Toast.makeText(getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else {
            if (result.getCode() == 0) {
                if (selectedCoupons != null)
                    RedPacketImpl.INSTANCE.markUsed(selectedCoupons.getCouponId());
                selectedCoupons = getFavouriteRedPacket(Good.MEMBERSHIP.getValue(), selectedMemberships.getNo());
                refreshPriceDisplay();
                paymentsResult = result.getData();
                if (paymentsResult.isComplete()) {
                    rechargeActivity.paySuccessfully("vip");
                    handlePaySuccess();
                } else {
                    if (payType == 14) {
                        startWeChatPay();
                    } else {
                        String alipayArg = paymentsResult.getAlipayArg();
                        if (!TextUtils.isEmpty(alipayArg)) {
                            //调支付宝去支付
                            mTvPayQueren.setEnabled(false);
                            startAliPay(alipayArg);
                        } else {
                            Toast.makeText(getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                result.showMessage(getActivity());
            }
        }
        dismissProgress();
    }

    /**
     * 缓存优惠券
     */
    private void cacheCoupons(List<Coupons> receivesCoupons) {
        // A null list leaves the cache unchanged, but the coupon is still re-picked and the price
        // redrawn.
        if (receivesCoupons != null)
            RedPacketImpl.INSTANCE.saveCoupons(receivesCoupons);
        selectedCoupons = getFavouriteRedPacket(Good.MEMBERSHIP.getValue(), selectedMemberships.getNo());
        refreshPriceDisplay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_RED_PACKET) {
                selectedCoupons = (Coupons) intent.getSerializableExtra("extra_red_packet");
                refreshPriceDisplay();
            } else if (requestCode == REQUEST_CODE_FUDAO_INTRODUCE) {
                if (goodListAdapter != null) {
                    goodListAdapter.setSecondChecked(true);
                    isCombination = true;
                    selectedCoupons = getFavouriteRedPacket(Good.COMBINATION_GOOD.getValue(), "");
                    refreshPriceDisplay();
                }
            }
        }
    }

    /**
     * 优惠券点击
     */
    public void onClickRedPacket() {
        UmengEvent.onEvent(getActivity(), "value_cz_hy_Bhbyh");
        Intent intent = new Intent(getActivity(), ChoiceRedPacketActivity.class);
        if (!isCombination) {
            intent.putExtra("fragment_goodno", selectedMemberships.getNo());
            intent.putExtra("fragment_good_type", Good.MEMBERSHIP.getValue());
            intent.putExtra("red_packet_key", selectedCoupons);
            intent.putExtra("red_cost", selectedMemberships.getCost());
        } else {
            intent.putExtra("fragment_good_type", Good.COMBINATION_GOOD.getValue());
            GoodList.FudaoLeadBean fudaoLeadBean = selectedMemberships.getAttchGood();
            if (fudaoLeadBean != null) {
                intent.putExtra("red_cost", selectedMemberships.getCost() + fudaoLeadBean.getCost());
            }
        }
        startActivityForResult(intent, REQUEST_CODE_RED_PACKET);
    }

    /**
     * 条款规则点击
     */
    public void onClickTiaoKuan() {
        // Opens the recharge terms page in the app's web view and logs the entry event.
        Intent h5 = new Intent(getActivity(), WebViewActivity.class);
        h5.putExtra("url", Constants.buildWebUrl("#/recharge"));
        startActivityWithEventId(h5, "wd_hfstk_self_in");
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mTvPayQueren == null)
            mTvPayQueren = (YxButtonAB) rootView.findViewById(R.id.tv_pay_queren);
        mTvPayQueren.setEnabled(true);
    }

    /**
     * Logs the tap, shows progress that onPayment dismisses, and builds one of two requests. Coins
     * are all or nothing, depending on the check box. In bundle mode the membership goes first and
     * the attached good second, under the FD_DIVERSION_GOOD type rather than the combination type
     * used for coupons.
     */
    public void getPayOrder() {
        UmengEvent.onEvent(getActivity(), "value_cz_hy_Bqrzf");
        BuyMemberPathHelp.logPath(getActivity(), "wd_hycz_qrzf_click");//点击会员确认支付埋点
        BuyPathHelp.trackLatestWithPath(getActivity(), "wd_hycz_qrzf_click");//点击会员确认支付埋点
        // Advert and course statistics fire only when those ids were passed to newInstance.
        if (!TextUtils.isEmpty(adId))
            BossStatisticsUtils.logGg("wd_hycz_qrzf_click", adId);
        if (!TextUtils.isEmpty(courseId))
            BossStatisticsUtils.logZbk("wd_hycz_qrzf_click", courseId);
        showProgress(getString(R.string.progressloading));//正在加载中
        String couponId = "";
        if (selectedCoupons != null) {
            couponId = selectedCoupons.getCouponId();
        }
        UseStudyCoin coin;
        if (mCbVipXuebi.isChecked()) {
            coin = UseStudyCoin.All;
        } else {
            coin = UseStudyCoin.None;
        }
        if (isCombination) {
            VoSendCombinationPayReq reqCom = new VoSendCombinationPayReq();
            reqCom.setUseStudyCoin(coin.getValue());
            reqCom.setCouponId(couponId);
            reqCom.setPayThrough(payType);
            List<VoSendCombinationPayReq.GoodsBean> goodList = new ArrayList<>();
            goodList.add(new VoSendCombinationPayReq.GoodsBean(Good.MEMBERSHIP.getValue(), selectedMemberships.getNo()));
            if (selectedMemberships.getAttchGood() != null)
                goodList.add(new VoSendCombinationPayReq.GoodsBean(Good.FD_DIVERSION_GOOD.getValue(), selectedMemberships.getAttchGood().getNo()));
            reqCom.setGoods(goodList);
            presenter.payCombination(reqCom);
        } else {
            VoSendPayReq req = new VoSendPayReq();
            req.setGoodNo(selectedMemberships.getNo());
            req.setGoodType(Good.MEMBERSHIP.getValue());//VIP类型
            req.setUseStudyCoin(coin.getValue());
            req.setCouponId(couponId);
            req.setPayThrough(payType);
            presenter.pay(req);
        }

    }

    /**
     * Callbacks report to the host; a cancel or the pending code 8000 shows a dialog with the
     * payment id, and any other failure opens the failure screen.
     */
    private void startAliPay(String aliPayArgInfo) {
        RechargeActivity activity = (RechargeActivity) getActivity();
        YxPay.INSTANCE.payWithAlipay(activity, aliPayArgInfo, new PayCallback() {
            @Override
            public void onSuccess(Context context) {
                activity.paySuccessfully("vip");
                handlePaySuccess();
            }

            @Override
            public void onCancel(Context context) {
                activity.showFailDialog(paymentsResult.getPaymentId(), "支付取消");
            }

            @Override
            public void onFailure(Context context, int errorCode, String message) {
                //8000表示支付结果确认中
                if (errorCode == 8000) {
                    activity.showFailDialog(paymentsResult.getPaymentId(), "支付结果确认中");
                } else {
                    activity.showPayFailedActivity("RechargeActivity");
                }
            }
        });


    }

    /**
     * Copies the signed fields of the order reply under the key names passed to payWithWechat,
     * along with the app id from HfsApp. Unlike Alipay, every failure here goes straight to the
     * failure screen.
     */
    private void startWeChatPay() {
        RechargeActivity activity = (RechargeActivity) getActivity();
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
                activity.paySuccessfully("vip");
                handlePaySuccess();
            }

            @Override
            public void onCancel(@NotNull Context context) {
                activity.showFailDialog(paymentsResult.getPaymentId(), "支付取消");
            }

            @Override
            public void onFailure(@NotNull Context context, int errorCode, @NotNull String message) {
                activity.showPayFailedActivity("RechargeActivity");
            }
        });
    }

    /**
     * Runs after a direct completion or a successful payment on either channel. It is skipped when
     * the host is gone or finishing, because the dialog helper is built on it; only bundle
     * purchases sign the user up to the tutoring course, silently.
     */
    private void handlePaySuccess() {
        if (baseActivity == null || baseActivity.isFinishing()) return;
        if (isCombination) {
            SignUpDialogHelper helper = new SignUpDialogHelper(baseActivity);
            helper.signUpSilently(FuDaoActivityId.MEMBER_FUDAO_COURSE, true);
        }
    }
}
