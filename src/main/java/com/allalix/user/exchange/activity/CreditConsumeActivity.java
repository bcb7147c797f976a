/*
 * Shows one virtual good, chosen by the goodCode intent extra, together with the user's point and
 * study-coin balances. The user can buy it with points or study coin, or for
 * FUNCTION_EXAM_ANALYSIS through a separate payment screen, and can use an owned or free copy.
 * onCreate asks the presenter for balances and then for either free-chance data or the ticket;
 * onGetFreeChance always goes on to loadGoodTicket, so the ticket arrives after any free-chance
 * state is stored. Each ticket or balance update runs bindTickets, which sets payState and
 * actionState; updateActionButtons and showNeedCount turn those two fields into visible buttons
 * and cost text. Parent-client and shield-mode checks run throughout and hide point- or
 * coin-related views.
 */
package com.allalix.user.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.ParentJumpUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.titlebarfactory.BTitleBarFactory;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.exchange.ConfigInfo;
import com.allalix.user.exchange.fragment.RankAnalysisConsumeFragment;
import com.allalix.user.exchange.presenter.CreditConsumeContract;
import com.allalix.user.exchange.presenter.CreditConsumePresenter;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.config.entity.FreeChance;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分类消费商品展示、购买页
 */
@Route(path = "/user/CreditConsumeActivity")
public class CreditConsumeActivity extends BaseActivity implements CreditConsumeContract.View {

    /**
     * payState values set by bindTickets after the cost rules; they continue the STATE_ numbering
     * (1 to 4), so one field and one switch can cover all six cases.
     */
    public final static int ONLY_CASH = 5;
    public final static int GO_PARENT = 6;
    private static final int STATE_NOT_EXCHANGEABLE = 1;
    private static final int STATE_CREDIT_ONLY = 2;
    private static final int STATE_XUEBI_ONLY = 3;
    private static final int STATE_CREDIT_OR_XUEBI = 4;
    /**
     * actionState values; they live in a separate field from payState, so a 1 or 2 here never
     * clashes with a STATE_ value of the same number.
     */
    private static final int ACTION_USE_NOW = 1;
    private static final int ACTION_BUY = 2;
    private static final int ACTION_FREE_USE = 3;

    private CreditConsumeContract.Presenter presenter;
    /**
     * Set only by initExtendFragment from an ExchangeServiceReq body; while it is null or empty,
     * the click handlers log plain events instead of passing it to BossStatisticsUtils.logCjbg.
     */
    String examId;
    /**
     * Request body passed unchanged to useVirtualGood and to ConsumePaymentActivity; onCreate
     * finishes early when it or goodCode is missing.
     */
    private Serializable exchangeBody;
    private VirtualGoodCode goodCode;
    /**
     * Last ticket from onGetGoodTicket and null until that callback; after a purchase its owned
     * count is raised locally rather than reloaded.
     */
    private CreditTickets creditTickets;
    /**
     * Stays unexchangeable until bindTickets runs; besides the STATE_ values it can also hold
     * ONLY_CASH or GO_PARENT.
     */
    private int payState = STATE_NOT_EXCHANGEABLE;
    /**
     * Only bindTickets (owned copies) and updateActionButtons (free chances left) change this, so
     * once it leaves ACTION_BUY it does not return while the activity lives.
     */
    private int actionState = ACTION_BUY;
    /**
     * True when the ticket has a positive point or study-coin cost; on a student client it enables
     * the right title action.
     */
    private boolean hasValidTicket = false;
    @BindView(R2.id.title)
    YxTitleContainer mTitle;

    @BindView(R2.id.tv_credit_count)
    TextView mCreditCountTv;
    @BindView(R2.id.tv_xuebi_count)
    TextView mXuebiCountTv;
    @BindView(R2.id.tv_card_name)
    TextView mCardNameTv;
    @BindView(R2.id.tv_card_count)
    TextView mCardCountTv;
    @BindView(R2.id.tv_need_xuebi_count)
    TextView mNeedXuebiCountTv;
    @BindView(R2.id.rl_credit_count)
    RelativeLayout mCreditCountRl;
    @BindView(R2.id.rl_xuebi_count)
    RelativeLayout mXuebiCountRl;
    @BindView(R2.id.ll_need_credit_buy)
    LinearLayout mBuyCardLy;
    @BindView(R2.id.ll_member_tip)
    LinearLayout mMemberLy;
    @BindView(R2.id.btn_credit_buy)
    Button mCreditBuyBtn;
    @BindView(R2.id.btn_xuebi_buy)
    Button mXuebiBuyBtn;
    @BindView(R2.id.tv_tobe_member)
    TextView mTobeMemberTv;
    /**
     * 立即使用按钮，学币、积分、免费都可使用
     */
    @BindView(R2.id.btn_immediately_use)
    Button mImmediatelyUseBtn;
    @BindView(R2.id.fl_extend)
    FrameLayout mExtendFl;
    private FragmentManager fragmentManager;
    private BTitleBarFactory titleBarFactory;
    @BindView(R2.id.view_top_middle_line)
    View mTopMiddleLine;
    @BindView(R2.id.ll_go_parent)
    LinearLayout mLlGoParent;
    @BindView(R2.id.tv_pay_tip)
    TextView mTvPayTip;
    @BindView(R2.id.ll_consume_head)
    LinearLayout mLlConsumeHead;
    @BindView(R2.id.tv_free_chance)
    TextView mFreeChanceTv;

    /**
     * 是否是家长端
     */
    private boolean isParentClient;
    /**
     * 免费次数Bean
     */
    private FreeChance freeChance;
    /**
     * Created only for FUNCTION_EXAM_ANALYSIS; onGetGoodTicket gives it the banner and the ticket
     * when it is non-null.
     */
    RankAnalysisConsumeFragment extendFragment;
    /**
     * Taken from the ExchangeServiceReq params; when present, it is logged and forwarded as ad_id
     * to the payment screen.
     */
    String adId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_consume);
        ButterKnife.bind(this);
        isParentClient = HfsApp.getInstance().isParentClient();
        // Both extras are required; they are checked below, after the title bar has been wired.
        exchangeBody = getIntent().getSerializableExtra("exchangeBody");
        goodCode = (VirtualGoodCode) getIntent().getSerializableExtra("goodCode");
        titleBarFactory = (BTitleBarFactory) mTitle.getTitleBarFactory();
        // The right action stays hidden until bindTickets finds a priced ticket on a student
        // client.
        titleBarFactory.setText("赠送").hideRightView();
        mTitle.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRight() {
                // Re-checks the same condition bindTickets uses to show the button, so a tap
                // cannot route to gifting without a priced ticket.
                if (HfsApp.getInstance().isStudentClient() && hasValidTicket) {
                    UmengEvent.onEvent(context(), "jf_gnqtcf_Bgnqtczl");
                    LogUtils.logEvent("ks_gmym_slw_click");
                    // Forwards the good code and the displayed name, which bindTickets filled from
                    // the ticket or from the enum.
                    ARouter.getInstance().build("/credit/GiveSelectStudentActivity")
                            .withInt("virtual_good_code", goodCode.getCode())
                            .withString("virtual_good_name", mCardNameTv.getText().toString())
                            .navigation();
                }
            }
        });
        // Exits before the presenter is created or any request is sent.
        if (exchangeBody == null || goodCode == null) {
            showToast("购买信息错误");
            finish();
            return;
        }
        reportGoodEntry();
        presenter = new CreditConsumePresenter(this);
        // Balances and ticket load independently; onGetCurrencyInfo rebinds the ticket if it has
        // already arrived, so either order ends in the same state.
        presenter.loadCurrencyInfo();
        showProgress();
        // Members viewing a free-chance good load free-chance data first; onGetFreeChance then
        // requests the ticket, so freeChance is set before bindTickets picks the buttons.
        if (presenter.supportsFreeChance(goodCode) && ConfigInfo.isMember()) {
            presenter.loadFreeChance(goodCode);
        } else {
            presenter.loadGoodTicket(goodCode);
        }

        fragmentManager = getSupportFragmentManager();
        if (goodCode == VirtualGoodCode.FUNCTION_EXAM_ANALYSIS) {
            mExtendFl.setVisibility(View.VISIBLE);
            initExtendFragment();
        } else {
            mExtendFl.setVisibility(View.GONE);
        }

        // In shield mode, parents lose the whole balance header, while students keep the points
        // block but lose the study-coin block and its divider.
        if (isParentClient) {//家长端隐藏积分
            mCreditCountRl.setVisibility(View.GONE);
            mTopMiddleLine.setVisibility(View.GONE);
            mXuebiCountRl.setVisibility(View.VISIBLE);
            if (ShieldUtil.isShieldMode()) {
                mLlConsumeHead.setVisibility(View.GONE);
            } else {
                mLlConsumeHead.setVisibility(View.VISIBLE);
            }

        } else {
            mCreditCountRl.setVisibility(View.VISIBLE);
            if (ShieldUtil.isShieldMode()) {
                mXuebiCountRl.setVisibility(View.GONE);
                mTopMiddleLine.setVisibility(View.GONE);
            } else {
                mXuebiCountRl.setVisibility(View.VISIBLE);
                mTopMiddleLine.setVisibility(View.VISIBLE);

            }
        }
        // Non-members see the member tip, with text color and buy-button backgrounds chosen by
        // client type; shield mode hides the tip.
        if (ConfigInfo.isMember()) {
            mMemberLy.setVisibility(View.GONE);
        } else {
            if (isParentClient) {
                mTobeMemberTv.setTextColor(getResources().getColor(R.color.y07));
                mXuebiBuyBtn.setBackgroundResource(R.drawable.bg_button_buy_parent);
                mCreditBuyBtn.setBackgroundResource(R.drawable.bg_button_buy_parent);
            } else {
                mXuebiBuyBtn.setBackgroundResource(R.drawable.bg_button_buy_student);
                mCreditBuyBtn.setBackgroundResource(R.drawable.bg_button_buy_student);
                mTobeMemberTv.setTextColor(getResources().getColor(R.color.r01));
            }
            if (ShieldUtil.isShieldMode()) {
                mMemberLy.setVisibility(View.GONE);
            } else {
                mMemberLy.setVisibility(View.VISIBLE);
            }
            // The tip text depends on whether the good supports free chances, and for those goods
            // also on client type.
            if (presenter.supportsFreeChance(goodCode)) {
                if (isParentClient) {
                    mTobeMemberTv.setText("了解更多会员功能");
                } else {
                    mTobeMemberTv.setText(R.string.consume_bottom_credit_tip);
                }
            } else {
                mTobeMemberTv.setText(R.string.consume_bottom_member_tip);
            }
        }
        // Registered last, and only after the extras have passed validation.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // Refreshes the balances from ConfigInfo every time the page comes back to the front, for
        // example after returning from the recharge or task pages opened here.
        super.onResume();
        if (!isParentClient) {
            mCreditCountTv.setText("积分：" + ConfigInfo.getPoints());
        }
        if (!ShieldUtil.isShieldMode()) {
            mXuebiCountTv.setText("学币：" + CommonUtils.formatDecimal(ConfigInfo.getStudyCoin()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fires one entry event per listed good code; codes not listed, such as
     * FUNCTION_PAPER_STATISTICS_ANALYSIS, record nothing.
     */
    private void reportGoodEntry() {
        switch (goodCode) {
            case FUNCTION_SPECIFIC_PRACTICE:
                UmengEvent.onEvent(this, "jf_gnqtcf_Pznlx");
                break;
            case FUNCTION_KNOWLEDGE_PRACTICE:
                UmengEvent.onEvent(this, "jf_gnqtcf_Ptbxlx");
                break;
            case FUNCTION_EXAM_ANALYSIS:
                UmengEvent.onEvent(this, "jf_gnqtcf_Ppmfx");
                break;
            case FUNCTION_CUOTIBEN_UNLOCK:
                UmengEvent.onEvent(this, "jf_gnqtcf_Pctb");
                break;
            case FUNCTION_XUEBA_ANSWER:
                UmengEvent.onEvent(this, "jf_gnqtcf_Pxbda");
                break;
            case FUNCTION_SIMULATION:
                UmengEvent.onEvent(this, "jf_gnqtcf_Pmncj");
                break;
            case FUNCTION_CROSS:
                UmengEvent.onEvent(this, "jf_gnqtcf_Pbjcy");
                break;
            case FUNCTION_EXAM_PK:
                UmengEvent.onEvent(this, "jf_gnqtcf_Pcjpk");
                break;
            default:
                break;
        }
    }

    /**
     * Closes the page when a recharge event of type vip arrives on the main thread; other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        if (TextUtils.equals(event.getType(), "vip")) {
            finish();
        }
    }

    /**
     * Reads examId and adId only from an ExchangeServiceReq body; other body types leave both
     * unset and give the fragment an empty id. A fragment already restored under the class-name
     * tag is reused instead of adding a second one.
     */
    void initExtendFragment() {
        String examId = "";
        if (exchangeBody instanceof ExchangeServiceReq) {
            examId = ((ExchangeServiceReq) exchangeBody).getParams().getExamId();
            this.examId = examId;
            adId = ((ExchangeServiceReq) exchangeBody).getParams().getAdId();
        }
        extendFragment = (RankAnalysisConsumeFragment) fragmentManager.findFragmentByTag(RankAnalysisConsumeFragment.class.getSimpleName());
        if (extendFragment == null) {
            extendFragment = RankAnalysisConsumeFragment.newInstance(examId);
            // commitAllowingStateLoss lets the add go through even after state was saved, and
            // executePendingTransactions runs it immediately instead of later on the main loop.
            fragmentManager.beginTransaction().add(mExtendFl.getId(), extendFragment, RankAnalysisConsumeFragment.class.getSimpleName()).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @OnClick(R2.id.btn_earn_credit)
    public void earnCredit() {
        UmengEvent.onEvent(this, "jf_gnqtcf_Bzjf");
        if (TextUtils.isEmpty(examId)) {
            LogUtils.logEvent("ks_gmym_zjf_click");
        } else {
            BossStatisticsUtils.logCjbg("ks_gmym_zjf_click", examId);
        }
        ARouter.getInstance().build("/credit/CreditTaskActivity").navigation();
    }

    @OnClick(R2.id.btn_earn_xuebi)
    public void earnXuebi() {
        UmengEvent.onEvent(this, "jf_gnqtcf_Bcxb");
        if (TextUtils.isEmpty(examId)) {
            LogUtils.logEvent("ks_gmym_cxb_click");
        } else {
            BossStatisticsUtils.logCjbg("ks_gmym_cxb_click", examId);
        }
        ARouter.getInstance()
                .build("/user/activity/RechargeActivity")
                .withInt("extra_page", 1)
                .navigation();
    }

    @OnClick(R2.id.btn_credit_buy)
    public void creditBuy() {
        UmengEvent.onEvent(this, "jf_gnqtcf_Bjfgm");
        LogUtils.logEvent("ks_gmym_jfgm_click");
        presenter.buyByPoint(creditTickets);
    }

    @OnClick(R2.id.btn_xuebi_buy)
    public void xuebiBuy() {
        if (payState == ONLY_CASH) {
            UmengEvent.onEvent(this, "jf_gnqtcf_Bljgm");
            BossStatisticsUtils.logCjbg("ks_gmym_ljgm_click", examId);
            Intent intent = new Intent(this, ConsumePaymentActivity.class);
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("ks_gmym_ljgm_click", adId);
                intent.putExtra("ad_id", adId);
            }
            intent.putExtra("goodCode", goodCode);
            intent.putExtra("exchangeBody", exchangeBody);
            startActivityForResult(intent, 50000);
        } else {
            UmengEvent.onEvent(this, "jf_gnqtcf_Bxbgm");
            if (TextUtils.isEmpty(examId)) {
                LogUtils.logEvent("ks_gmym_xbgm_click");
            } else {
                BossStatisticsUtils.logCjbg("ks_gmym_xbgm_click", examId);
            }
            presenter.buyByStudyCoin(this.creditTickets);
        }
    }

    @OnClick(R2.id.btn_immediately_use)
    public void useCard() {
        UmengEvent.onEvent(this, "jf_gnqtcf_Bljsy");
        presenter.useVirtualGood(goodCode, exchangeBody);
    }

    @OnClick(R2.id.ll_to_parent)
    public void goParent() {
        if (ShieldUtil.interceptInShieldMode(this)) {
            return;
        }
        UmengEvent.onEvent(this, "jf_gnjtcf_jfbzqdh");
        ParentJumpUtil.jumpToParentApp(this);
    }

    @OnClick(R2.id.tv_tobe_member)
    public void tobeMember() {
        switch (goodCode) {
            case FUNCTION_SPECIFIC_PRACTICE:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Bznlx");
                BuyMemberPathHelp.logPath(this, "znlx_gmym_cwhyjs_click");
                break;
            case FUNCTION_KNOWLEDGE_PRACTICE:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Bzsdlx");
                BuyMemberPathHelp.logPath(this, "tbx_gmym_cwhyjs_click");
                break;
            case FUNCTION_EXAM_ANALYSIS:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Bpmfx");
                BuyMemberPathHelp.logPath(this, "ks_gmym_cwhyjs_click");
                break;
            case FUNCTION_CUOTIBEN_UNLOCK:
                BuyMemberPathHelp.logPath(this, "ctb_gmym_cwhyjs_click");
                break;
            case FUNCTION_XUEBA_ANSWER:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Bxbda");
                break;
            case FUNCTION_SIMULATION:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Bmncj");
                break;
            case FUNCTION_CROSS:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Bbjcy");
                break;
            case FUNCTION_EXAM_PK:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Bcjpk");
                break;
            case FUNCTION_PAPER_STATISTICS_ANALYSIS:
                UmengEvent.onEvent(this, "jf_gnqtcf_cwhy_Btjfx");
                BuyMemberPathHelp.logPath(this, "ks_gmym_cwhyjs_click");
                break;
            case FUNCTION_EXAM_GOSSIP:
                BuyMemberPathHelp.logPath(this, "bgbg_gmym_cwhyjs_click");
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(examId)) {
            LogUtils.logEvent("ks_gmym_cwhy_click");
        } else {
            BossStatisticsUtils.logCjbg("ks_gmym_cwhy_click", examId);
        }
        ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50000 && resultCode == 50001) {
            creditTickets.setOwningCount(creditTickets.getOwningCount() + 1);
            bindTickets(creditTickets);
        }
    }

    @Override
    public void onGetGoodTicket(CreditTickets creditTickets) {
        this.creditTickets = creditTickets;
        bindTickets(creditTickets);
        if (goodCode == VirtualGoodCode.FUNCTION_EXAM_ANALYSIS && extendFragment != null) {
            extendFragment.setImageUrl(creditTickets.getBannerPic());
            extendFragment.setmCreditTickets(creditTickets);
        }
    }

    /**
     * Derives payState in three passes: first from the costs, then ONLY_CASH for
     * FUNCTION_EXAM_ANALYSIS when the coin cost exceeds the balance, then GO_PARENT for students
     * short of points. Each later pass overrides the earlier ones.
     */
    private void bindTickets(CreditTickets creditTickets) {
        // An empty ticket name falls back to the enum's name.
        if (TextUtils.isEmpty(creditTickets.getName())) {
            mCardNameTv.setText(goodCode.getName());
        } else {
            mCardNameTv.setText(creditTickets.getName());
        }
        int owningCount = creditTickets.getOwningCount();
        int pointCost = creditTickets.getPointCost();
        float studyCoinCostFloat = creditTickets.getStudyCoinCostFloat();

        mCardCountTv.setText(String.valueOf(owningCount));
        //如果持有的消费券数量大于0，改变动作为立即使用
        if (owningCount > 0) {
            actionState = ACTION_USE_NOW;
        }
        // Assumed valid, and cleared only when neither cost is positive.
        hasValidTicket = true;
        // Both costs at or below zero means not exchangeable, and a coin price only gives
        // XUEBI_ONLY. A point price only gives CREDIT_ONLY for students and not exchangeable for
        // parents. Both prices give CREDIT_OR_XUEBI for students and XUEBI_ONLY for parents,
        // matching the hidden point balance on the parent client.
        if (pointCost <= 0 && studyCoinCostFloat <= 0) {
            payState = STATE_NOT_EXCHANGEABLE;
            hasValidTicket = false;
        } else if (pointCost <= 0 && studyCoinCostFloat > 0) {
            payState = STATE_XUEBI_ONLY;
        } else if (pointCost > 0 && studyCoinCostFloat <= 0) {
            if (isParentClient) {
                payState = STATE_NOT_EXCHANGEABLE;
            } else {
                payState = STATE_CREDIT_ONLY;
            }
        } else if (pointCost > 0 && studyCoinCostFloat > 0) {
            if (isParentClient) {
                payState = STATE_XUEBI_ONLY;
            } else {
                payState = STATE_CREDIT_OR_XUEBI;
            }
        }
        // Re-evaluated on every bind, so the right action hides again if both costs drop to zero.
        if (HfsApp.getInstance().isStudentClient() && hasValidTicket) {
            titleBarFactory.showRightView();
        } else {
            titleBarFactory.hideRightView();
        }
        // Example: exam analysis costing 100 points or 2.5 coins, for a student with 150 points
        // and 1.0 coin. The cost rules give CREDIT_OR_XUEBI, 2.5 > 1.0 turns it into ONLY_CASH,
        // and 100 > 150 fails, so it stays ONLY_CASH.
        float studyCoinBalance = ConfigInfo.getStudyCoin();
        if (goodCode == VirtualGoodCode.FUNCTION_EXAM_ANALYSIS && studyCoinCostFloat > studyCoinBalance) {
            payState = ONLY_CASH;
        }
        // Runs last, so for a student it overrides ONLY_CASH too; FUNCTION_SPECIFIC_PRACTICE is
        // exempt and parents never reach GO_PARENT. A student with 0 points facing a cost of 50
        // gets GO_PARENT.
        if (!isParentClient && goodCode != VirtualGoodCode.FUNCTION_SPECIFIC_PRACTICE && pointCost > ConfigInfo.getPoints()) {
            payState = GO_PARENT;
        }

        // Buttons come first, then the cost text, because showNeedCount reads the actionState that
        // updateActionButtons may have just changed to ACTION_FREE_USE.
        updateActionButtons();
        showNeedCount(pointCost, studyCoinCostFloat);
    }

    @Override
    public void showXuebiNotEnough() {
        // The positive button opens the coin recharge page; the negative one only closes the
        // dialog.
        DialogUtil.buildAlertDialog(this, "您持有的学币不足，是否去充值学币？")
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.go_recharge, (di, i) -> {
                    ARouter.getInstance()
                            .build("/user/activity/RechargeActivity")
                            .withInt("extra_page", 1)
                            .navigation();
                }).create().show();

    }

    @Override
    public void showCreditNotEnough() {
        // The positive button opens the credit task page; the negative one only closes the dialog.
        DialogUtil.buildAlertDialog(this, "您的积分不足，是否去做任务获得积分？")
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.go_task, (di, i) -> {
                    ARouter.getInstance().build("/credit/CreditTaskActivity").navigation();
                }).create().show();

    }

    @Override
    public void onUseCardSuccess(YxHttpResult result) {
        // Hands the result back to the opener under the yxHttpResult key with RESULT_OK, then
        // closes.
        Intent intent = new Intent();
        intent.putExtra("yxHttpResult", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void buyCardSuccess() {
        // Shows the success page and raises the owned count locally without reloading the ticket,
        // so the next bind switches to ACTION_USE_NOW.
        startActivity(new Intent(this, ConsumeExchangeSuccessActivity.class));
        creditTickets.setOwningCount(creditTickets.getOwningCount() + 1);
        bindTickets(creditTickets);
    }

    @Override
    public void onGetCurrencyInfo(int points, float studyCoin) {
        // The labels use the reported values, but bindTickets reads balances from ConfigInfo, so
        // the rebind below checks ONLY_CASH and GO_PARENT against whatever ConfigInfo holds.
        if (!isParentClient) {
            mCreditCountTv.setText("积分：" + points);
        }

        if (!ShieldUtil.isShieldMode()) {
            mXuebiCountTv.setText("学币：" + CommonUtils.formatDecimal(studyCoin));
        }

        if (creditTickets != null) {
            bindTickets(creditTickets);
        }
    }

    @Override
    public void onGetFreeChance(FreeChance freeChance) {
        // Text appears only when totalFreeChance > 0; for example, total 3 with 1 left shows 1
        // remaining plus a note that it resets to 3 tomorrow, while 3 left omits the note.
        this.freeChance = freeChance;
        if (this.freeChance != null) {
            int totalFreeChance = freeChance.getTotalFreeChance();
            int leftFreeChance = freeChance.getLeftFreeChance();
            if (totalFreeChance > 0) {
                String baseStr = ShieldUtil.isShieldMode() ? "今日剩余%1$s次赠送次数" : "尊敬的会员：今日剩余%1$s次免费次数";
                String credit = String.format(baseStr, leftFreeChance);

                if (leftFreeChance < totalFreeChance) {
                    credit += String.format("，明天自动恢复为%1$s次", totalFreeChance);
                }
                mFreeChanceTv.setVisibility(View.VISIBLE);
                mFreeChanceTv.setText(credit);
                updateActionButtons();
            }
        }
        // The ticket is requested afterwards in every case, including a null result or a total of
        // zero.
        presenter.loadGoodTicket(this.goodCode);
    }

    void showNeedCount(int pointCount, float studyCoinCount) {
        // ONLY_CASH shows the coin price just like XUEBI_ONLY, and GO_PARENT shows the point
        // price.
        switch (payState) {
            case STATE_CREDIT_ONLY:
                mNeedXuebiCountTv.setText("积分 " + pointCount);
                break;
            case STATE_XUEBI_ONLY:
            case ONLY_CASH:
                mNeedXuebiCountTv.setText("学币 " + CommonUtils.formatDecimal(studyCoinCount));
                if (ShieldUtil.isShieldMode()) {
                    mNeedXuebiCountTv.setVisibility(View.GONE);
                }
                break;
            case STATE_CREDIT_OR_XUEBI:
                StringBuilder builder = new StringBuilder();
                builder.append("积分 ").append(pointCount);
                if (!ShieldUtil.isShieldMode()) {
                    builder.append(" 或 ").append("学币 ").append(CommonUtils.formatDecimal(studyCoinCount));
                }
                mNeedXuebiCountTv.setText(builder.toString());
                break;
            case STATE_NOT_EXCHANGEABLE:
                mNeedXuebiCountTv.setText("不可兑换");
                break;
            case GO_PARENT:
                mNeedXuebiCountTv.setText("积分 " + pointCount);
                //未持有消费券时隐藏免费次数提示
                if (actionState == ACTION_BUY) {
                    mFreeChanceTv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // Runs after the switch, so for parents in shield mode it replaces whatever the switch
        // wrote and re-shows a line that the coin cases may have hidden.
        if (ShieldUtil.isShieldMode() && isParentClient) {
            mNeedXuebiCountTv.setVisibility(View.VISIBLE);
            mNeedXuebiCountTv.setText("不可兑换");
            mFreeChanceTv.setVisibility(View.GONE);
        }
    }

    void updateActionButtons() {
        // Free uses take priority: with free-chance support and both counts positive, as with
        // total 3 and 2 left, the state becomes ACTION_FREE_USE. With total 3 and 0 left, the
        // earlier state stays, which means buying when nothing is owned.
        if (presenter.supportsFreeChance(goodCode) && freeChance != null) {
            int totalFreeChance = freeChance.getTotalFreeChance();
            int leftFreeChance = freeChance.getLeftFreeChance();
            if (totalFreeChance > 0 && leftFreeChance > 0) {
                actionState = ACTION_FREE_USE;
            }
        }
        switch (actionState) {
            case ACTION_BUY:
                updateBuyButtons();
                break;
            case ACTION_USE_NOW:
                mBuyCardLy.setVisibility(View.GONE);
                mImmediatelyUseBtn.setVisibility(View.VISIBLE);
                mTvPayTip.setVisibility(View.GONE);
                mImmediatelyUseBtn.setText("立即使用");
                break;
            case ACTION_FREE_USE:
                mBuyCardLy.setVisibility(View.GONE);
                mImmediatelyUseBtn.setVisibility(View.VISIBLE);
                mTvPayTip.setVisibility(View.GONE);
                if (ShieldUtil.isShieldMode()) {
                    mImmediatelyUseBtn.setText("立即使用");
                } else {
                    mImmediatelyUseBtn.setText("免费使用");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets button visibility for buying. GO_PARENT shows the parent link and hides the buy row;
     * every other state starts with that link hidden.
     */
    void updateBuyButtons() {
        mLlGoParent.setVisibility(View.GONE);
        switch (payState) {
            case STATE_NOT_EXCHANGEABLE:
                mBuyCardLy.setVisibility(View.GONE);
                mImmediatelyUseBtn.setVisibility(View.GONE);
                break;
            case STATE_CREDIT_ONLY:
                mBuyCardLy.setVisibility(View.VISIBLE);
                mImmediatelyUseBtn.setVisibility(View.GONE);
                mCreditBuyBtn.setVisibility(View.VISIBLE);
                mXuebiBuyBtn.setVisibility(View.GONE);
                break;
            case STATE_XUEBI_ONLY:
                mBuyCardLy.setVisibility(View.VISIBLE);
                mImmediatelyUseBtn.setVisibility(View.GONE);
                mCreditBuyBtn.setVisibility(View.GONE);
                mXuebiBuyBtn.setVisibility(View.VISIBLE);
                break;
            case STATE_CREDIT_OR_XUEBI:
                mBuyCardLy.setVisibility(View.VISIBLE);
                mImmediatelyUseBtn.setVisibility(View.GONE);
                mCreditBuyBtn.setVisibility(View.VISIBLE);
                mXuebiBuyBtn.setVisibility(View.VISIBLE);
                break;
            case ONLY_CASH:
                mBuyCardLy.setVisibility(View.VISIBLE);
                mImmediatelyUseBtn.setVisibility(View.GONE);
                mCreditBuyBtn.setVisibility(View.GONE);
                mXuebiBuyBtn.setVisibility(View.VISIBLE);
                mXuebiBuyBtn.setText("立即购买");
                break;
            case GO_PARENT:
                mLlGoParent.setVisibility(View.VISIBLE);
                mBuyCardLy.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Overrides any label set above, so for exam analysis the coin button reads as a direct
        // purchase whatever payState is.
        if (goodCode == VirtualGoodCode.FUNCTION_EXAM_ANALYSIS) {
            mXuebiBuyBtn.setText("立即购买");
        }

        // Shield mode hides the coin button in every state; for parents it also hides the buy row
        // and shows the pay tip instead.
        if (ShieldUtil.isShieldMode()) {
            mXuebiBuyBtn.setVisibility(View.GONE);
            if (isParentClient) {
                mBuyCardLy.setVisibility(View.GONE);
                mTvPayTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress(String message) {
        // Every one-argument call passes false as the base method's second argument.
        super.showProgress(message, false);
    }

}
