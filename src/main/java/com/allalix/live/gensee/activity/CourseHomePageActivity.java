/*
 * Shows the home page of one live course: its name, teacher and session count, the list of
 * sessions, a card for the next session, and a QQ group entry. onCreate reads the launch extras
 * and starts two presenter loads. The presenter answers through showCourseDetail and
 * showLiveHomePage, and the second of these draws the page from the LiveHomePage it receives.
 * Session rows play replays through liveHelper. The next-session button joins the live class, but
 * only within 10 minutes of the start. The back icon and the back key both go to the main screen
 * when the page was opened after a payment.
 */
package com.allalix.live.gensee.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.allalix.button.YxButtonF;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.LiveBuyEvent;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.QQUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.base.CourseListener;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveCourseHomePresenter;
import com.allalix.live.gensee.utils.LiveHelper;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.live.gensee.view.JoinGroupDialog;
import com.allalix.ui.TextTagSpan;
import com.allalix.ui.Truss;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.LiveHomePage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播课程主页：课程信息、课节列表及下一节课
 */

public class CourseHomePageActivity extends BaseActivity implements CourseListener, LiveContract.LiveCourseHomeView {

    /**
     * Keys for the launch extras, which initIntentData reads. EXTRA_COURSEID is also put on the
     * Intent that opens CourseIntroductionActivity.
     */
    public static final String EXTRA_COURSEID = "extra_courseid";
    public static final String EXTRA_COST = "extra_cost";
    public static final String EXTRA_SHOW_DIALOG = "extra_show_dialog";
    public static final String EXTRA_HAS_MINI_PROGRAM = "extra_has_mini_program";
    public static final String EXTRA_GROUP_TARGET = "extra_group_target";
    public static final String EXTRA_GROUP_PATH = "extra_group_path";
    public static final String EXTRA_FROM_PAY_SUCCESS = "extra_from_pay_success";
    /**
     * These views are injected by ButterKnife.bind in onCreate. They are null before binding and
     * after unbind.
     */
    @BindView(R2.id.tv_course_name)
    TextView mCourseNameTv;
    @BindView(R2.id.tv_course_teacher_name)
    TextView mCourseTeacherTv;
    @BindView(R2.id.tv_qq_group)
    TextView mQQgroupTv;
    @BindView(R2.id.title)
    YxTitleBar1b mTitle;
    @BindView(R2.id.ll_all_course)
    LinearLayout mLinearLayout;
    @BindView(R2.id.ll_next_course)
    LinearLayout mNextLinearLayout;
    @BindView(R2.id.tv_next_course)
    TextView mNextCourseTv;
    @BindView(R2.id.tv_next_course_name)
    TextView mNextCourseNameTv;
    @BindView(R2.id.tv_next_course_date)
    TextView mNextCourseDateTv;
    @BindView(R2.id.tv_next_course_day)
    TextView mNextCourseDayTv;
    @BindView(R2.id.tv_next_course_join_class)
    YxButtonF mJoinClassTv;
    @BindView(R2.id.rl_join_qq)
    RelativeLayout mRlJoinQq;
    /**
     * Read from the launch Intent. It is used for both presenter loads, every statistics call and
     * each CourseInfo built on this page.
     */
    private String courseId;
    private CourseDetail courseDetail;
    private LiveHelper liveHelper;
    /**
     * Stays null until showLiveHomePage runs. openQqGroup checks for null; showCourseInfo,
     * showSessionList and showNextCourse expect it to be set.
     */
    private LiveHomePage liveHomePage;
    /**
     * Price from the Intent, 0 when absent. Only the test cost <= 0 is used, as the first argument
     * to the join dialog.
     */
    private float cost;
    private boolean showJoinDialog;
    private boolean hasMiniProgram;
    private String groupTarget;
    private String groupPath;
    /**
     * Wall-clock time of the last onResume. onPause subtracts it to get how long each visible
     * stretch lasted.
     */
    private long resumeTime;

    /**
     * The value 0 means unset. getCurrentTime fills it from the device clock on first use, and
     * showCourseDetail overwrites it with the course detail's timestamp.
     */
    long currentTime = 0l;
    /**
     * Decides whether the back icon and the back key call backToMain or just finish.
     */
    private boolean fromPaySuccess = false;

    /**
     * Created on the first showJoinGroupDialog with showJoinDialog true, and dismissed in
     * onDestroy.
     */
    protected JoinGroupDialog joinGroupDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_homepage);
        // Binding must come before initIntentData, which sets a click listener on mTitle.
        ButterKnife.bind(this);
        initIntentData();
        // courseId is read in initIntentData, so this log call and loadCourseData must follow it.
        BossStatisticsUtils.logZbk("zbk_kczy_self_in", courseId);
        loadCourseData();
        // liveHelper is assigned after the loads start. It is used only inside click listeners
        // that are attached once the home page data has been drawn.
        liveHelper = new LiveHelper(getRxManager());
    }

    private void initIntentData() {
        Intent intent = getIntent();
        fromPaySuccess = intent.getBooleanExtra(EXTRA_FROM_PAY_SUCCESS, false);
        // The title's back icon follows the same rule as onBackPressed: go to the main screen
        // after a payment, otherwise finish.
        mTitle.getLeftIconView().setOnClickListener((_view) -> {
            if (fromPaySuccess) {
                backToMain();
            } else {
                finish();
            }
        });
        courseId = intent.getStringExtra(EXTRA_COURSEID);
        cost = intent.getFloatExtra(EXTRA_COST, 0);
        showJoinDialog = intent.getBooleanExtra(EXTRA_SHOW_DIALOG, false);
        hasMiniProgram = intent.getBooleanExtra(EXTRA_HAS_MINI_PROGRAM, false);
        groupTarget = intent.getStringExtra(EXTRA_GROUP_TARGET);
        groupPath = intent.getStringExtra(EXTRA_GROUP_PATH);

        // The dialog is decided from the Intent extras alone, during onCreate, before any course
        // data arrives.
        showJoinGroupDialog();
    }

    protected void showJoinGroupDialog() {
        if (showJoinDialog) {
            if (joinGroupDialog == null) {
                joinGroupDialog = new JoinGroupDialog(this);
            }
            UmengEvent.onEvent(this, "course_zbk_Pzfcg");
            // The first argument is true for a free or zero-priced course; for example, cost 0
            // gives true and cost 9.9 gives false.
            joinGroupDialog.showJoinDialog(cost <= 0, hasMiniProgram, groupTarget, groupPath);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: resumed at 1,000 ms and paused at 61,000 ms, so 60,000 ms is logged for this
        // course.
        long resumeDuration = System.currentTimeMillis() - resumeTime;
        BossStatisticsUtils.logZbkCount("zbk_kczy_self_stay", courseId, resumeDuration);

    }

    @Override
    protected void onDestroy() {
        // The join dialog is closed while the activity is being torn down, before super.onDestroy.
        if (joinGroupDialog != null) {
            joinGroupDialog.dismissDialog();
        }
        super.onDestroy();
    }

    private void loadCourseData() {
        // The overlay is hidden by whichever of showCourseDetail or showLiveHomePage runs first.
        setProgressVisible(true);
        // A separate presenter is created for each request. The results come back through the two
        // show callbacks of LiveCourseHomeView.
        new LiveCourseHomePresenter(this).loadCourseDetail(courseId);
        new LiveCourseHomePresenter(this).loadLiveHomePage(courseId);
    }

    /**
     * 下一节课布局
     */
    private void showNextCourse() {
        // Only called when getCurrentSession is non-null; showCourseInfo checks this before
        // calling.
        LiveHomePage.CurrentSessionBean session = liveHomePage.getCurrentSession();
        mNextLinearLayout.setVisibility(View.VISIBLE);
        mNextCourseTv.setText("下一次课 第" + session.getSessionOrder() + "节");
        mNextCourseNameTv.setText(session.getName());
        // Builds the month and day, then "周" with the weekday from DateUtils, then the start and
        // end times as HH:mm separated by "~".
        mNextCourseDateTv.setText(DateUtils.formatDate(session.getStartTime(), "MM月dd日")
                + " 周" + DateUtils.getDayOfWeek(session.getStartTime())
                + " " + DateUtils.formatDate(session.getStartTime(), "HH:mm")
                + "~" + DateUtils.formatDate(session.getEndTime(), "HH:mm"));
        // The day label is computed against the server time from YxServerAPI, while the join rule
        // below uses the page's own timestamp.
        mNextCourseDayTv.setText(Utils.getCourseDayText(
                session.getStartTime(), session.getEndTime(), YxServerAPI.getServerTime()));
        // Despite its name, endTime is the number of milliseconds from the page timestamp to the
        // session start, and it is negative once the session has begun. Example: a start at 19:00
        // and a timestamp of 18:55 give 300000, which is at most 600000, so joining is allowed. A
        // timestamp of 18:00 gives 3600000, which blocks joining.
        long endTime = session.getStartTime() - liveHomePage.getTimestamp();
        if (endTime > 600000l) {
            // Only the colour changes. The button stays clickable and the listener makes the
            // decision.
            mJoinClassTv.setBackgroundColor(mJoinClassTv.getSolidDisableColor());
        }
        // endTime is fixed when the card is drawn, so a tap is judged against the page timestamp
        // and not against the time of the tap. The button does not open on its own while the page
        // stays on screen.
        mJoinClassTv.setOnClickListener((_view) -> {
            if (endTime <= 600000l) {//距离上课时间不超过10分钟
                CourseInfo info = new CourseInfo();
                info.setCourseId(courseId);
                info.setMtgKey(session.getMtgKey());
                info.setName(session.getName());
                liveHelper.loadLive(this, info, "course_kczy_Bjrjs");
                return;
            }
            ToastUtils.show(this, "教室将在课前10分钟开放");
        });

    }

    /**
     * 传入session，配置title
     */
    private void setSessionTitle(boolean isAuthCourse, String name, TextView textView) {

        // The span is pushed before "回放" is appended and popped right after it, so the tag style
        // covers only that word and not the name.
        Truss truss = new Truss();
        //回放标签

        if (isAuthCourse) {
            // Draws a 27×14 dp tag with 9 sp text and a 6 dp padding. Callers pass the session's
            // isReplayReady as isAuthCourse.
            truss.pushSpan(new TextTagSpan(this,
                    CommonUtils.dp2px(27), CommonUtils.dp2px(14))
                    .setTextPadding(CommonUtils.dp2px(6))
                    .setTextColor(getResources().getColor(R.color.r01))
                    .setTextSize((float) CommonUtils.sp2px(9))
                    .setBackgroundResource(R.drawable.bg_live_paysuccess_fully_btn_join_qq))
                    .append("回放")
                    .popSpan();
        }

        truss.append(name);
        textView.setText(truss.build());
    }

    /**
     * 展示session列表
     */
    private void showSessionList() {
        // Old rows are removed first, so redrawing the list does not duplicate sessions.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < liveHomePage.getSessions().size(); i++) {
            // The row is inflated with attachToRoot false, so it gets the container's layout
            // params but is added only at the end, after its listener is set.
            View layout_course = LayoutInflater.from(this)
                    .inflate(R.layout.live_item_course_home_page, mLinearLayout, false);
            TextView tv_number = (TextView) layout_course.findViewById(R.id.tv_number);
            TextView tv_course_name = (TextView) layout_course.findViewById(R.id.tv_course_name);
            LiveHomePage.SessionsBean sessionsBean = liveHomePage.getSessions().get(i);
            String name = sessionsBean.getName();
            String month = DateUtils.formatDate(sessionsBean.getStartTime(), "MM月dd日");
            String week = DateUtils.getWeekText(sessionsBean.getStartTime());
            String time = DateUtils.formatDate(sessionsBean.getStartTime(), "HH:mm")
                    + "~" + DateUtils.formatDate(sessionsBean.getEndTime(), "HH:mm");
            View layout_month = layout_course.findViewById(R.id.layout_month);
            // Only the month cell hides its divider, and only that cell gets the clock icon below.
            layout_month.findViewById(R.id.divider).setVisibility(View.GONE);

            TextView tv_month = (TextView) layout_month.findViewById(R.id.tv_info);
            setTimeDrawable(tv_month);
            TextView tv_week = (TextView) layout_course.findViewById(R.id.layout_week).findViewById(R.id.tv_info);
            TextView tv_time = (TextView) layout_course.findViewById(R.id.layout_time).findViewById(R.id.tv_info);
            tv_month.setText(month);
            tv_week.setText(week);
            tv_time.setText(time);
            setSessionTitle(sessionsBean.isReplayReady(), name, tv_course_name);
            // Pads single-digit orders with a leading zero: 3 becomes "03", while 12 stays "12".
            tv_number.setText(sessionsBean.getSessionOrder() < 10 ? "0" + sessionsBean.getSessionOrder() : String.valueOf(sessionsBean.getSessionOrder()));
            // Each row has its own CourseInfo, which is captured by that row's click listener.
            final CourseInfo info = new CourseInfo();
            info.setCourseId(courseId);
            info.setMtgKey(sessionsBean.getMtgKey());
            info.setName(sessionsBean.getName());
            info.setCourseOrder(sessionsBean.getSessionOrder());
            layout_course.setOnClickListener((_view) -> {
                UmengEvent.onEvent(this, "course_kczy_Bzykj");
                BossStatisticsUtils.logZbk("zbk_kczy_mykj_click", info.getCourseId()
                        + "_" + info.getCourseOrder());
                // A session that starts after the page timestamp shows the not-started message. A
                // session at or before it loads the replay through liveHelper.
                if (sessionsBean.getStartTime() > liveHomePage.getTimestamp()) {
                    ToastUtils.show(this, getString(R.string.not_begin_to_play));
                } else {
                    liveHelper.loadReplayQuietly(this, info);
                }

            });

            mLinearLayout.addView(layout_course);
        }

    }

    /**
     * 设置中间的时间前面的时间图标
     */
    private void setTimeDrawable(TextView tv_info) {
        Drawable drawable_time = ContextCompat.getDrawable(this, R.drawable.live_icon_time);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size first.
        drawable_time.setBounds(0, 0, drawable_time.getMinimumWidth(), drawable_time.getMinimumHeight());
        tv_info.setCompoundDrawablePadding(CommonUtils.dp2px(6));
        tv_info.setCompoundDrawables(drawable_time, null, null, null);

    }

    /**
     * 设置课程简介
     */
    private void showCourseInfo() {
        mCourseNameTv.setText(liveHomePage.getName());
        // A null or empty nickname becomes "" so the text reads "主讲老师" followed by spaces and the
        // count.
        String teacher = TextUtils.isEmpty(liveHomePage.getTeacherNick()) ? "" : liveHomePage.getTeacherNick();
        String sessionCount = teacher + "   " + "共" + liveHomePage.getSessionCount() + "节课";
        SpannableString ss = new SpannableString("主讲老师   " + sessionCount);
        // The colour span starts where sessionCount begins. Example: teacher "Li" and 8 sessions
        // give sessionCount "Li   共8节课" (9 chars) after a 7-char prefix, so chars 7 to 16 are
        // coloured.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c23)),
                ss.length() - sessionCount.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCourseTeacherTv.setText(ss);
        mQQgroupTv.setText("直播课QQ群：" + liveHomePage.getQQ());
        // The session list is always redrawn. The next-session card is shown only when there is a
        // current session, and hidden otherwise.
        showSessionList();
        if (liveHomePage.getCurrentSession() != null) {
            showNextCourse();
        } else {
            mNextLinearLayout.setVisibility(View.GONE);
        }

        // A group-chat status of 1 shows the QQ join row; any other value hides it.
        if (liveHomePage.getGroupChatStatus() == 1) {
            mRlJoinQq.setVisibility(View.VISIBLE);

        } else {
            mRlJoinQq.setVisibility(View.GONE);
        }

    }

    @Override
    public void setOutlines(List<CourseOutline> courseOutlines) {
        if (courseOutlines != null && courseOutlines.size() > 0) {
            for (int i = 0; i < courseOutlines.size(); i++) {
                if (courseOutlines.get(i).getEndTime() > currentTime) {
                    break;
                }
            }
        }
    }

    @Override
    public long getCurrentTime() {
        // Because 0 marks "unset", a timestamp already set by showCourseDetail is returned
        // unchanged.
        if (currentTime == 0l) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    /**
     * 切换读取进度条UI
     *
     * @param visible　显示/隐藏
     */
    private void setProgressVisible(boolean visible) {
        // The overlay is looked up by id on every call rather than held in a bound field.
        findViewById(R.id.rl_progress_course).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCourseDetail(CourseDetail courseDetail) {
        setProgressVisible(false);
        this.courseDetail = courseDetail;
        // The detail's timestamp takes the place of any device time cached earlier by
        // getCurrentTime.
        currentTime = this.courseDetail.getTimestamp();
        refreshData();
    }

    @Override
    public void showLiveHomePage(LiveHomePage liveHomePage) {
        setProgressVisible(false);
        this.liveHomePage = liveHomePage;
        // All the visible course content is drawn from this callback. showCourseDetail only stores
        // its data.
        showCourseInfo();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same rule as the title back icon: go to the main screen after a payment, otherwise
        // finish.
        if (fromPaySuccess) {
            backToMain();
        } else {
            finish();
        }


    }

    private void backToMain() {
        // Opens the main route with NEW_TASK and CLEAR_TOP and tab index 1, then posts a
        // LiveBuyEvent to the default EventBus for any subscribers.
        ARouter.getInstance().build("/app/mainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("launch_tab_key", 1).navigation();
        EventBus.getDefault().post(new LiveBuyEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that the Umeng share flows started from this
        // activity get their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R2.id.tv_qq_join)
    void joinQQGroup() {
        // Returns without doing anything when ShieldUtil reports this context as shielded.
        if (ShieldUtil.isShielded(this)) {
            return;
        }
        openQqGroup();
    }

    @OnClick(R2.id.ll_course_introduce)
    void toCourseIntroduce() {
        Intent intent = new Intent(this, CourseIntroductionActivity.class);
        intent.putExtra(EXTRA_COURSEID, courseId);
        startActivity(intent);
    }

    /**
     * 打开QQ群
     */
    private void openQqGroup() {
        // The event is logged before the null check, so a tap counts even when the home page has
        // not loaded yet.
        UmengEvent.onEvent(this, "course_kczy_Byjjq");

        if (liveHomePage != null) {
            String qq = liveHomePage.getQQ();
            LiveHomePage.QQJoinKeyBean qqJoinKey = liveHomePage.getQQJoinKey();
            // Uses the Android join key when a QQJoinKey object exists; otherwise QQUtil gets a
            // null key along with the group number.
            String key = qqJoinKey != null ? qqJoinKey.getAndroid() : null;
            QQUtil.joinQQGroup(qq, key, this);
        }

    }

    private void refreshData() {
    }

}
