/*
 * Shows the introduction page of one video course whose id arrives in the COURSE_ID intent extra.
 * onCreate asks the presenter for the course detail and, outside the shield version, for its red
 * packets. The presenter answers through the view callbacks, and showVideoIntroduce stores
 * courseDetail, which the header, the pager, the prices and the bottom buttons all read, so most
 * methods assume it is already loaded. The bottom button either submits an order through the
 * presenter (shield version) or opens the order screen. Bus events mark the course as bought or
 * refresh the member entry, and scrolling fades the title bar in.
 */
package com.allalix.live.gensee.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.button.YxButtonDE;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.membercenter.enums.Good;
import com.allalix.hfs.membercenter.enums.UseStudyCoin;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.adapter.RedPacketAdapter;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.fragment.VideoDirectoryFragment;
import com.allalix.live.gensee.fragment.VideoIntroduceFragment;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.VideoIntroducePresenter;
import com.allalix.live.gensee.utils.CoursePriceHelper;
import com.allalix.live.gensee.utils.RedpacketHelper;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.log.LogUtils;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1a;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.PayCourseDetail;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the presenter's results through the LiveContract.VideoIntroduceView callbacks
 * showVideoIntroduce, setShiedPayOrder, showNoRedPacket and getRedPacketListSucc.
 */
public class VideoIntroduceActivity extends BaseActivity implements LiveContract.VideoIntroduceView {
    /**
     * Intent extra key read in onCreate; its value is then used for loading, sharing, the
     * directory fragment, payment and the course home page.
     */
    public static final String COURSE_ID = "courseId";
    private String courseId;
    //标题
    @BindView(R2.id.mtv_course_name)
    MixtureTextView mMtvCourseName;
    @BindView(R2.id.iv_cover)
    ImageView mIvCover;
    //类型
    @BindView(R2.id.tv_video_intro_grade)
    TextView mTvVideoIntroGrade;
    @BindView(R2.id.tv_video_intro_subject)
    TextView mTvVideoIntroSubject;
    //老师信息
    @BindView(R2.id.tv_video_teacher_name)
    TextView mTvVideoTeacherName;
    //会员
    @BindView(R2.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R2.id.tv_become_member)
    TextView mTvBecomeMember;
    @BindView(R2.id.tv_become_member_tip)
    TextView mTvBecomeMemberTip;
    //课程倒计时
    @BindView(R2.id.tv_live_deadline)
    TextView mTvLiveDeadline;
    @BindView(R2.id.ll_head)
    LinearLayout mLlHead;
    //红包
    @BindView(R2.id.ll_tip_redpacket)
    LinearLayout mLlTipRedpacket;
    @BindView(R2.id.tv_tip_redpacket)
    TextView mTvTipRedpacket;
    @BindView(R2.id.iv_redpacket_close)
    ImageView mIvRedpacketClose;
    @BindView(R2.id.rv_redpacket)
    RecyclerView mRvRedpacket;
    //底部
    @BindView(R2.id.rl_bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R2.id.ll_sign_up)
    LinearLayout mLlSignUp;
    @BindView(R2.id.tv_sign_up)
    TextView mTvSignUp;
    /**
     * 内购版本底部为领取课程
     */
    @BindView(R2.id.rl_shield_bottom_layout)
    RelativeLayout mRlShiedBottomLayout;
    @BindView(R2.id.tv_shield_sign_up)
    YxButtonDE mTvShiedSignUp;


    @BindView(R2.id.tv_money_0)
    TextView mTvMoney0;
    @BindView(R2.id.tv_money_1)
    TextView mTvMoney1;
    @BindView(R2.id.tv_receive)
    TextView mTvReceive;

    @BindView(R2.id.title)
    YxTitleBar1a mTitle;
    //可滑动的layout
    @BindView(R2.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    //tablayout
    @BindView(R2.id.tabs)
    TabLayout mTabs;
    @BindView(R2.id.viewpager)
    ViewPager mViewpager;
    //课程详情
    private CourseDetail courseDetail;

    /**
     * Created in onCreate with this activity as its view, so results come back through the
     * callbacks below.
     */
    private VideoIntroducePresenter presenter;
    //颜色变化的
    protected ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * These colors stay 0 until initView reads them from resources; the scroll listener and
     * onResume blend between them.
     */
    protected int transparentColor = 0;
    protected int startColor = 0;
    protected int endColor = 0;
    protected int textEndColor = 0;
    /**
     * Lets onResume reset the title bar only on the first resume, so later resumes keep the colors
     * the scroll position produced.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_introduce);
        // Binding must come before setProgressVisible and initView, which touch the bound views.
        ButterKnife.bind(this);
        courseId = getIntent().getStringExtra(COURSE_ID);
        presenter = new VideoIntroducePresenter(this);
        // The result arrives in showVideoIntroduce; until then courseDetail is null.
        presenter.loadVideoIntroduce(courseId);
        // Red packets are only requested outside the shield version, so there the tip keeps its
        // layout default visibility.
        if (!ShieldUtil.isShieldVersion()) {
            presenter.loadRedPacketList(Good.LIVE_COURSE.getValue(), courseId);
        }
        // The progress overlay stays up until showVideoIntroduce hides it.
        setProgressVisible(true);
        initView();
        // Registration lets onReChargeEvent receive bus events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Clamps the fraction and also swaps the title icons at the ends: fraction <= 0 gives
     * startValue with the light share and back icons, fraction >= 1 gives endValue with the dark
     * ones. In between it returns the ArgbEvaluator blend and leaves the icons alone, so fraction
     * 0.5 yields the color halfway between the two.
     */
    protected int evaluateColor(int startValue, int endValue, float fraction) {
        if (fraction <= 0) {
            mTitle.getRightIconView().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.live_icon_share));
            mTitle.getLeftIconView().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.live_icon_back));
            return startValue;
        } else if (fraction >= 1) {
            mTitle.getRightIconView().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_nav_icon_share_black));
            mTitle.getLeftIconView().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.title_icon_back_default_gray));
            return endValue;
        }
        return (Integer) argbEvaluator.evaluate(fraction, startValue, endValue);
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // A "live" event means the course was bought: it flips the cached signed-up flag, rebuilds
        // the matching bottom button and reports RESULT_OK to the caller. This needs courseDetail
        // to be loaded.
        if (TextUtils.equals(event.getType(), "live")) {
            courseDetail.setSignedUp(true);
            if (ShieldUtil.isShieldVersion()) {
                updateShiedButton();
            } else {
                updateSignUpButton();
            }
            setResult(RESULT_OK);
        }
        // A "vip" event only re-reads the member settings from LivePref.
        if (TextUtils.equals(event.getType(), "vip")) {
            updateMemberEntry();
        }
    }

    private void initView() {
        // Background goes from transparent to c01 and title text from transparent to c12 as the
        // page scrolls.
        transparentColor = ContextCompat.getColor(this, R.color.transparent);
        startColor = transparentColor;
        textEndColor = ContextCompat.getColor(this, R.color.c12);
        endColor = ContextCompat.getColor(this, R.color.c01);
        mTitle.getBottomView().setVisibility(View.GONE);
        mTitle.getRightIconView().setOnClickListener(view -> {
            // Sharing is ignored until the course detail has loaded, because the share text uses
            // the course name.
            if (courseDetail == null)
                return;
            UmengEvent.onEvent(VideoIntroduceActivity.this, "course_kczy_Bfx");
            // The share helper is created on first use and reused; onDestroy drops it.
            if (shareUtils == null) {
                shareUtils = new YxShareUtils(this);
            }
            shareUtils.showShareDialog(share_media -> {
                String redictUrl;
                // The two WEIXIN targets get a fixed share page with courseId. Other targets get a
                // web page from Constants.buildWebUrl with cid and type 1 for the student client
                // or 2 otherwise.
                if (share_media == SHARE_MEDIA.WEIXIN ||
                        share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    redictUrl = String.format("https://share.example/%1$s/tapedDetail?cid=%2$s", "official", courseId);
                } else {
                    redictUrl = String.format(Constants.buildWebUrl("recordCourse.html?cid=%1$s&type=%2$s"),
                            courseId, HfsApp.getInstance().isStudentClient() ? 1 : 2);
                }
                shareUtils.shareContent("名师课程在家学，快速突破重难点", courseDetail.getName(), R.drawable.share_app_icon, redictUrl);
            });
        });
        mScrollableLayout.setOnScrollListener((y, h) -> {
            // The end colors are reached at half the scroll range. With h = 400, y = 100 gives
            // fraction 0.5 and a half blend, and y >= 200 gives fraction >= 1, the final colors
            // and the dark icons.
            float fraction = y * 2f / h;
            mTitle.setBackgroundColor(evaluateColor(transparentColor, endColor, fraction));
            mTitle.getTitleView().setTextColor(evaluateColor(transparentColor, textEndColor, fraction));
        });
        mScrollableLayout.setExtraHeight(CommonUtils.dp2px(44));
    }


    /**
     * Only reached from the bottom buttons while the course is not yet signed up, so courseDetail
     * is loaded here.
     */
    private void startPayment() {
        LogUtils.logEvent("zbk_lbkcjs_ljbm_click");
        if (ShieldUtil.isShieldVersion()) {
            //内购版本
            UmengEvent.onEvent(this, "course_kcddzf_Bqrzf");
            BuyPathHelp.trackPageWithPath(this, "zbk_ddxq_qrzf_click");
            BossStatisticsUtils.logZbk("zbk_ddxq_qrzf_click", courseId);
            // The progress dialog stays until the presenter answers; a completed order then
            // arrives in setShiedPayOrder.
            showProgress(getString(R.string.progressloading));
            VoSendPayReq sendPayReq = new VoSendPayReq();
            // The order uses no study coin, an empty coupon id and the good number of the loaded
            // course, and takes its pay channel from LivePref.
            sendPayReq.setUseStudyCoin(UseStudyCoin.None.getValue());
            sendPayReq.setGoodNo(courseDetail.getGoodNo());
            sendPayReq.setGoodType(Good.LIVE_COURSE.getValue());
            sendPayReq.setIp(CommonUtils.getIpAddress());//获取ip
            sendPayReq.setPayThrough(LivePref.getLiveGoodType());
            sendPayReq.setUseLiveCourseDebitCard(2);
            sendPayReq.setCouponId("");
            presenter.submitPayOrder(sendPayReq);
        } else {
            //支付
            Intent intent = new Intent(this, LiveOrderBaseActivity.class);
            PayCourseDetail payCourseDetail = new PayCourseDetail();
            payCourseDetail.setFrom(2);
            payCourseDetail.setCourseDetail(courseDetail);
            payCourseDetail.setId(courseId);
            intent.putExtra("key_extra_data", payCourseDetail);
            startActivity(intent);
        }
    }

    private void bindCourseInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        // Keeps the cover at 16:9 of the screen width. Multiplying before dividing keeps
        // precision: 1080 * 9 / 16 = 607 in integer math.
        layoutParams.height = (Utils.getScreenWidth(getApplication()) * 9) / 16;
        mIvCover.setLayoutParams(layoutParams);
        GlideUtil.loadImage(this, courseDetail.getCover(), R.drawable.mycourse_defaultpic, mIvCover);
        mMtvCourseName.setText(courseDetail.getName());

        mTvVideoIntroGrade.setText(courseDetail.getGrade());
        // "其他" and an empty subject are shown in full. Any other subject is cut to its first
        // character.
        if (courseDetail.getSubject().equals("其他") || courseDetail.getSubject().isEmpty()) {
            mTvVideoIntroSubject.setText(courseDetail.getSubject());
        } else {
            mTvVideoIntroSubject.setText(courseDetail.getSubject().substring(0, 1));
        }
        // Produces the teacher's name followed by 老师 and the session count between 共 and 节, e.g. a
        // name, then 老师, then 共12节.
        mTvVideoTeacherName.setText(courseDetail.getTeacher().getLiveTeacherName() + "老师" + "  共" + courseDetail.getSessionCount() + "节");
        // The member entry and the bottom button are rebuilt on every bind, so a repeated load
        // refreshes them.
        updateMemberEntry();
        // 内购版本底部为领取课程
        if (ShieldUtil.isShieldVersion()) {
            updateShiedButton();
        } else {
            updateSignUpButton();
        }
    }

    /**
     * Reads only LivePref, so it can run again on a "vip" event. With purchasing off, the entry is
     * disabled and greyed with the promotion texts. It is then hidden when the hide flag is set
     * and the user has the student flag or is a VIP; otherwise it shows only if a first promotion
     * text exists, and a click opens the recharge route on page 0.
     */
    private void updateMemberEntry() {
        if (!LivePref.isPurchaseEnabled()) {
            mLlMember.setEnabled(false);
            mTvBecomeMember.setText(LivePref.getFirstPromotionButtonText());
            mTvBecomeMemberTip.setText(LivePref.getSecondPromotionButtonText());
            mLlMember.setBackgroundColor(getResources().getColor(R.color.r15));
            mTvBecomeMember.setTextColor(getResources().getColor(R.color.r09));
            mTvBecomeMemberTip.setTextColor(getResources().getColor(R.color.r09));
        }
        if (LivePref.isMemberHideEnabled() && (LivePref.isStudentFlagSet() || LivePref.isVipStudent())) {
            //会员已隐藏
            mLlMember.setVisibility(View.GONE);
        } else {
            if (LivePref.hasFirstPromotionButtonText()) {
                //会员可购买
                mLlMember.setVisibility(View.VISIBLE);
                mTvBecomeMember.setText(LivePref.getFirstPromotionButtonText());
                mTvBecomeMemberTip.setText(LivePref.getSecondPromotionButtonText());
                mLlMember.setOnClickListener(v -> ARouter.getInstance().build("/user/activity/RechargeActivity").withInt("extra_page", 0).navigation());
            } else {
                //会员已关闭
                mLlMember.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the currency sign in front and shrinks only that first character to 12sp. For "99",
     * "￥99" is built and the span covers index 0 to 1. An empty price gives length 1, so no span
     * is added.
     */
    protected void setPriceText(String price, TextView tvPrice) {
        price = "￥" + price;
        SpannableString spannableString = new SpannableString(price);
        if (price.length() >= 2) {
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(12)),
                    price.indexOf("￥"), 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvPrice.setText(spannableString);
    }

    private void showPrices(String currentPrice, String originPrice) {//展示价格
        setPriceText(currentPrice, mTvMoney0);
        // The original price is always drawn struck through; it is hidden when empty.
        mTvMoney1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (TextUtils.isEmpty(originPrice)) {
            mTvMoney1.setVisibility(View.GONE);
        } else {
            mTvMoney1.setVisibility(View.VISIBLE);
            mTvMoney1.setText("￥" + originPrice);
        }
    }

    /**
     * Shows the normal bottom bar and hides the shield one.
     */
    private void updateSignUpButton() {
        mBottomLayout.setVisibility(View.VISIBLE);
        mRlShiedBottomLayout.setVisibility(View.GONE);
        // Both branches below set the background and text color again, so with purchasing off only
        // the disabled state remains from this block.
        if (!LivePref.isPurchaseEnabled()) {
            mLlSignUp.setEnabled(false);
            mLlSignUp.setBackgroundColor(getResources().getColor(R.color.r10));
            mTvSignUp.setTextColor(getResources().getColor(R.color.r09));
        }
        // The old listener is cleared before one of the two branches sets the new action, so a
        // rebuild after a bus event swaps it.
        mLlSignUp.setOnClickListener(null);
        // Signed up opens the course home page; not signed up starts payment.
        if (courseDetail.isSignedUp()) {//已报名
            mLlSignUp.setBackgroundResource(R.drawable.yx_b61_selector);
            mLlSignUp.setOnClickListener(view -> {
                //跳转课程首页
                Intent intent = new Intent(this, VideoHomePageActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            });
            mTvSignUp.setText("已报名去查看");
            mTvSignUp.setTextColor(getResources().getColor(R.color.c01));
        } else {//未报名
            mLlSignUp.setBackgroundResource(R.drawable.yx_b61_selector);
            mLlSignUp.setOnClickListener(view -> {
                startPayment();
            });
            mTvSignUp.setText("点我报名");
            mTvSignUp.setTextColor(getResources().getColor(R.color.c01));
        }
    }

    /**
     * Shield version bottom bar: it replaces the normal bar and has the same signed-up and
     * not-signed-up actions.
     */
    private void updateShiedButton() {
        mBottomLayout.setVisibility(View.GONE);
        mRlShiedBottomLayout.setVisibility(View.VISIBLE);
        if (!LivePref.isPurchaseEnabled()) {
            // Both branches below call setEnabled(true), so this disabled state does not last past
            // this method.
            mTvShiedSignUp.setEnabled(false);
        }
        mTvShiedSignUp.setOnClickListener(null);
        if (courseDetail.isSignedUp()) {//已经领取
            mTvShiedSignUp.setEnabled(true);
            mTvShiedSignUp.setOnClickListener(view -> {
                //跳转课程首页
                Intent intent = new Intent(this, VideoHomePageActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            });
            mTvShiedSignUp.setText("已领取去查看");
        } else {//未领取
            mTvShiedSignUp.setEnabled(true);
            mTvShiedSignUp.setOnClickListener(view -> {
                startPayment();
            });
            mTvShiedSignUp.setText("点我领取");
        }
    }

    /**
     * The fragment and title lists are built once; the adapter is recreated on each setupViewPager
     * call.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;
    private MyPagerAdapter pagerAdapter;

    private void setupViewPager() {
        // A repeated showVideoIntroduce reuses the same two fragments, so the intro fragment keeps
        // the course detail it was first created with.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(VideoDirectoryFragment.newInstance(courseId));
            fragments.add(VideoIntroduceFragment.newInstance(courseDetail));
            titles = new ArrayList<>();
            titles.add("目录");
            titles.add("简介");
        }
        // The adapter shares these lists, and its page count comes from titles, so the two lists
        // must stay the same length.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mViewpager);
        // On a tab change the listener switches the page and, if that fragment is a
        // ScrollableContainer, tells the scrollable layout to follow its content so the header
        // scroll hands over to it.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                mViewpager.setCurrentItem(position);
                final Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof ScrollableHelper.ScrollableContainer) {
                    mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragment);
                }
                logTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added after setup, so the first page and its scroll container are set
        // here directly.
        mViewpager.setCurrentItem(0);
        final Fragment fragment = pagerAdapter.getItem(0);
        if (fragment instanceof ScrollableHelper.ScrollableContainer) {
            mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragment);
        }
    }

    /**
     * Only the two existing tabs are logged; any other position is ignored.
     */
    private void logTabSelected(int position) {
        if (position == 0) {
            LogUtils.logEvent("zbk_lbkcjs_ml_click");
        } else if (position == 1) {
            LogUtils.logEvent("zbk_lbkcjs_jj_click");
        }
    }


    @Override
    public void showVideoIntroduce(CourseDetail courseDetail) {
        // The detail must be stored first, because bindCourseInfo, setupViewPager and the price
        // helper all read the field.
        this.courseDetail = courseDetail;
        setProgressVisible(false);
        bindCourseInfo();
        setupViewPager();
        // The price helper hands back the formatted current and original prices, which showPrices
        // draws.
        CoursePriceHelper.formatDisplayPrice(this.courseDetail, (currentString, originString) -> {
            showPrices(currentString, originString);
        });
        // The off-shelf countdown is hidden once signed up; otherwise it shows only when
        // getCountDownText returns non-null text.
        if (this.courseDetail.isSignedUp()) {
            mTvLiveDeadline.setVisibility(View.GONE);
        } else {
            mTvLiveDeadline.setVisibility(View.VISIBLE);
            mTvLiveDeadline.setText(Utils.getCountDownText(this.courseDetail.getOffShelfCountDown()));
            mTvLiveDeadline.setVisibility(Utils.getCountDownText(this.courseDetail.getOffShelfCountDown()) == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setShiedPayOrder(PaymentsResult paymentsResult) {
        // Only a completed result leads to the success screen; an incomplete one leaves this page
        // as it is.
        if (paymentsResult.isComplete()) {
            paySuccessfully("live");
        }
    }

    @Override
    public void showNoRedPacket() {
        mLlTipRedpacket.setVisibility(View.GONE);
    }

    @Override
    public void getRedPacketListSucc(List<CourseCoupons> couponsList) {
        // Expired coupons are dropped first, so a list holding only expired coupons hides the tip
        // the same way an empty one does.
        List<CourseCoupons> courseCouponList = sort(couponsList);
        if (ListUtils.isEmpty(courseCouponList)) {
            showNoRedPacket();
        } else {
            mLlTipRedpacket.setVisibility(View.VISIBLE);
            RedpacketHelper.showCouponText(mTvTipRedpacket, courseCouponList);
            // The click shows the list filtered at load time; the close icon hides it again with a
            // null list.
            mLlTipRedpacket.setOnClickListener(v -> {
                showRedPacketList(true, courseCouponList);
            });
            mIvRedpacketClose.setOnClickListener(v -> {
                showRedPacketList(false, null);
            });
        }
    }

    /**
     * 红包列表
     *
     * @param isShow     展示true 否false
     * @param couponList 红包集合
     */
    private void showRedPacketList(boolean isShow, List<CourseCoupons> couponList) {

        // The visibility changes first, so closing works with a null list; the method then returns
        // early for an empty list or when hiding.
        findViewById(R.id.ll_course_redpacket).setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (ListUtils.isEmpty(couponList))
            return;

        // The list is filtered again at open time, so coupons that expired since loading are left
        // out.
        List<CourseCoupons> courseCouponList = sort(couponList);

        if (!isShow)
            return;
        if (!ListUtils.isEmpty(courseCouponList)) {
            mRvRedpacket.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is built on each opening, with the course name for its items.
            RedPacketAdapter adapter = new RedPacketAdapter(this, courseCouponList, courseDetail.getName());
            mRvRedpacket.setAdapter(adapter);
        }
    }
    /**
     * 只显示下线时间在当前时间以后的红包，然后按照活动开始时间从新到旧排序
     * @param data 红包集合
     * @return 过滤并排序后的红包集合
     */
    public List<CourseCoupons> sort(List<CourseCoupons> data) {
        // Returns a new list, so the caller's list is not changed. Coupons stay only if their
        // offline time is later than the current time in milliseconds.
        List<CourseCoupons> sortedData = new ArrayList<>();
        for (CourseCoupons coupons : data) {
            if (coupons.getCouponOfflineTime() > System.currentTimeMillis()) {
                sortedData.add(coupons);
            }
        }
        if (!ListUtils.isEmpty(sortedData)) {
            // Comparing sub2 to sub1 sorts by activity start time, newest first: starts 100, 300,
            // 200 become 300, 200, 100.
            Collections.sort(sortedData, (sub1, sub2) -> Long.valueOf(sub2.getActivityStartTime()).compareTo(Long.valueOf(sub1.getActivityStartTime())));
        }
        return sortedData;
    }


    /**
     * The argument is passed on as the "type" extra; the shown callers pass "live".
     */
    public void paySuccessfully(String dureVideoCourseId) {
        BossStatisticsUtils.logZbk("zbk_gmcg_self_in", courseId);
        BuyPathHelp.trackPageWithPath(this, "wd_gmcg_self_in");
        UmengEvent.onEvent(this, "course_kcddzf_Pzfcg");
        Intent intent = new Intent(VideoIntroduceActivity.this, LivePaySuccessfullyActivity.class);
        intent.putExtra("type", dureVideoCourseId);
        // The success screen gets the course form, the group join key and number, the course id
        // and the group chat status; the intro page then closes.
        intent.putExtra("from", courseDetail.getForm());
        intent.putExtra("extra_qq_group_key", courseDetail.getQQJoinKey().getAndroid());
        intent.putExtra("extra_qq_group_number", courseDetail.getQQ());
        intent.putExtra("key_course_id", courseId);
        intent.putExtra("showQQ", courseDetail.getGroupChatStatus());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume only, the title is set to its fraction-0 look: transparent
        // background and text with the light icons.
        if (firstResume) {
            mTitle.setBackgroundColor(evaluateColor(transparentColor, endColor, 0));
            mTitle.getTitleView().setTextColor(evaluateColor(transparentColor, endColor, 0));
            mTitle.getRightIconView().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.live_icon_share));
            mTitle.getLeftIconView().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.live_icon_back));
            firstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the bus subscription made in onCreate and resets the BuyPathHelp page.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BuyPathHelp.getInstance().resetPage();
        if (shareUtils != null) {
            shareUtils = null;
        }
    }

    /**
     * Serves the activity's own fragment and title lists; the page count comes from titles, and
     * getItem indexes fragments by the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragments;
        List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Toggles the full-page loading overlay; it needs setContentView to have run first.
     */
    private void setProgressVisible(boolean visible) {
        findViewById(R.id.rl_progress_course).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Created on the first share click and dropped in onDestroy.
     */
    private YxShareUtils shareUtils;
}
