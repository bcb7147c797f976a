/*
 * Drives the member center screen. It shows whether the user is a current, lapsed or
 * never-subscribed member, renders usage counts, recent reviews, a notice marquee and an expiry
 * warning, and routes taps to recharge, review, calculator, privilege and feature screens.
 * onCreate binds views, starts the review, marquee and payment requests and wires clicks. onResume
 * reloads the membership flag, payment info and usage info through presenters, whose callbacks
 * land in the contract methods here. The header is redrawn from preferences by setMemberInfo: on
 * creation, after payment info is stored, and whenever a ReChargeEvent arrives on the main thread.
 */
package com.allalix.haofenshu.mine.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.error.activity.ErrorSubjectListActivity;
import com.allalix.exam.history.view.HistoryExamActivity;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.presenter.GetLastExamIdPresenter;
import com.allalix.haofenshu.mine.presenter.MemberUserInfoPresenter;
import com.allalix.haofenshu.score.ScoreTask;
import com.allalix.haofenshu.utils.PrefUtil;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.column.AllColumnActivity;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.hfs.mine.presenter.GetPaymentInfoPresenter;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.hfs.raise.activity.IntelligentPracticeStudentActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.FlipperMarqueeView;
import com.allalix.ui.ObservableScrollView;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.member.activity.DetailedReviewActivity;
import com.allalix.user.member.activity.MoneyCalculatorActivity;
import com.allalix.user.member.activity.PrivilegeListActivity;
import com.allalix.user.member.activity.UseReviewActivity;
import com.allalix.user.mine.presenter.RecentReviewPresenter;
import com.allalix.user.recharge.activity.RechargeActivity;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.activities.entity.MemberReview;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.marquee.entity.MarqueeInfo;
import com.allalix.yxrequest.userCenter.entity.MemberUseInfo;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter can open this activity under this path, as well as by an explicit intent.
 */
@Route(path = "/app/memberCenter")
public class MemberCenterActivity extends BaseActivity implements View.OnClickListener, PaymentContract.GetPaymentInfoView, UserCenterContract.MemberCenterView {
    /**
     * Intent extra key. onCreate uses it to read the incoming ad id, and the recharge branches
     * reuse it as the key when forwarding that id to RechargeActivity.
     */
    public static final String AD_ID = "ad_id";

    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.iv_privilege_list)
    ImageView mPrivilegeListIv;
    @BindView(R.id.iv_mine_member_state)
    ImageView mMineMemberStateIv;
    @BindView(R.id.view_pager)
    ViewPager mNotVipViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.tv_red_member_info)
    TextView mRedTextView;
    @BindView(R.id.tv_member_center_bottom)
    TextView mBottomTv;
    @BindView(R.id.rl_member_center_bottom)
    RelativeLayout mBottomRl;
    @BindView(R.id.rl_top_container)
    RelativeLayout mTopContainerRl;
    @BindView(R.id.sl_member_center)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.iv_vip)
    ImageView mVipIv;
    @BindView(R.id.tv_not_vip)
    TextView mNotVipTv;
    @BindView(R.id.is_vip_ll)
    LinearLayout mIsVipLl;
    @BindView(R.id.not_vip_ll)
    LinearLayout mNotVipLl;
    @BindView(R.id.tv_member_time)
    TextView mMemberTimeTv;
    @BindView(R.id.tv_member_vip)
    TextView mMemberVipTv;

    @BindView(R.id.tv_member_recharge_btn)
    TextView mMemberRechargeBtnTv;
    @BindView(R.id.iv_member_center_user_head)
    ImageView mUserHeadIv;
    @BindView(R.id.iv_money)
    ImageView mMoneyIv;
    @BindView(R.id.tv_look_introduce)
    TextView mLookIntroduceTv;
    @BindView(R.id.marquee)
    FlipperMarqueeView mFlipperMarqueeView;
    @BindView(R.id.tv_member_pay_info)
    TextView mPayInfoTextView;
    @BindView(R.id.tv_all_review)
    TextView mAllReviewTv;
    @BindView(R.id.tv_average)
    TextView mAverageTv;

    private RecentReviewPresenter recentReviewPresenter;
    /**
     * Membership flag copied from preferences in onResume. The privilege-page click handlers read
     * it at tap time and append it as "true" or "false" to the web URL, so it reflects the last
     * resume rather than the moment the pages were built.
     */
    private boolean isVip;
    /**
     * Purchase-path value taken from the BuyMemberPathHelp singleton at creation. It is recorded
     * again on every resume while non-null, and the singleton is reset in onDestroy.
     */
    private String memberPath;
    private String adId;
    private MemberUserInfoPresenter memberUserInfoPresenter = new MemberUserInfoPresenter(this);
    /**
     * Height of the top card in pixels. It stays 0 until the window first gains focus, so before
     * that any scroll offset above 0 shows the bottom bar.
     */
    private int topContainerHeight;
    private GetPaymentInfoPresenter getPaymentInfoPresenter;
    private GetLastExamIdPresenter lastExamIdPresenter = new GetLastExamIdPresenter(this);
    private SchoolConfig schoolConfig;
    /**
     * Holds the last styled usage sentence; setRedNumText replaces it on each call.
     */
    private SpannableStringBuilder redText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("wd_hyzx_self_in");
        setContentView(R.layout.activity_member_center);
        ButterKnife.bind(this);
        // The school config must be loaded before setupVipPrivilegeClicks runs, because two of its
        // handlers read it on click.
        schoolConfig = PrefUtil.getSchoolConfig();
        recentReviewPresenter = new RecentReviewPresenter(this);
        memberPath = BuyMemberPathHelp.getInstance().getPath();
        // Requests recent reviews with the argument 3; the result arrives in onGetReview.
        recentReviewPresenter.loadRecentReviews(3);
        this.adId = getIntent().getStringExtra(AD_ID);
        // initListeners also draws the header and creates getPaymentInfoPresenter. onResume calls
        // that presenter, so this must run before the first onResume.
        initListeners();
        // Registration here is paired with unregister in onDestroy, so ReChargeEvent posts reach
        // onReChargeEvent only during that span.
        EventBus.getDefault().register(this);
        getMemberMarquee();
        getPaymemtionInfo();
        // Wires the embedded privilege grid. Its handlers depend on schoolConfig and
        // lastExamIdPresenter, which are set by this point.
        setupVipPrivilegeClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared purchase path so a later screen does not pick up this screen's value.
        BuyMemberPathHelp.getInstance().reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // A recharge can change the stored membership state, so the whole header is redrawn from
        // preferences on the main thread.
        setMemberInfo();
    }

    private void initListeners() {

        mBackIv.setOnClickListener(this);
        mMemberRechargeBtnTv.setOnClickListener(this);
        mBottomRl.setOnClickListener(this);
        mPrivilegeListIv.setOnClickListener(this);
        mMoneyIv.setOnClickListener(this);
        mLookIntroduceTv.setOnClickListener(this);
        mAllReviewTv.setOnClickListener(this);
        //滚动超过顶部卡片高度时显示底部开通栏
        mObservableScrollView.setScrollViewListener((scrollView, l, t, preL, preT)
                -> {
            // Strictly greater test. With a 600 px card, t = 601 shows the bar and t = 600 hides
            // it.
            if (t > topContainerHeight) {
                mBottomRl.setVisibility(View.VISIBLE);
            } else {
                mBottomRl.setVisibility(View.GONE);
            }
        });

        // Draws the header from membership data already in preferences, before any network result
        // arrives.
        setMemberInfo();
        // Created last in this method; onResume relies on it being non-null.
        getPaymentInfoPresenter = new GetPaymentInfoPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != memberPath) {
            BuyMemberPathHelp.recordPath(this, memberPath);
        }

        // Refreshed every time the screen returns to the front so web links carry the current
        // state. The payment and usage loads then re-run, and their callbacks redraw the header
        // and the red usage text.
        isVip = HfsCommonPref.isMember();
        getPaymentInfoPresenter.loadPaymentInfo();
        memberUserInfoPresenter.loadMemberUseInfo();
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent per tap; only the branches that call setClass use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_introduce:
                Toast.makeText(this, "特权介绍", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_all_review:
                UmengEvent.onEvent(this, "value_hyzx_Bqbpj");
                intent.setClass(this, UseReviewActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_money:
                UmengEvent.onEvent(this, "value_hyzx_Bsqjsq");
                LogUtils.trackEvent("wd_hyzx_sqjsq_click");
                intent.setClass(this, MoneyCalculatorActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_privilege_list:
                UmengEvent.onEvent(this, "value_hyzx_Bhytqdb");
                LogUtils.trackEvent("wd_hyzx_hytqdb_click");
                intent.setClass(this, PrivilegeListActivity.class);
                LogUtils.trackEvent("hy110_wd_hyzx_tqjs_click");
                startActivity(intent);
                break;
            case R.id.tv_member_recharge_btn:
                UmengEvent.onEvent(this, "value_hyzx_Bkthy1");
                // Opening a membership needs a bound student. Without one a message dialog shows
                // and no screen opens.
                if (!App.isBindStudent()) {
                    DialogUtil.showMessageDialog(this, "需要先绑定学生才能使用会员功能");
                    return;
                }
                intent.setClass(this, RechargeActivity.class);
                intent.putExtra("extra_page", 0);
                // The ad id is logged against the click and forwarded only when non-empty, so
                // RechargeActivity gets the AD_ID extra only if this screen was opened with one.
                if (!TextUtils.isEmpty(adId)) {
                    BossStatisticsUtils.logGg("wd_hyzx_kthy_click", adId);
                    intent.putExtra(AD_ID, adId);
                }
                // Logs the purchase path under the same click key whether or not an ad id exists.
                BuyMemberPathHelp.logPath(this, "wd_hyzx_kthy_click");
                startActivity(intent);
                break;
            case R.id.rl_member_center_bottom:
                // The floating bottom bar does the same as the header recharge button; only the
                // Umeng event name differs.
                UmengEvent.onEvent(this, "value_hyzx_Bkthy2");

                if (!App.isBindStudent()) {
                    DialogUtil.showMessageDialog(this, "需要先绑定学生才能使用会员功能");
                    return;
                }
                intent.setClass(this, RechargeActivity.class);
                intent.putExtra("extra_page", 0);
                if (!TextUtils.isEmpty(adId)) {
                    BossStatisticsUtils.logGg("wd_hyzx_kthy_click", adId);
                    intent.putExtra(AD_ID, adId);
                }
                BuyMemberPathHelp.logPath(this, "wd_hyzx_kthy_click");
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    public void onGetPaymentInfo(RePaymentInfo rePaymentInfo) {
        // Null results are ignored, leaving the header as it was.
        if (rePaymentInfo != null) {
            //存储用户会员相关的信息
            HfsCommonPref.savePaymentInfo(rePaymentInfo);
            // The redraw runs after the store because setMemberInfo reads membership state back
            // from preferences, not from this object.
            setMemberInfo();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The height is read once the window has focus, when layout has produced a measured size;
        // an earlier read can give 0.
        if (hasFocus) {
            topContainerHeight = mTopContainerRl.getHeight();
        }
    }

    @Override
    public void onGetMemberUseInfo(MemberUseInfo file) {
        // Passes the usage counts straight to the red-text renderer.
        setRedNumText(file);
    }

    @Override
    public void onGetReview(MemberReview file) {
        if (file != null) {
            showReview(file);
        }
    }

    @Override
    public void onGetLastExamId(String examId) {
        // An empty id or the value "-1" counts as no exam: a toast shows and no report opens.
        if (TextUtils.isEmpty(examId) || examId.equals("-1")) {
            ToastUtils.show(this, "暂无考试");
            return;
        }
        // The report screen receives the id under "extra_examid".
        Intent intent = new Intent(this, ScoreReportActivity.class);
        intent.putExtra("extra_examid", examId);
        startActivity(intent);
    }

    //设置评价
    private void showReview(MemberReview file) {
        TextView teTextView = (TextView) findViewById(R.id.tv_total_review);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.rb_member_center);
        List<MemberReview.CommentsBean> comments = file.getComments();
        // Shows the total in the header, e.g. a total of 57 gives "使用评价(57)". The average fills
        // the stars and the text, e.g. 4.5 gives "4.5分".
        teTextView.setText("使用评价(" + file.getTotal() + ")");
        ratingBar.setRating(file.getAvgScore());
        mAverageTv.setText(String.valueOf(file.getAvgScore()) + "分");
        LinearLayout reviewLl = (LinearLayout) findViewById(R.id.ll_three_review);
        // Clearing first makes repeated calls replace the rows instead of appending to the old
        // ones.
        reviewLl.removeAllViews();
        //根据评论数量添加评价条目
        for (int i = 0; i < comments.size(); i++) {
            // Declared final so each row's click handler opens DetailedReviewActivity with its own
            // comment.
            final MemberReview.CommentsBean data = comments.get(i);
            // Inflated against reviewLl with attachToRoot false, so it gets that parent's layout
            // params. It is added explicitly at the end of the loop.
            View view = LayoutInflater.from(this).inflate(R.layout.view_add_review, reviewLl, false);
            TextView userName = (TextView) view.findViewById(R.id.tv_user_name);
            TextView userSchool = (TextView) view.findViewById(R.id.tv_user_school);
            TextView userReview = (TextView) view.findViewById(R.id.tv_comment);
            TextView reviewReviewTime = (TextView) view.findViewById(R.id.tv_review_time);
            userName.setText(data.getName());

            reviewReviewTime.setText(DateUtils.formatDate(data.getCommentTime()));
            userSchool.setText(data.getSchoolName());
            userReview.setText(data.getComment());
            view.setOnClickListener(v -> DetailedReviewActivity.actionStart(MemberCenterActivity.this, data));
            float score = data.getScore();
            RatingBar ratingBarItem = (RatingBar) view.findViewById(R.id.item_rb);
            ratingBarItem.setRating(score);
            reviewLl.addView(view);
        }
    }

    /**
     * 设置红色数字样式
     */
    public void setRedNumText(MemberUseInfo memberUseInfo) {
        int attendPaperCount = memberUseInfo.getAttendPaperCount();

        int weakKnowledgeCount = memberUseInfo.getWeakKnowledgeCount();


        // Fixed text surrounds the two numbers, and the span offsets below are counted from that
        // fixed text.
        redText = new SpannableStringBuilder("已考试" + attendPaperCount + "科，累计" + weakKnowledgeCount + "薄弱知识点，更多学习问题等你来消灭");

        // The first red span starts after the 3-character prefix and covers the exam-count digits.
        // For 12 exams and 5 weak points the text is "已考试12科，累计5…", so "12" sits at [3,5).
        redText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.r01)),
                3, String.valueOf(attendPaperCount).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span skips the 3-character prefix, the count digits and the 4 characters
        // "科，累计", hence length + 7. In the example it covers "5" at [9,10).
        redText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.r01)), String.valueOf(attendPaperCount).length() + 7,
                String.valueOf(attendPaperCount).length() + 7 + String.valueOf(weakKnowledgeCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRedTextView.setText(redText);
    }

    //会员跑马灯公告
    public void getMemberMarquee() {
        // Failed results are filtered out, so onResult only sees successful responses. The
        // subscription is handed to addDisposable.
        addDisposable(new ScoreTask().fetchMarquee()
                .compose(YxSchedulers.switchSchedulers())
                .filter(YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<MarqueeInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<MarqueeInfo>> result) {
                        setMarqueeList(result.getData());
                    }
                }));

    }

    public void setMarqueeList(List<MarqueeInfo> list) {
        // When CommonUtils.isEmpty reports the list as empty, the marquee is left untouched.
        if (!CommonUtils.isEmpty(list)) {
            List<String> messageList = new ArrayList<>();
            for (MarqueeInfo marqueeInfo : list) {
                String information = marqueeInfo.getInformation();
                // Blank entries are skipped, so a list made only of blank entries starts the
                // marquee with an empty message list.
                if (!TextUtils.isEmpty(information))
                    messageList.add(information);
            }
            mFlipperMarqueeView.startWithList(messageList,
                    R.anim.member_marquee_bottom_in,
                    R.anim.member_marquee_top_out);
        }
    }

    public void getPaymemtionInfo() {
        // This request is separate from the presenter load. It only drives the expiry notice and
        // runs once, from onCreate.
        addDisposable(new PaymentsTask().getUserPaymentInfo()
                .filter(YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<RePaymentInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<RePaymentInfo> result) {
                        if (result.getData().isMemberToBeExpire()) {//即将到期
                            mPayInfoTextView.setVisibility(View.VISIBLE);
                            long lastMemberEnd = result.getData().getLastMemberEnd();

                            // The count includes both ends: the day difference between the server
                            // timestamp and the member end, plus 1. A difference of 0 reads
                            // "还有1天到期" and a difference of 6 reads 7. The server timestamp is used
                            // instead of the device clock.
                            int day = DateUtils.daysBetween(result.getData().getTimestamp(), lastMemberEnd) + 1;
                            mPayInfoTextView.setText("还有" + day + "天到期");
                        }
                    }
                }));
    }

    public void setMemberInfo() {
        // The member branch shows renewal text, the formatted expiry date from PrefUtil, the
        // student name or a placeholder, the member icon and card background.
        if (HfsCommonPref.isMember()) {

            mVipIv.setVisibility(View.VISIBLE);
            mNotVipTv.setVisibility(View.GONE);
            mIsVipLl.setVisibility(View.VISIBLE);
            mNotVipLl.setVisibility(View.GONE);
            mMemberRechargeBtnTv.setText("续费会员");
            mBottomTv.setText("续费会员");
            long expireTime = PrefUtil.getMemberEndTime();
            mMemberTimeTv.setText("到期时间：" + DateUtils.formatDate(expireTime));
            if (HfsCommonPref.hasBindStudent()) {
                mMemberVipTv.setText(HfsCommonPref.getStudentName());
            } else {
                mMemberVipTv.setText("未绑定学生");
            }
            mMemberRechargeBtnTv.setTextColor(ContextCompat.getColor(this, R.color.y11));


            mMineMemberStateIv.setImageResource(R.drawable.vip_icon_viphuiyuan);

            GlideUtil.loadImage(this, HfsCommonPref.getAvatar(), R.drawable.bitmap_student, mUserHeadIv);
            mTopContainerRl.setBackgroundResource(R.drawable.vip_bg_hycard);
        } else {
            // The two-page privilege pager is rebuilt with fresh views and listeners every time
            // this branch runs.
            setupNotVipView();
            mVipIv.setVisibility(View.GONE);
            mNotVipTv.setVisibility(View.VISIBLE);
            mIsVipLl.setVisibility(View.GONE);
            mNotVipLl.setVisibility(View.VISIBLE);

            // A stored end time of 0 selects the never-subscribed copy below; any other value
            // selects the expired copy.
            if (PrefUtil.getMemberEndTime() != 0) {
                mMemberRechargeBtnTv.setText("点击开通会员");
                mBottomTv.setText("点击开通会员");
                mMemberTimeTv.setText("您的会员已过期");
                mTopContainerRl.setBackgroundResource(R.drawable.vip_bg_fhycard);
                //判断有无绑定学生
                if (HfsCommonPref.hasBindStudent()) {
                    mMemberVipTv.setText(HfsCommonPref.getStudentName());
                } else {
                    mMemberVipTv.setText("未绑定学生");
                }
                mMemberRechargeBtnTv.setTextColor(ContextCompat.getColor(this, R.color.r12));
                mMineMemberStateIv.setImageResource(R.drawable.mine_icon_member_none);
                GlideUtil.loadImage(this, HfsCommonPref.getAvatar(), R.drawable.bitmap_student, mUserHeadIv);
            } else {
                // The button is disabled when the student name is empty and enabled otherwise. The
                // text colour is the same in both cases.
                if (HfsCommonPref.getStudentName().isEmpty()){
                    mMemberRechargeBtnTv.setEnabled(false);
                    mMemberRechargeBtnTv.setTextColor(ContextCompat.getColor(this, R.color.r12));
                }else {
                    mMemberRechargeBtnTv.setTextColor(ContextCompat.getColor(this, R.color.r12));
                    mMemberRechargeBtnTv.setEnabled(true);
                }
                mMineMemberStateIv.setImageResource(R.drawable.mine_icon_member_none);
                GlideUtil.loadImage(this, HfsCommonPref.getAvatar(), R.drawable.bitmap_student, mUserHeadIv);
                mMemberRechargeBtnTv.setText("点击开通会员");
                mMemberVipTv.setText("成为会员，快人一步");
                mBottomTv.setText("点击开通会员");
                mTopContainerRl.setBackgroundResource(R.drawable.vip_bg_fhycard);
                mMemberTimeTv.setText("掌握高效学习方法，每天不到1元");

            }

        }


    }

    private void setupNotVipView() {
        // Holds the two pages inflated once here. The adapter returns these same instances instead
        // of creating new ones.
        final List<View> views = new ArrayList<>();
        View vipPrivilegeView = LayoutInflater.from(this).inflate(R.layout.fragment_is_vip_privilege, null);
        View notVipPrivilegeView = LayoutInflater.from(this).inflate(R.layout.fragment_not_vip_privilege, null);
        // One Intent is shared by all twelve handlers below. Each tap overwrites its "url" extra
        // before starting the web screen.
        Intent intent = new Intent(this, WebViewActivity.class);
        //按钮点击打开新页面
        vipPrivilegeView.findViewById(R.id.rl_exam_score).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_ksfs_click");
            // buildWebUrl gets the path with its type value, and isVip is appended to the returned
            // string, e.g. "…isMember=" + false gives "…isMember=false".
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=1&isMember=") + isVip);
            startActivity(intent);
        });
        vipPrivilegeView.findViewById(R.id.rl_score_analysis).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_cjbg_click");

            LogUtils.trackEvent("wd_hyzx_cjfx_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=2&isMember=") + isVip);
            startActivity(intent);
        });
        vipPrivilegeView.findViewById(R.id.rl_ctb).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_ctb_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=3&isMember=") + isVip);
            startActivity(intent);
        });

        vipPrivilegeView.findViewById(R.id.rl_intelligence_exercise).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_znlx_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=4&isMember=") + isVip);
            startActivity(intent);
        });
        vipPrivilegeView.findViewById(R.id.rl_column).setOnClickListener(v -> {
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=7&isMember=") + isVip);
            startActivity(intent);
        });
        vipPrivilegeView.findViewById(R.id.rl_live_course).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_zbk_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=6&isMember=") + isVip);
            startActivity(intent);
        });

        // The same six entries, with the same type values, on the non-member page. Event logging
        // differs per entry.
        notVipPrivilegeView.findViewById(R.id.rl_exam_score).setOnClickListener(v -> {
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=1&isMember=") + isVip);
            startActivity(intent);
        });
        notVipPrivilegeView.findViewById(R.id.rl_score_analysis).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_cjbg_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=2&isMember=") + isVip);
            startActivity(intent);
        });
        notVipPrivilegeView.findViewById(R.id.rl_ctb).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_ctb_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=3&isMember=") + isVip);
            startActivity(intent);
        });
        notVipPrivilegeView.findViewById(R.id.rl_intelligence_exercise).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_znlx_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=4&isMember=") + isVip);
            startActivity(intent);
        });
        notVipPrivilegeView.findViewById(R.id.rl_column).setOnClickListener(v -> {
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=7&isMember=") + isVip);
            startActivity(intent);
        });
        notVipPrivilegeView.findViewById(R.id.rl_live_course).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_zbk_click");
            intent.putExtra("url", Constants.buildWebUrl("#/privilegeIntroduce?type=6&isMember=") + isVip);
            startActivity(intent);
        });
        views.add(vipPrivilegeView);
        views.add(notVipPrivilegeView);
        mNotVipViewPager.setAdapter(new PagerAdapter() {

            // Titles are computed once, when the adapter is created. The first title depends on
            // the client config's getIsRankDegreeShow; the second is fixed.
            private String[] titles = buildTitles();

            private String[] buildTitles() {
                if (HfsCommonPref.getClientConfig().getIsRankDegreeShow()) {
                    return new String[]{"会员特权", "普通用户"};
                }

                return new String[]{"会员专享", "普通用户"};
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //创建view
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //销毁view
                container.removeView(views.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Creates one tab per page, titled from getPageTitle.
        mTabLayout.setupWithViewPager(mNotVipViewPager);
        // Tab 0 gets a custom view with fixed text and icon from createTabView.
        if (null != mTabLayout && null != mTabLayout.getTabAt(0))
            mTabLayout.getTabAt(0).setCustomView(createTabView("会员专享", R.drawable.vip_icon_tuijian));

        // Besides moving the pager, the listener logs a separate event per tab. Tabs are matched
        // by identity against indices 0 and 1.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == mTabLayout.getTabAt(0)) {
                    mNotVipViewPager.setCurrentItem(0);
                    UmengEvent.onEvent(MemberCenterActivity.this, "value_hyzx_Vhy_Bhyzx");
                    LogUtils.trackEvent("wd_hyzx_hyzx_click");
                }

                if (tab == mTabLayout.getTabAt(1)) {
                    mNotVipViewPager.setCurrentItem(1);
                    UmengEvent.onEvent(MemberCenterActivity.this, "value_hyzx_Vhy_Bptyh");
                    LogUtils.trackEvent("wd_hyzx_ptyh_click");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View createTabView(String tabText, int drawableId) {
        // Inflated without a parent; the view is attached when the tab takes it as its custom
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_member_center, null);
        TextView textView = (TextView) view.findViewById(R.id.tabtext);
        textView.setText(tabText);
        ImageView imageView = (ImageView) view.findViewById(R.id.tabicon);
        imageView.setImageResource(drawableId);
        return view;
    }


    /**
     * Handlers on the grid nested under R.id.vip_privilege open the features themselves rather
     * than the web introduction pages.
     */
    private void setupVipPrivilegeClicks() {
        //按钮点击打开新页面
        findViewById(R.id.vip_privilege).findViewById(R.id.rl_exam_score).setOnClickListener(v -> {
            // The exam history opens only when the school config enables score checking; otherwise
            // a dialog explains the service is unavailable.
            if (schoolConfig.isScoreCheck()) {
                startActivity(new Intent(this, HistoryExamActivity.class));
            } else {
                DialogUtil.showTitledTextDialog(this, "你所在学校暂无此服务", "提示");
            }
        });
        findViewById(R.id.vip_privilege).findViewById(R.id.rl_score_analysis).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_cjbg_click");
            if (schoolConfig.isScoreCheck()) {
                // Does not open a screen directly. It asks the presenter for the latest exam id,
                // and onGetLastExamId then opens the report or shows the no-exam toast.
                lastExamIdPresenter.loadLastExamId();
            } else {
                DialogUtil.showTitledTextDialog(this, "你所在学校暂无此服务", "提示");
            }
        });

        findViewById(R.id.vip_privilege).findViewById(R.id.rl_ctb).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_ctb_click");
            startActivity(new Intent(this, ErrorSubjectListActivity.class));
        });

        findViewById(R.id.vip_privilege).findViewById(R.id.rl_intelligence_exercise).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_znlx_click");
            startActivity(new Intent(this, IntelligentPracticeStudentActivity.class));
        });
        findViewById(R.id.vip_privilege).findViewById(R.id.rl_column).setOnClickListener(v -> {
            Intent intent = new Intent(this, AllColumnActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.vip_privilege).findViewById(R.id.rl_live_course).setOnClickListener(v -> {
            LogUtils.trackEvent("wd_hyzx_zbk_click");
            Intent intent = new Intent(this, MainActivity.class);
            // Opens the main screen with "launch_tab_key" 1. This activity then finishes, so back
            // does not return here.
            intent.putExtra("launch_tab_key", 1);
            startActivity(intent);
            finish();
        });
    }
}
