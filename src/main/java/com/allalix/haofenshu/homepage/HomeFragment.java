/*
 * Drives the home tab, which hosts a header fragment and three feed fragments. If no student is
 * bound, it shows a bind prompt; otherwise it loads the header's score data, the user snapshot,
 * the credit-task badge and the current feed. initFeedData is the single reload path: it runs on
 * the first onResume, on pull-to-refresh and on return from the bind screen with request code
 * 10000. Scrolling of the outer layout allows pull-to-refresh only at the top and sets
 * offsetFraction, which picks the notice icon on the host MainActivity. The header fragment is
 * only created inside addFeedFragments.
 */
package com.allalix.haofenshu.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.activity.PersonalInfoActivity;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.credit.CreditEntranceRedPointTask;
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.hfs.feed.BaseFeedFragment;
import com.allalix.hfs.feed.BaseHomeFragment;
import com.allalix.hfs.feed.FeedHotListFragment;
import com.allalix.hfs.feed.FeedMySubscribeFragment;
import com.allalix.hfs.feed.FeedRecommendAdapter;
import com.allalix.hfs.feed.FeedRecommendFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.UserTask;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.exchange.ConfigInfo;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

import java.util.List;

public class HomeFragment extends BaseHomeFragment implements FeedRecommendAdapter.OnBusinessListener {


    /**
     * Passes the call to the header fragment, which refreshes one adapter item; it needs
     * addFeedFragments to have assigned headContentFragment.
     */
    public void onGetSchoolConfig() {
        headContentFragment.onGetSchoolConfig();
    }


    @Override
    protected void addFeedFragments(List<BaseFeedFragment> feedFragments) {
        // headContentFragment is assigned only here, and every later use of it relies on this call
        // having happened.
        initHeadFragment();

        FeedRecommendFragment feedRecommendFragment = new FeedRecommendFragment();
        FeedMySubscribeFragment feedMySubscribeFragment = new FeedMySubscribeFragment();
        FeedHotListFragment feedHotListFragment = new FeedHotListFragment();
        // Feeds are added in the order subscribe, recommend, hot list. Only the recommend feed
        // gets this fragment as its business listener, so onCourseLoadMore is wired only through
        // that feed.
        feedFragments.add(feedMySubscribeFragment);
        feedFragments.add(feedRecommendFragment);
        feedFragments.add(feedHotListFragment);

        feedRecommendFragment.setOnBusinessListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scroll and refresh listeners are set up here, but no data is loaded; loading waits for
        // the first onResume.
        initRefreshLayout();
        customizeTabs();
    }

    private void customizeTabs() {
        taskNoticeView.setVisibility(View.VISIBLE);
        // Tapping the task notice logs three analytics events, then opens the credit task screen.
        taskNoticeView.setOnClickListener(v -> {
            LogUtils.logEvent("sy_home_rw_click");
            UmengEvent.onEvent(getContext(), "kf_sy_Brw");
            LogUtils.logEvent("hy109_sy_home_rw_click");
            getContext().startActivity(new Intent(getContext(), CreditTaskActivity.class));
        });

        memberImage.setOnClickListener(view -> {
            UmengEvent.onEvent(getContext(), "kf_sy_Btx");
            Intent intent = new Intent();
            intent.setClass(getActivity(), PersonalInfoActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initFeedData() {
        // Unbound path: only the bind prompt is shown, and the pull-to-refresh is finished here
        // directly because nothing is loaded in this branch.
        if (!App.isBindStudent()) {
            LogUtils.logEvent("sy_bdtc_tcbs_show");
            scoreBindLayout.setVisibility(View.VISIBLE);
            setNoticeIcon(false);
            finishRefresh();
        } else {
            scoreBindLayout.setVisibility(View.GONE);
            setNoticeIcon(true);
            // The name label is applied from stored preferences right away, and applied again once
            // the snapshot request succeeds.
            applyExtraHeight();
            getUserSnapShot();
            headContentFragment.loadScoreTabData();
            initPager();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).refreshData();
            }
            // firstResume is still true during the call made from the first onResume. So the
            // current feed is refreshed only on later reloads, such as pull-to-refresh or
            // returning from the bind screen.
            if (!firstResume) {
                if (currentFeedFragment != null) {
                    currentFeedFragment.refreshData();
                }
            }

        }
    }

    public void getUserSnapShot() {
        UserTask userTask = new UserTask();
        // The response body is not read here. A success only re-runs applyExtraHeight, which reads
        // name and avatar from preferences. The subscription is registered with addDisposable.
        addDisposable(userTask.fetchUserSnapshot()
				.compose(YxSchedulers.ioToMain())
				.subscribeWith(new YxSubscriber<YxHttpResult<UserSnapshot>>() {
					@Override
					public void onResult(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult) {
						if (userSnapshotYxHttpResult.isSuccess()) {
						    applyExtraHeight();
						}
					}
				}));
    }

    /**
     * Supplies the red-point count that initPager passes into the task badge.
     */
    private CreditEntranceRedPointTask creditEntranceRedPointTask = new CreditEntranceRedPointTask();

    public void refreshCreditTaskRecNum() {
        // Sums two per-user counters. For example, 2 and 3 give 5, which setCreditTaskCount raises
        // to 6 when today's sign-in is not recorded.
        int freshMaxTaskNum = ConfigInfo.getUserIntSetting(CreditTaskType.FRESH_MAN_TASK.getType());
        int weekTaskNum = ConfigInfo.getUserIntSetting(CreditTaskType.WEEK_TASK.getType());
        setCreditTaskCount(freshMaxTaskNum + weekTaskNum);
    }

    private void initPager() {
        // Each bound reload subscribes again. The emitted count goes through setCreditTaskCount,
        // so the extra sign-in point applies here too.
        addDisposable(creditEntranceRedPointTask.getTaskRedPointCount().subscribeWith(new YxSubscriber<Integer>() {
            @Override
            public void onResult(Integer integer) {
                HomeFragment.this.setCreditTaskCount(integer);
            }
        }));

    }

    /**
     * One extra point is added when no first sign-in time is stored or it differs from today's
     * server date, so 0 tasks gives a badge of 1.
     */
    public void setCreditTaskCount(int totalPoint) {
        String firstSignInTime = ConfigInfo.getCreditFirstSignInTime();
        if (TextUtils.isEmpty(firstSignInTime)){
            totalPoint += 1;
        }
        else {
            if (!TextUtils.equals(DateUtils.formatDay(YxServerAPI.getServerTime()), firstSignInTime)) {
                totalPoint += 1;
            }
        }
        // A total of 0 clears the badge only when either task-type flag is set; otherwise the
        // badge keeps the count it last showed. Example: 0 tasks with today's sign-in already
        // recorded stays 0, so the flag check decides.
        if (totalPoint > 0) {
            taskNoticeView.setSchoolNoticeCount(totalPoint);
        } else if (ConfigInfo.isUserFlagSet(CreditTaskType.FRESH_MAN_TASK.getType()) || ConfigInfo.isUserFlagSet(CreditTaskType.WEEK_TASK.getType())) {
            taskNoticeView.setSchoolNoticeCount(0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code that bindStudent uses. The reload runs whatever resultCode the
        // bind screen returns, so a cancelled bind just re-checks the bound state.
        if (requestCode == 10000) {
            initFeedData();
        }
    }

    private void initHeadFragment() {
        // Each call makes a new header fragment and adds it to topContentFl through the child
        // fragment manager. commit only schedules the transaction, so the header's views are not
        // ready as soon as this returns.
        headContentFragment = new HomeHeadContentFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.topContentFl, headContentFragment);
        fragmentTransaction.commit();
    }

    private HomeHeadContentFragment headContentFragment;

    /**
     * Label fallback order: real student's active student id, nickname, user name, phone number,
     * account name, then the student id even if empty.
     */
    void applyExtraHeight() {
        String name;
        if (!TextUtils.isEmpty(HfsCommonPref.getActiveStudentId()) && HfsCommonPref.isRealStudent()) {
            name = HfsCommonPref.getActiveStudentId();
        } else if (!TextUtils.isEmpty(HfsCommonPref.getNickName())) {
            name = HfsCommonPref.getNickName();
        } else if (!TextUtils.isEmpty(HfsCommonPref.getUserName())) {
            name = "登录账户：" + HfsCommonPref.getUserName();
        } else if (!TextUtils.isEmpty(HfsCommonPref.getPhoneNumber())) {
            name = "登录账户：" + HfsCommonPref.getPhoneNumber();
        } else if (!TextUtils.isEmpty(HfsCommonPref.getAccountName())) {
            name = "登录账户：" + HfsCommonPref.getAccountName();
        } else {
            name = HfsCommonPref.getActiveStudentId();
        }
        nameText.setText(name);
        // The avatar is loaded, as a circle, only when one is stored; with none stored, the image
        // view is left untouched.
        if (!TextUtils.isEmpty(HfsCommonPref.getAvatar())) {
            GlideUtil.loadCircle(getActivity(), HfsCommonPref.getAvatar(), R.drawable.mine_img_avatar_defalt,
                    memberImage);
        }
    }

    public void setNoticeIcon(boolean hasNewMessage) {
        // Acts only while the host is MainActivity and its score tab is current. With new
        // messages, the plain selector is used until offsetFraction reaches 0.5 and the notice
        // selector from then on. Without messages, the plain selector is always set.
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).currentTabIsScoreFragment()) {
            if (hasNewMessage) {
                if (offsetFraction < 0.5f) {
                    ((MainActivity) getActivity()).setNoticeViewIcon(R.drawable.nav_button_message_selector);
                } else {
                    ((MainActivity) getActivity()).setNoticeViewIcon(R.drawable.nav_button_score_message_notice_selector);
                }
            } else {
                ((MainActivity) getActivity()).setNoticeViewIcon(R.drawable.nav_button_message_selector);
            }
        }
    }

    private int evaluateColor(int startValue, int endValue, float fraction) {
        // Clamps the fraction, so values at or beyond 0 and 1 return the start or end colour
        // exactly. In between, for example at 0.5, argbEvaluator interpolates the two colours.
        if (fraction <= 0) {
            return startValue;
        }
        if (fraction >= 1) {
            return endValue;
        }
        return (int) argbEvaluator.evaluate(fraction, startValue, endValue);
    }

    private void initRefreshLayout() {
        int colorOrange = getResources().getColor(R.color.transparent);
        int colorPurple = getResources().getColor(R.color.c01);
        int colortitleBarColor = getResources().getColor(R.color.c01);
        int colortextTitleBarColor = getResources().getColor(R.color.y07);
        int coloriconTitleBarColor = getResources().getColor(R.color.r11);
        scrollableLayout.setOnScrollListener((scrollY, maxY) -> {
            // Pull-to-refresh is enabled only when the outer layout is at the very top.
            if (scrollY == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);

            }
            // Doubling the ratio makes offsetFraction reach 1 at half of maxY. Example: scrollY
            // 150 with maxY 600 gives 0.5, which switches to the notice selector. true is always
            // passed, so the icon follows scroll position alone.
            offsetFraction = scrollY * 2f / maxY;
            setNoticeIcon(true);
        });

        // A pull runs the same reload as the first resume. In the bound case it also refreshes the
        // current feed, because firstResume is false by then.
        refreshLayout.setOnRefreshListener(layout -> {
            initFeedData();
            LogUtils.logEvent("sy_feedlb_xlsx_swipe_down");
        });
        scrollableLayout.scrollTo(0, 0);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                          int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // Hides the host's notice icon while the refresh header is pulled out, and shows
                // it again once the offset is 0 or below. The cast assumes the host is
                // MainActivity.
                if (offset <= 0) {
                    ((MainActivity) getActivity()).setNoticeViewIconVisibility(View.VISIBLE);
                } else {
                    ((MainActivity) getActivity()).setNoticeViewIconVisibility(View.INVISIBLE);
                }
            }
        });
        
    }


    @OnClick(R.id.tv_how_bind_student)
    public void showHowBindStudentDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(getActivity());
        // The message view is inflated without a parent. It is given left gravity and a scrolling
        // movement method so long description text can scroll inside the dialog; the positive
        // button has no listener.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.bind_student_description_title)
                .setView(itemView)
                .setPositiveButton(R.string.i_know, null);
        TextView textView = itemView.findViewById(R.id.message);
        textView.setText(R.string.bind_student_description);
        textView.setGravity(Gravity.LEFT);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create()
                .show();

    }

    @OnClick(R.id.iv_bind_student)
    public void bindStudent() {
        LogUtils.logEvent("sy_bdtc_bdxs_click");
        Intent intent = new Intent(getActivity(), BindStudentActivity.class);
        // Request code 10000 ties this launch to the reload in onActivityResult; is_in_user_center
        // is passed as 1.
        intent.putExtra("is_in_user_center", 1);
        startActivityForResult(intent, 10000);
    }

    /**
     * True until the first onResume runs. It gates the one-time initial load and the skipped
     * current-feed refresh in initFeedData.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();

        if (firstResume) {
            initFeedData();
            // Refresh is enabled only after the first load has started.
            refreshLayout.setEnableRefresh(true);
            firstResume = false;
        }
    }

    private UserCenterService userCenterService = ServiceCreator.create(UserCenterService.class);


    @Override
    public void onCourseLoadMore() {
        switchToCourseTab();
    }

    /**
     * Selects tab index 1 on the host; the cast assumes the host is MainActivity.
     */
    private void switchToCourseTab() {
        ((MainActivity) getActivity()).setTabSelection(1);
    }
}
