/*
 * Base page for course introductions. onCreate reads the course and ad ids from the intent, binds
 * the views and registers with EventBus. It then picks the normal or shield-mode bottom bar and
 * calls initViews and setupShareButton before drawing the member entry. Once their course detail
 * is loaded, subclasses call setStudentCount or setShieldedStudentCount. These ask isSignedUp and
 * isCourseNotEnded to choose the button text and which click hook runs. The remaining helpers
 * format prices, filter and sort coupons, and show dialogs.
 */
package com.allalix.live.gensee.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.button.YxButton;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.adapter.RedPacketAdapter;
import com.allalix.live.gensee.base.CourseListener;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.live.gensee.view.JoinGroupDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxdnaui.YxTitleBar1a;
import com.allalix.yxrequest.payments.entity.CourseCoupons;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shared page of a single and a bundle course: title bar, price, student count, member entry and
 * the bottom buttons (buy / go to class, or claim in shield mode). Subclasses fill in the course.
 */
public abstract class BaseCourseIntroductionActivity extends BaseActivity implements AdContract.View,
        CourseListener {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R2.id.title)
    YxTitleBar1a mTitle;
    @BindView(R2.id.tv_sign_up)
    TextView mTvSignUp;
    @BindView(R2.id.tv_student_count)
    TextView mTvStudentCount;
    @BindView(R2.id.ll_sign_up)
    LinearLayout mLlSignUp;
    @BindView(R2.id.tv_become_member)
    TextView mTvBecomeMember;
    @BindView(R2.id.tv_become_member_tip)
    TextView mTvBecomeMemberTip;
    @BindView(R2.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R2.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R2.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R2.id.tv_shied_sign_up)
    YxButton mTvShiedSignUp;
    @BindView(R2.id.rl_shied_bottom_layout)
    RelativeLayout mRlShiedBottomLayout;
    @BindView(R2.id.tv_money0)
    TextView mTvMoney0;
    @BindView(R2.id.tv_money1)
    TextView mTvMoney1;
    @BindView(R2.id.tv_live_deadline)
    TextView mTvLiveDeadline;

    /**
     * Read from the "extra_courseid" extra; null if the caller did not pass it.
     */
    protected String courseId;
    protected String adId;
    /**
     * Preferred over courseTitle as the course name shown in the coupon dialog.
     */
    protected String courseName;
    protected String courseTitle;
    protected YxShareUtils shareUtils;
    protected LiveTask liveTask;
    protected CountDownTimer deadlineTimer;

    protected abstract int getLayoutId();

    /** Whether the loaded course is bought (or claimed); called only after the detail arrived. */
    protected abstract boolean isSignedUp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getStringExtra("extra_courseid");
        adId = getIntent().getStringExtra("ad_id");
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // EventBus register fails unless this class or a subclass declares an @Subscribe method.
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mTitle.setVisibility(isShowTitleBar() ? View.VISIBLE : View.GONE);
        mTitle.getLeftIconView().setOnClickListener(v -> finish());
        // Shield mode is read once here, and exactly one of the two bottom bars is shown.
        boolean shield = ShieldUtil.isShieldMode();
        mBottomLayout.setVisibility(shield ? View.GONE : View.VISIBLE);
        mRlShiedBottomLayout.setVisibility(shield ? View.VISIBLE : View.GONE);
        initViews();
        setupShareButton();
        // Draws the member entry from the current preferences; calling it again redraws it from
        // the preferences at that moment.
        onVipRecharged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initViews() {
    }

    protected void setupShareButton() {
    }

    protected boolean isShowTitleBar() {
        return true;
    }

    /** Buy, when not signed up. */
    protected void onEnrollClick() {
    }

    /** Go to the course, when signed up. */
    protected void onEnrolledClick() {
    }

    /** Claim, in shield mode. */
    protected void onEnrollWithCheckClick() {
    }

    /** Go to the claimed course, in shield mode. */
    protected void onReceivedClick() {
    }

    /**
     * Defaults to true, so unless a subclass overrides it, a bought course always offers "go to
     * class".
     */
    protected boolean isCourseNotEnded() {
        return true;
    }

    /**
     * Maps the boolean onto BaseActivity's showProgress and dismissProgress.
     */
    public void showProgress(boolean show) {
        if (show) {
            showProgress();
        } else {
            dismissProgress();
        }
    }

    /** Student count ("已报名N人", or "N/limit" with a limit) and the buy button's state. */
    protected void setStudentCount(int limit, int count) {
        // With limit 50 and count 12 this shows "已报名12/50人". A limit of 0 or less shows "已报名12人".
        mTvStudentCount.setText(limit > 0 ? "已报名" + count + "/" + limit + "人" : "已报名" + count + "人");
        boolean signedUp = isSignedUp();
        // The price row is hidden once the course is bought.
        mLlPrice.setVisibility(signedUp ? View.GONE : View.VISIBLE);
        if (!signedUp) {
            mTvSignUp.setText("立即报名");
            mTvSignUp.setEnabled(true);
            mLlSignUp.setOnClickListener(v -> onEnrollClick());
        } else if (isCourseNotEnded()) {
            mTvSignUp.setText("已报名，去上课");
            mTvSignUp.setEnabled(true);
            mLlSignUp.setOnClickListener(v -> onEnrolledClick());
        } else {
            mTvSignUp.setText("课程已结束");
            mTvSignUp.setEnabled(false);
            mLlSignUp.setOnClickListener(null);
        }
    }

    /** The claim button of shield mode; the count is not shown there. */
    protected void setShieldedStudentCount(int limit, int count) {
        // limit and count are not used in this mode.
        if (isSignedUp()) {
            mTvShiedSignUp.setText("已领取去查看");
            mTvShiedSignUp.setOnClickListener(v -> onReceivedClick());
        } else {
            mTvShiedSignUp.setText("点我领取");
            mTvShiedSignUp.setOnClickListener(v -> onEnrollWithCheckClick());
        }
    }

    /** After a purchase or claim: the group dialog (free course, mini program, its target and path). */
    protected void showSignUpResult(boolean free, boolean groupMiniProgram, String groupTarget, String groupPath) {
        new JoinGroupDialog(this).showJoinDialog(free, groupMiniProgram, groupTarget, groupPath);
    }

    /** The member entry, shown while the config has the promotion texts and the student is no member. */
    protected void onVipRecharged() {
        // The entry is shown only when all three hold: not shield mode, promotion text configured,
        // and not a VIP student. Otherwise it is hidden.
        if (!ShieldUtil.isShieldMode() && LivePref.hasFirstPromotionButtonText() && !LivePref.isVipStudent()) {
            mLlMember.setVisibility(View.VISIBLE);
            mTvBecomeMember.setText(LivePref.getFirstPromotionButtonText());
            mTvBecomeMemberTip.setText(LivePref.getSecondPromotionButtonText());
            // Opens page 0 of the recharge activity; navigation() is called without a context.
            mLlMember.setOnClickListener(v -> ARouter.getInstance().build("/user/activity/RechargeActivity")
                    .withInt("extra_page", 0).navigation());
        } else {
            mLlMember.setVisibility(View.GONE);
        }
    }

    /** Keeps the coupons still online, newest activity first. */
    protected List<CourseCoupons> sort(List<CourseCoupons> data) {
        List<CourseCoupons> sorted = new ArrayList<>();
        if (data != null) {
            for (CourseCoupons coupons : data) {
                // The offline time must be strictly later than now, read afresh for each coupon; a
                // coupon going offline at this very moment is dropped.
                if (coupons.getCouponOfflineTime() > System.currentTimeMillis()) {
                    sorted.add(coupons);
                }
            }
        }
        // Comparing b before a sorts newest start time first; for example, start times 300, 100,
        // 200 become 300, 200, 100.
        Collections.sort(sorted, (a, b) -> Long.compare(b.getActivityStartTime(), a.getActivityStartTime()));
        return sorted;
    }

    protected void showRedPacketDialog(List<CourseCoupons> coupons) {
        // A null or empty list shows nothing.
        if (ListUtils.isEmpty(coupons)) {
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Falls back to courseTitle when courseName is null.
        list.setAdapter(new RedPacketAdapter(this, coupons, courseName != null ? courseName : courseTitle));
        new AlertDialog.Builder(this).setTitle("优惠券").setView(list).show();
    }

    /** "￥" at 12sp before the price. */
    protected void setPriceText(String price, TextView tvPrice) {
        SpannableString text = new SpannableString("￥" + price);
        // The span covers only index 0, the ￥ sign; the price keeps the view's own text size. For
        // example, "￥99" shrinks only the ￥.
        text.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(12)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(text);
    }

    protected String formatCourseStatus(String copywriting) {
        // Null or empty becomes "", so the result can be shown directly.
        return TextUtils.isEmpty(copywriting) ? "" : copywriting;
    }

    protected boolean isCurrentlyOnMainThread() {
        // True only on the main looper's thread. A thread without a looper gets null, so the
        // result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
