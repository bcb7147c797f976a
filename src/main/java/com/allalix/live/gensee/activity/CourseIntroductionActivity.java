/*
 * Shows a live course's introduction page and handles signing up for it. onCreate asks the
 * presenters for the course detail, for coupon red packets (skipped in shield mode) and for ad
 * sites 603 and 604; their callbacks fill the header, a three-tab pager, the prices, the coupon
 * tip and the ads. A one-second timer moves a local clock forward from the server timestamp, and
 * when the current outline's end time passes it tells the outline tab. Signing up checks that
 * outlines were loaded, asks for a schedule conflict check, then goes to goToPay. In shield mode
 * goToPay submits the order here; otherwise it opens the order screen, and a "live" ReChargeEvent
 * marks the course signed up.
 */
package com.allalix.live.gensee.activity;

import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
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
import com.allalix.live.gensee.adapter.CourseIntroductionAdapter;
import com.allalix.live.gensee.base.CourseListener;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.fragment.CourseIntroductionFragment;
import com.allalix.live.gensee.fragment.CourseOutLineFragment;
import com.allalix.live.gensee.fragment.CourseTeacherIntroductionFragment;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveCourseIntroPresenter;
import com.allalix.live.gensee.utils.CoursePriceHelper;
import com.allalix.live.gensee.utils.RedpacketHelper;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.lives.entity.CombinationCourseDetail;
import com.allalix.yxrequest.lives.entity.CourseConflict;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.LiveTeacher;
import com.allalix.yxrequest.lives.entity.PayCourseDetail;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route path, and implements three view contracts so the ad presenter and
 * the course presenter can call back into it.
 */
@Route(path = "/live/activity/course_intro")
public class CourseIntroductionActivity extends BaseCourseIntroductionActivity
        implements AdContract.View, CourseListener, LiveContract.LiveCourseIntroView {
    @BindView(R2.id.rl_text_ad)
    RelativeLayout mRlTextAd;
    @BindView(R2.id.tv_text_ad)
    TextView mTvTextAd;
    @BindView(R2.id.tv_course_intro_grade)
    TextView mTvCourseIntroGrade;
    @BindView(R2.id.tv_course_intro_session)
    TextView mTvCourseIntroSession;
    @BindView(R2.id.tv_course_intro_date)
    TextView mTvCourseIntroDate;
    @BindView(R2.id.tv_course_intro_week)
    TextView mTvCourseIntroWeek;
    @BindView(R2.id.tv_course_intro_time)
    TextView mTvCourseIntroTime;
    @BindView(R2.id.tv_course_intro_name)
    TextView mTvCourseIntroName;
    @BindView(R2.id.tab_course_intro)
    TabLayout mTabs;
    @BindView(R2.id.vp_course_intro)
    ViewPager mViewpager;
    @BindView(R2.id.iv_course_intro_img)
    ImageView mIvCourseIntroImg;
    @BindView(R2.id.tv_course_intro_title)
    MixtureTextView mTvCourseIntroTitle;
    @BindView(R2.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R2.id.rl_product_containar)
    RelativeLayout mRlContaincer;
    @BindView(R2.id.iv_no_network_icon)
    ImageView mIvNoNetworkIcon;
    @BindView(R2.id.ll_tip_redpacket)
    LinearLayout mLlTipRedpacket;
    @BindView(R2.id.tv_tip_redpacket)
    TextView mTvTipRedpacket;
    @BindView(R2.id.scroll_layout)
    ScrollableLayout mScrollLayout;
    @BindView(R2.id.tv_course_intro_subject)
    TextView mTvCourseIntroSubject;
    @BindView(R2.id.tv_live_course_state)
    TextView mTvLiveCourseState;
    @BindView(R2.id.tv_receive)
    TextView mTvReceive;
    @BindView(R2.id.iv_image_ad)
    ImageView mIvImageAd;

    /**
     * Built once, on the first setupViewPager call, and reused later, so later details do not
     * rebuild the fragments.
     */
    ArrayList<BaseFragment> fragments;
    List<String> tabTitles;
    private CourseIntroductionAdapter pagerAdapter;
    private CourseDetail courseDetail;
    private LiveCourseIntroPresenter courseIntroPresenter;
    private AdPresenter adPresenter;
    private long resumeTime;
    /**
     * Stays null until setOutlines runs, and both enroll handlers refuse to continue while it is
     * null or empty.
     */
    List<CourseOutline> courseOutlines;

    /**
     * Index into courseOutlines of the outline the timer is waiting on; setOutlines sets it and
     * each passing timer tick moves it forward.
     */
    int outlineIndex;
    Disposable timerDisposable;      //课程 列表展示与更新
    /**
     * Milliseconds, seeded from the server timestamp in showCourseDetail and raised by 1000 on
     * every timer tick; 0 means not yet seeded.
     */
    long currentTime = 0;            //毫秒
    /**
     * True only after the image ad has loaded; dispatchTouchEvent uses it so an ad that never
     * loaded is not made visible by a touch.
     */
    private boolean imageAdShown = false;


    /**
     * Colour targets for blendTitleColor; they are filled in initViews from resources, and
     * titleStartColor is never read afterwards.
     */
    protected ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    protected int transparentColor = 0;
    protected int titleStartColor = 0;
    protected int titleEndColor = 0;
    protected int titleTextColor = 0;
    /**
     * Lets onResume reset the title bar only on the first resume, so coming back to the page keeps
     * the colours set by scrolling.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses the bound container view mRlContaincer.
        initLayoutTransition();
        BossStatisticsUtils.logZbk("zbk_kcjs_self_in", courseId);
        BossStatisticsUtils.logZbk("kc_zbk_kcjs_show", courseId);
        if (!TextUtils.isEmpty(adId)) {
            BossStatisticsUtils.logGg("zbk_kcjs_self_show", adId);
        }

        // Both presenters must exist before loadCourseData, which calls each of them.
        adPresenter = new AdPresenter(this);
        courseIntroPresenter = new LiveCourseIntroPresenter(this);
        loadCourseData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_introduction;
    }


    @Override
    protected void initViews() {
        transparentColor = ContextCompat.getColor(this, R.color.transparent);
        titleStartColor = transparentColor;
        titleTextColor = ContextCompat.getColor(this, R.color.c12);
        titleEndColor = ContextCompat.getColor(this, R.color.c01);
        mTitle.getBottomView().setVisibility(View.GONE);
        // The share icon creates the share helper lazily, on the first tap, and reuses it on later
        // taps.
        mTitle.getRightIconView().setOnClickListener(v -> {
            UmengEvent.onEvent(CourseIntroductionActivity.this, "course_kczy_Bfx");
            if (shareUtils == null) {
                shareUtils = new YxShareUtils(CourseIntroductionActivity.this);
            }
            shareUtils.showShareDialog(platform -> {
                String shareUrl;
                // Platforms other than WeChat and WeChat Moments get the web share page, with type
                // 1 for the student client and 2 otherwise; the two WeChat targets get the course
                // link that carries courseId.
                if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                    shareUrl = String.format(Constants.buildWebUrl("liveShare.html?cid=%1$s&type=%2$s"), courseId, HfsApp.getInstance().isStudentClient() ? 1 : 2);
                } else {
                    shareUrl = String.format("https://wechat.example/%1$s/course?cid=%2$s", "official", courseId);
                }
                shareUtils.shareContent("名师课程在家学，快速突破重难点", courseName,
                        R.drawable.share_app_icon, shareUrl);
            });
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvCourseIntroImg.getLayoutParams();
        // Keeps the cover at 16:9 of the screen width with integer division, for example a width
        // of 1080 gives 1080 * 9 / 16 = 607.
        layoutParams.height = Utils.getScreenWidth(getApplication()) * 9 / 16;
        mIvCourseIntroImg.setLayoutParams(layoutParams);
        mScrollLayout.setOnScrollListener((currentY, maxY) -> {
            {
                // Progress reaches 1 at half of maxY; with maxY 600, currentY 150 gives 0.5 and
                // currentY 300 gives 1.0, the full end colour.
                float scrollProgress = currentY * 2.0f / maxY;
                // Background blends from transparent to titleEndColor and the title text to
                // titleTextColor; blendTitleColor also swaps the bar icons at the two ends.
                mTitle.setBackgroundColor(blendTitleColor(transparentColor, titleEndColor, scrollProgress));
                mTitle.getTitleView().setTextColor(blendTitleColor(transparentColor, titleTextColor, scrollProgress));
            }
        });
        // Extra height of 44dp given to the scroll layout, the same 44dp used elsewhere here as
        // the title bar size.
        mScrollLayout.setExtraHeight(CommonUtils.dpToPx(44.0F));

    }

    private void initLayoutTransition() {
        LayoutTransition mLayoutTransition = new LayoutTransition();
        mRlContaincer.setLayoutTransition(mLayoutTransition);
        // Children added to the container slide in from 84dp to the right over the transition's
        // default duration, and removed ones slide back out the same distance.
        mLayoutTransition.setAnimator(LayoutTransition.APPEARING,
                ObjectAnimator.ofFloat(null, "translationX", CommonUtils.dpToPx(84.0F), 0f)
                        .setDuration(mLayoutTransition.getDuration(LayoutTransition.APPEARING))
        );
        mLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofFloat(null, "translationX", 0f, CommonUtils.dpToPx(84.0F))
                        .setDuration(mLayoutTransition.getDuration(LayoutTransition.DISAPPEARING))
        );
    }

    private void setupViewPager() {
        // Fragment creation needs courseDetail and its teacher, so this method only runs after
        // showCourseDetail has stored them.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(CourseIntroductionFragment.newInstance(courseDetail));
            LiveTeacher courseTeacher = courseDetail.getTeacher();
            fragments.add(CourseOutLineFragment.newInstance(courseDetail, courseId, courseTeacher));
            fragments.add(CourseTeacherIntroductionFragment.newInstance(courseTeacher));

            tabTitles = new ArrayList<>();
            tabTitles.add("课程介绍");
            tabTitles.add("课程大纲");
            tabTitles.add("老师介绍");
        }

        // The adapter and the tab wiring are rebuilt on every call, even when the fragments are
        // reused.
        pagerAdapter = new CourseIntroductionAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewpager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mViewpager);

        // On each tab choice this logs a per-tab event, switches the page, and makes that page the
        // scroll layout's current container so the header collapses with the right child.
        mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        UmengEvent.onEvent(CourseIntroductionActivity.this, "course_kczy_Bkcjs");
                        break;
                    case 1:
                        UmengEvent.onEvent(CourseIntroductionActivity.this, "course_kczy_Bkcdg");
                        break;
                    case 2:
                        UmengEvent.onEvent(CourseIntroductionActivity.this, "course_kczy_Blsjs");
                        break;
                }
                LogUtils.d("----onPageSelected-" + position);
                mViewpager.setCurrentItem(position);
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof ScrollableHelper.ScrollableContainer) {
                    ScrollableHelper.ScrollableContainer container = (ScrollableHelper.ScrollableContainer) fragment;
                    mScrollLayout.getHelper().setCurrentScrollableContainer(container);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Registers page 0 directly so the scroll layout has a container before any tab is tapped.
        mViewpager.setCurrentItem(0);
        Fragment fragment = pagerAdapter.getItem(0);
        if (fragment instanceof ScrollableHelper.ScrollableContainer) {
            ScrollableHelper.ScrollableContainer container = (ScrollableHelper.ScrollableContainer) fragment;
            mScrollLayout.getHelper().setCurrentScrollableContainer(container);
        }
    }

    private void loadCourseData() {
        // The progress shown here is hidden in showCourseDetail once the detail arrives.
        showProgress(true);
        courseIntroPresenter.loadCourseDetail(courseId);
        if(!ShieldUtil.isShieldMode()){
            courseIntroPresenter.loadRedPacketList(Good.LIVE_COURSE.getValue(), courseId);
        }
        // Site 603 is the text ad and 604 the image ad; updateAds and getAdsFail switch on these
        // same numbers.
        adPresenter.loadAds(603);
        adPresenter.loadAds(604);
    }

    @Override
    protected boolean isSignedUp() {
        // Needs courseDetail, which is set only by showCourseDetail.
        return courseDetail.isSignedUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the stay time that onPause reports.
        resumeTime = System.currentTimeMillis();

        if(isFirstResume){
            // Progress 0 gives transparentColor for both the background and the text and puts back
            // the light icons, so the first frame matches an unscrolled page.
            mTitle.setBackgroundColor(blendTitleColor(transparentColor, titleEndColor, 0));
            mTitle.getTitleView().setTextColor(blendTitleColor(transparentColor, titleEndColor, 0));
            mTitle.getRightIconView().setImageDrawable(ContextCompat.getDrawable(this,R.drawable.live_icon_share));
            mTitle.getLeftIconView().setImageDrawable(ContextCompat.getDrawable(this,R.drawable.live_icon_back));
            isFirstResume = false;

        }
    }
    /**
     * Returns startColor and shows the light share and back icons for v of 0 or less, returns
     * endColor with the dark icons for v of 1 or more, and otherwise blends ARGB channels, so v
     * 0.5 gives each channel's midpoint. Icons change only at the two ends, and each scroll event
     * calls this twice.
     */
    protected int blendTitleColor(int startColor, int endColor, float v) {
        if(v <= 0) {
            mTitle.getRightIconView().setImageDrawable(ContextCompat.getDrawable(this,R.drawable.live_icon_share));
            mTitle.getLeftIconView().setImageDrawable(ContextCompat.getDrawable(this,R.drawable.live_icon_back));
            return startColor;
        }
        if(v >= 1) {
            mTitle.getRightIconView().setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_nav_icon_share_black));
            mTitle.getLeftIconView().setImageDrawable(ContextCompat.getDrawable(this,R.drawable.title_icon_back_default_gray));
            return endColor;
        }
        return (int) argbEvaluator.evaluate(v,startColor, endColor);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stay time is now minus resumeTime, in milliseconds.
        BossStatisticsUtils.logZbkCount("zbk_kcjs_self_stay", courseId,
                System.currentTimeMillis() - resumeTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deadlineTimer belongs to the base activity and may never have been created, hence the
        // null check.
        if (deadlineTimer != null) {
            deadlineTimer.cancel();
        }
        BuyPathHelp.getInstance().resetPage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the loaded image ad while a finger moves and shows it again on release, so it does
        // not cover content during a drag.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (imageAdShown) {
                    mIvImageAd.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (imageAdShown) {
                    mIvImageAd.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // A "live" recharge marks the course signed up, shows one more student and sets RESULT_OK
        // for the caller; the stored student number itself is not changed, so the +1 is only in
        // the displayed count.
        if (TextUtils.equals(event.getType(), "live")) {
            courseDetail.setSignedUp(true);
            if(ShieldUtil.isShieldMode()){
                setShieldedStudentCount(courseDetail.getStudentCountLimit(), courseDetail.getStudentNumber() + 1);
            }else {
                setStudentCount(courseDetail.getStudentCountLimit(), courseDetail.getStudentNumber() + 1);
            }
            setResult(RESULT_OK);
        }
        if (TextUtils.equals(event.getType(), "vip")) {
            onVipRecharged();
        }
    }

    @Override
    protected void onEnrolledClick() {
        UmengEvent.onEvent(this, "course_kczy_Bbmkhf");
        UmengEvent.onEvent(this, "course_kczy_Bybm");
        BossStatisticsUtils.logZbk("zbk_kcjs_ybmqkk_click", courseId);

        Intent intent = new Intent(this, CourseHomePageActivity.class);
        intent.putExtra("extra_courseid", courseId);
        startActivity(intent);
    }

    @Override
    protected void onEnrollClick() {
        BossStatisticsUtils.logZbk("kc_kcjs_ljbm_click", courseId);
        UmengEvent.onEvent(this, "course_kczy_Bljbm");
        // Needs loaded outlines; the conflict result comes back in setCourseConflict, which hides
        // this progress and goes on to pay.
        if (courseOutlines != null && courseOutlines.size() > 0) {
            showProgress("检查课节中~~~");
            courseIntroPresenter.loadCourseConflict(courseId);
        } else {
            Toast.makeText(this, "未获取到课节信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean isCourseNotEnded() {
        // Compares against the local ticking clock rather than the device time, and needs
        // courseDetail to be loaded.
        return courseDetail.getEndTime() > currentTime;
    }

    @Override
    protected void onReceivedClick() {
        UmengEvent.onEvent(this, "course_kczy_Bbmkhf");
        UmengEvent.onEvent(this, "course_kczy_Bybm");
        BossStatisticsUtils.logZbk("zbk_kcjs_ylqkk_click", courseId);

        Intent intent = new Intent(this, CourseHomePageActivity.class);
        intent.putExtra("extra_courseid", courseId);
        startActivity(intent);
    }

    @Override
    protected void onEnrollWithCheckClick() {
        BossStatisticsUtils.logZbk("kc_kcjs_ljbm_click", courseId);
        UmengEvent.onEvent(this, "course_kczy_Bljbm");
        if (courseOutlines != null && courseOutlines.size() > 0) {
            showProgress("检查课节中~~~");
            courseIntroPresenter.loadCourseConflict(courseId);
        } else {
            Toast.makeText(this, "未获取到课节信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setOutlines(List<CourseOutline> outlines) {
        courseOutlines = outlines;
        CourseOutline outline;
        if (outlines != null && outlines.size() > 0) {
            // point at the first outline that has not ended yet
            for (int i = 0; i < outlines.size(); i++) {
                outline = outlines.get(i);
                outlineIndex = i;
                if (outline.getEndTime() > currentTime) {
                    return;
                }
            }
        }
    }

    @Override
    public long getCurrentTime() {
        // When the clock is unset it falls back to the device time, and that value then sticks and
        // is advanced by the timer.
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    private void startCountdown() {
        // Disposes any earlier ticker first; two tickers would each add 1000 per second and run
        // the clock twice as fast.
        if(timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Every tick adds one second to currentTime whether or not it passes the filter. A tick
        // passes only when the current outline's end time is not later than the clock, for example
        // an end 2500 ms ahead passes on the third tick.
        timerDisposable = Flowable.interval(1L, TimeUnit.SECONDS)
                .filter(count -> {
                    currentTime += 1000;
                    LogUtils.d("---" + "mCurrentTime:" + currentTime + " isMainThread:" + isCurrentlyOnMainThread() +
                            " index:" + outlineIndex + " count:" + count);
                    if (courseOutlines == null || courseOutlines.size() == 0) {
                        return false;
                    }
                    if (courseOutlines.get(outlineIndex).getEndTime() > currentTime) {
                        return false;
                    } else {
                        return true;
                    }
                })
                .compose(YxSchedulers.ioToMain())
                .subscribeWith(new YxSubscriber<Long>() {
                    @Override
                    public void onSuccess(Long l) {
                        LogUtils.d("---subscribe " + isCurrentlyOnMainThread() + l + "---" + outlineIndex);
                        // Tells the outline tab about the index that just ended, then moves to the
                        // next outline, or stops the timer after the last one. If the next outline
                        // has also ended, the following tick advances again.
                        updateOutlinePosition();
                        if (outlineIndex < courseOutlines.size() - 1) {
                            outlineIndex ++;
                        } else {
                            dispose();
                        }
                    }
                });
        // Also kept in timerDisposable, for the restart check at the top of this method.
        addDisposable(timerDisposable);
    }

    private void updateOutlinePosition() {
        // Page 1 is the outline fragment in setupViewPager's order; the isAdded check skips the
        // update while that fragment is not attached.
        Fragment fragment = pagerAdapter.getItem(1);
        if (fragment instanceof CourseOutLineFragment && fragment.isAdded()) {
            ((CourseOutLineFragment)fragment).updatePosition(outlineIndex);
        }
    }

    @Override
    public void showCourseDetail(CourseDetail courseDetail) {
        showProgress(false);
        this.courseDetail = courseDetail;
        currentTime = this.courseDetail.getTimestamp();
        courseName = this.courseDetail.getName();
        startCountdown();
        setupViewPager();
        bindCourseDetail();
    }

    @Override
    public void showCombinationCourseDetail(CombinationCourseDetail combinationCourseDetail){}

    private void bindCourseDetail(){

        GlideUtil.loadWithPlaceholder(this, courseDetail.getCover(), R.drawable.mycourse_defaultpic, mIvCourseIntroImg);
        // The price helper calls showPrices back with the display price and the original price.
        CoursePriceHelper.formatDisplayPrice(courseDetail, this::showPrices);
        if (ShieldUtil.isShieldMode()) {
            setShieldedStudentCount(courseDetail.getStudentCountLimit(), courseDetail.getStudentNumber());
        } else {
            setStudentCount(courseDetail.getStudentCountLimit(), courseDetail.getStudentNumber());
        }
        // The deadline line is shown only for courses not yet signed up and only when a countdown
        // text exists; the text is computed twice.
        if (courseDetail.isSignedUp()) {
            mTvLiveDeadline.setVisibility(View.GONE);
        } else {
            mTvLiveDeadline.setVisibility(View.VISIBLE);
            mTvLiveDeadline.setText(Utils.getCountdownText(courseDetail.getOffShelfCountDown()));
            mTvLiveDeadline.setVisibility(Utils.getCountdownText(courseDetail.getOffShelfCountDown()) == null ?
                    View.GONE : View.VISIBLE);
        }

        mTvCourseIntroTitle.setText(courseDetail.getName());
        mTvCourseIntroGrade.setText(courseDetail.getGrade());
        // A single session shows one date plus its weekday and time range; more sessions show a
        // start-to-end date range, for example "03月01日-03月20日", and hide the weekday and time.
        mTvCourseIntroDate.setText(courseDetail.getSessionCount() == 1 ?
                DateUtils.formatTime(courseDetail.getStartTime(), "MM月dd日") :
                DateUtils.formatTime(courseDetail.getStartTime(), "MM月dd日") + "-"
                        + DateUtils.formatTime(courseDetail.getEndTime(), "MM月dd日"));
        mTvCourseIntroWeek.setText("周" + DateUtils.getWeekDay(courseDetail.getStartTime()));
        mTvCourseIntroWeek.setVisibility(courseDetail.getSessionCount() == 1 ?
                View.VISIBLE : View.GONE);
        mTvCourseIntroTime.setText(DateUtils.formatTime(courseDetail.getStartTime(), "HH:mm")
                + " ~ " + DateUtils.formatTime(courseDetail.getEndTime(), "HH:mm"));
        mTvCourseIntroTime.setVisibility(courseDetail.getSessionCount() == 1 ?
                View.VISIBLE : View.GONE);
        mTvCourseIntroName.setText(courseDetail.getTeacher().getLiveTeacherName());
        mTvCourseIntroSession.setText(courseDetail.getSessionCount() + "节课");
        mTvLiveCourseState.setText(formatCourseStatus(courseDetail.getCourseStatusCopywriting()));
        if (!courseDetail.getSubject().equals("其他") && !courseDetail.getSubject().isEmpty()) {
            // Any subject other than "其他" or an empty one is cut to its first character for the
            // badge.
            mTvCourseIntroSubject.setText(courseDetail.getSubject().substring(0, 1));
        } else {
            mTvCourseIntroSubject.setText(courseDetail.getSubject());
        }
    }

    private void showPrices(String display, String raw) {
        // The original price is drawn struck through, prefixed with ￥, and hidden when empty;
        // setFlags replaces all of the paint's flags with strike-through and anti-alias.
        setPriceText(display, mTvMoney0);
        mTvMoney1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (TextUtils.isEmpty(raw)) {
            mTvMoney1.setVisibility(View.GONE);
        } else {
            mTvMoney1.setVisibility(View.VISIBLE);
            mTvMoney1.setText("￥" + raw);
        }
    }

    @Override
    public void setCourseConflict(CourseConflict conflict) {
        if (conflict == null) {
            return;
        }
        dismissProgress();
        // With a conflict, "继续" goes on to pay, while back or touching outside logs a cancel
        // event; the negative button only closes the dialog and so does not log it.
        if (conflict.isHasConflict()) {
            DialogUtil.createResMessageDialog(this,
                    ShieldUtil.isShieldMode() ? R.string.shied_conflict_tip : R.string.conflict_tip, "课程冲突")
                    .setPositiveButton("继续", (dialog, which) -> {
                        UmengEvent.onEvent(this, "course_kczy_kccttk_Bjx");
                        goToPay();
                    })
                    .setOnCancelListener((DialogInterface.OnCancelListener) dialog -> UmengEvent.onEvent(this, "course_kczy_kccttk_Bqx"))
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        } else {
            goToPay();
        }
    }

    private void goToPay() {
        // Shield mode submits the order here without study coin or coupon, and the result arrives
        // in setShiedPayOrder; otherwise the detail and any adId are passed to the order screen.
        BuyPathHelp.trackPageWithPath(this, "zbk_kcjs_ljbm_click");
        if (ShieldUtil.isShieldMode()) {
            UmengEvent.onEvent(this, "course_kcddzf_Bqrzf");
            BuyPathHelp.trackPageWithPath(this, "zbk_ddxq_qrzf_click");
            BossStatisticsUtils.logZbk("zbk_ddxq_qrzf_click", courseId);
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("zbk_kcjs_ljbm_click", adId);
                BossStatisticsUtils.logGg("zbk_ddxq_qrzf_click", adId);
            }
            showProgress(getString(R.string.progressloading));
            VoSendPayReq voSendPayReq = new VoSendPayReq();
            voSendPayReq.setUseStudyCoin(UseStudyCoin.None.getValue());
            voSendPayReq.setGoodNo(courseDetail.getGoodNo());
            voSendPayReq.setGoodType(Good.LIVE_COURSE.getValue());
            voSendPayReq.setIp(CommonUtils.getIpAddress());
            voSendPayReq.setPayThrough(LivePref.getLiveGoodType());
            voSendPayReq.setUseLiveCourseDebitCard(2);
            voSendPayReq.setCouponId("");
            courseIntroPresenter.submitPayOrder(voSendPayReq);
        } else {
            Intent intent = new Intent(this, LiveOrderBaseActivity.class);
            PayCourseDetail payCourseDetail = new PayCourseDetail();
            payCourseDetail.setFrom(1);
            payCourseDetail.setCourseDetail(courseDetail);
            payCourseDetail.setId(courseId);
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("zbk_kcjs_ljbm_click", adId);
                payCourseDetail.setAdId(adId);
            }
            intent.putExtra("key_extra_data", payCourseDetail);
            startActivity(intent);
        }
    }

    @Override
    public void setShiedPayOrder(PaymentsResult result) {
        // On success it posts a "live" ReChargeEvent for EventBus subscribers, logs the purchase,
        // shows the sign-up result, marks the course signed up and shows one more student; on
        // failure the message depends on whether this is the student client.
        if (result.isComplete()) {
            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("zbk_gmcg_self_in", adId);
            }
            EventBus.getDefault().post(new ReChargeEvent("live"));
            BossStatisticsUtils.logZbk("zbk_gmcg_self_in", courseId);
            BuyPathHelp.trackPageWithPath(this, "wd_gmcg_self_in");
            UmengEvent.onEvent(this, "course_kcddzf_Pzfcg");
            showSignUpResult(true, courseDetail.isGroupMiniProgram(),
                    courseDetail.getGroupTarget(), courseDetail.getGroupPath());
            courseDetail.setSignedUp(true);
            setShieldedStudentCount(courseDetail.getStudentCountLimit(), courseDetail.getStudentNumber() + 1);
        } else {
            if (HfsApp.getInstance().isStudentClient()) {
                ToastUtils.show(this, "请到乐学家长端领取");
            } else {
                ToastUtils.show(this, "领取失败");
            }
        }
    }

    @Override
    public void showNoRedPacket() {
        mLlTipRedpacket.setVisibility(View.GONE);
    }

    @Override
    public void getRedPacketListSucc(List<CourseCoupons> benefits) {
        // Coupons are sorted by the base class; an empty result hides the tip, and otherwise the
        // tip text and its dialog use the same sorted list.
        List<CourseCoupons> sort = sort(benefits);
        if (ListUtils.isEmpty(sort)) {
            showNoRedPacket();
        } else {
            RedpacketHelper.showCouponText(mTvTipRedpacket, sort);
            mLlTipRedpacket.setVisibility(View.VISIBLE);
            mLlTipRedpacket.setOnClickListener(v -> showRedPacketDialog(sort));
        }
    }

    @Override
    public void updateAds(List<AdData> adDataList, int adSite) {
        if (ListUtils.isEmpty(adDataList)) {
            getAdsFail(adSite);
            return;
        }
        switch (adSite) {
            case 603: {
                mRlTextAd.setVisibility(View.VISIBLE);
                showTextAd(adDataList.get(0));
            }
            break;
            case 604: {
                showImageAd(adDataList.get(0));
            }
            break;
            default:
        }
    }

    private void showTextAd(AdData adData) {
        // The impression is logged when the text is bound; a tap logs and counts the click and
        // opens the ad only if the presenter returns an intent.
        BossStatisticsUtils.getInstance().logGgShow(603, adData.getId());
        mTvTextAd.setText(adData.getText());
        mRlTextAd.setOnClickListener(v -> {
            BossStatisticsUtils.logGgClick(adData.getId());
            HfsCommonPref.countAdClick(adData.getId());
            Intent intent = adPresenter.getAdIntent(context(), adData);
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    private void showImageAd(AdData adData) {
        // The image ad becomes visible and marks imageAdShown only when loading succeeds; a
        // failure logs detail code 2 and hides it. Returning false leaves Glide's normal handling
        // of the target in place.
        GlideUtil.loadWithListener(this, adData.getPicUrl(), mIvImageAd,
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        BossStatisticsUtils.getInstance().logGgShowFailDetail(604, adData.getId(), 2);
                        mIvImageAd.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        BossStatisticsUtils.getInstance().logGgShow(604, adData.getId());
                        mIvImageAd.setVisibility(View.VISIBLE);
                        imageAdShown = true;
                        return false;
                    }
                });
        mIvImageAd.setOnClickListener(v -> {
            BossStatisticsUtils.logGgClick(adData.getId());
            HfsCommonPref.countAdClick(adData.getId());
            Intent intent = adPresenter.getAdIntent(context(), adData);
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void getAdsFail(int adSite) {
        switch (adSite) {
            case 603:
                mRlTextAd.setVisibility(View.GONE);
                break;
            case 604:
                // Resets the flag so dispatchTouchEvent stops showing the image ad again after a
                // touch.
                imageAdShown = false;
                mIvImageAd.setVisibility(View.GONE);
                break;
        }
    }

}
