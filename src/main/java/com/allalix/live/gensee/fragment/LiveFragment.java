/*
 * Drives the live-course home screen: a title bar with a grade picker, an ad banner, an "ongoing
 * lesson" card, a horizontal free-course list, and subject tabs backed by a ViewPager of
 * LiveSubjectFragment pages. onCreateView inflates the layout once, registers with EventBus and
 * asks the presenter for tabs. onActivityCreated then requests banner ads for slot 102, the
 * ongoing session, and free courses for the current query key. The presenter's callbacks fill each
 * section. currentGrade and currentQueryKey are the shared state: a grade pick rebuilds the key,
 * reuses or fetches the free courses cached per key, persists the grade through LivePref and
 * refreshes the visible and adjacent subject pages.
 */
package com.allalix.live.gensee.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.ad.BannerAdapter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.event.BindSuccEvent;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.room.student.impl.LiveCoursesDbImpl;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CourseSetActivity;
import com.allalix.live.gensee.activity.MyCourseActivity;
import com.allalix.live.gensee.activity.VideoProjectActivity;
import com.allalix.live.gensee.adapter.HFreeCourseAdapter;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveMainPresenter;
import com.allalix.live.gensee.utils.LiveBadgeHelper;
import com.allalix.live.gensee.utils.LiveHelper;
import com.allalix.live.gensee.view.CourseChoiceListPopMenu;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar2a;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.lives.entity.GoingSession;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播课程首页
 */

public class LiveFragment extends BaseFragment implements View.OnClickListener,
        AdContract.View, LiveContract.LiveMainView {
    /**
     * Intent extra key under which onClick passes 1 (free-course list) or 2 (past highlights) to
     * CourseSetActivity.
     */
    public static final String COURSE_SET_STATUS = "courseSetStatus";
    /**
     * Intent extra key carrying currentGrade to CourseSetActivity.
     */
    public static final String GRADE = "choiceGrade";
    private View rootView;
    private Activity activity;
    private TabLayout subjectTabs;

    private LinearLayout mineRecordLayout;
    private LinearLayout pastLiveLayout; //往期精选
    private LinearLayout nowCourseLayout;
    private LinearLayout freeLiveLayout;
    private LinearLayout noShieldPastLiveLayout; // 未开启屏蔽时，往期精选
    private LinearLayout shieldPastLiveLayout; // 开启屏蔽时，往期精选

    private CirclePageIndicator bannerIndicator;
    private View bannerContainer;
    private TextView moreText;
    private TextView nowCourseNameText;
    private TextView nowCourseTimeText;
    private TextView freeMoreText;
    private ViewPager viewPager;
    private YxTitleBar2a titleBar;
    private CourseChoiceListPopMenu choiceMenu;
    private ScrollableLayout scrollableLayout;
    private LiveSubjectPagerAdapter pagerAdapter;
    /**
     * Index of the selected subject tab, updated in onTabSelected and read by onActivityResult,
     * reflesh and updateAdjacentSubjects.
     */
    private int currentTab = 0;
    /**
     * Read from LivePref when the fragment is constructed; onCreate then replaces unsupported
     * values with "初一".
     */
    private String currentGrade = LivePref.getCachedString();
    private AutoScrollViewPager bannerPager;
    private RecyclerView freeCourseRecycler;
    private HFreeCourseAdapter freeCourseAdapter;
    private BannerAdapter bannerAdapter;
    private ViewPager.OnPageChangeListener bannerPageListener;

    /**
     * tabTitles and tabTypes are parallel lists: index i of each describes tab i, and both are
     * replaced in onGetLiveTabs.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> tabTypes = new ArrayList<>();
    /**
     * Built in initSubjectPager, so it stays null until the presenter has delivered the tabs.
     */
    private List<LiveSubjectFragment> subjectFragments;
    /**
     * Keyed by tab type; true means the freshly loaded subjects differ from the locally stored
     * ones, which shows a dot on that tab.
     */
    private Map<Integer, Boolean> tabHasLive;
    /**
     * Latest server subject list per tab type, filled as each per-type request completes.
     */
    private Map<Integer, List<LiveSubjectInfo>> subjectsByType;
    /**
     * Keyed by the full query key, for example "初二,初中,全部", so switching back to a grade already
     * seen shows its list without a new request.
     */
    private Map<String, List<LiveSubjectInfo>> subjectsByKey = new HashMap<>(); // 缓存每个年级的免费课程
    /**
     * Created at field-initialisation time with this fragment as its view, so presenter callbacks
     * may arrive any time after a load call.
     */
    private LiveMainPresenter presenter = new LiveMainPresenter(this);
    private AdPresenter adPresenter;
    /**
     * getRxManager() is called during field initialisation, before onCreate runs.
     */
    private LiveHelper liveHelper = new LiveHelper(getRxManager());
    /**
     * Invoked from onResume so the host can refresh its badge state whenever this page becomes
     * visible.
     */
    private LiveBadgeHelper.INotifyNoticeCallBack notifyCallBack;

    public void setNotifyCallBack(LiveBadgeHelper.INotifyNoticeCallBack notifyCallBack) {
        this.notifyCallBack = notifyCallBack;
    }

    /**
     * Grade, stage and "全部" joined by commas: "高一" gives "高一,高中,全部" and "初二" gives "初二,初中,全部";
     * showFreeCourseList displays only responses whose key still matches this value.
     */
    private String currentQueryKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Grades containing "初" or "高" are kept as they are; "其他" and every other value get a
        // toast and are reset to "初一", which is also persisted so the next launch starts there.
        if (currentGrade.contains("初") || currentGrade.contains("高")) {
        } else if (currentGrade.equals("其他")) {
            ToastUtils.showToast(getContext(), "暂无其他课程，已为您推荐最近课程");
            currentGrade = "初一";
            LivePref.setCachedString(currentGrade);
        } else {
            ToastUtils.showToast(getContext(), "暂无小学课程，已为您推荐最近课程");
            currentGrade = "初一";
            LivePref.setCachedString(currentGrade);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance, so the EventBus registration, the
        // tab request and the view wiring are not repeated when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live, container, false);
            activity = getActivity();

            // Registered here and unregistered in onDestroy, matching the single-inflation
            // lifecycle above.
            EventBus.getDefault().register(this);
            presenter.loadLiveTabs();
            initViews();
        }
        // Runs on every onCreateView, including when the cached rootView is returned.
        LivePref.showGiftedDebitCardPopup(getContext(), rootView);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindSuccEvent(BindSuccEvent event) {
        // A successful bind reloads the tabs; onGetLiveTabs then rebuilds the pager and the badge
        // state from scratch.
        presenter.loadLiveTabs();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Slot 102 is the only slot updateAds renders, as the banner.
        adPresenter = new AdPresenter(this);
        adPresenter.loadAds(102);
        presenter.loadGoingSession();
        // Any grade without "高" is queried as junior school, matching the same rule in the
        // grade-picker listener.
        if (!currentGrade.contains("高")) {
            currentQueryKey = currentGrade + ",初中,全部";
        } else {
            currentQueryKey = currentGrade + ",高中,全部";
        }
        presenter.loadFreeCourseList(0, 5, 103, currentQueryKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored before the request code is checked.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // Request code 1 is forwarded to the page at currentTab, so the tab the user is
            // viewing handles the result.
            subjectFragments.get(currentTab).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is paused while the fragment is hidden and restarted in onResume.
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // Only "vip" and "coach" recharges redraw the subject pages, and only once the pager
        // exists.
        if ((TextUtils.equals(event.getType(), "vip") || TextUtils.equals(event.getType(),
                "coach"))
                && viewPager != null && pagerAdapter != null) {
            // Setting the same adapter again makes the ViewPager discard its current pages and
            // instantiate them again, so each subject page redraws after a recharge.
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses views assigned in initViews, so onCreateView must already have run.
        subjectTabs.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        bannerPager.startAutoScroll();
        if (notifyCallBack != null) {
            notifyCallBack.runLiveFragmentOnResume();
        }
    }

    private void setupTabViews() {
        // Must run after setupWithViewPager has created the tabs; each tab gets the custom layout
        // whose dot updateTabBadges toggles later.
        for (int i = 0; i < subjectTabs.getTabCount(); i++) {
            TabLayout.Tab tab = subjectTabs.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(
                        getContext()).inflate(R.layout.view_live_tab_tip_circle, null);
                TextView tabText = view.findViewById(R.id.tv_tab_live);
                View viewCircle = view.findViewById(R.id.iv_live_tab_live_circle);
                ((ImageView) viewCircle).setVisibility(View.GONE);
                tabText.getPaint().setFakeBoldText(true);
                tab.setCustomView(view);
                tabText.setText(tabTitles.get(i));
                // Tab 0 is styled as selected (17sp, c12) and the others as unselected (14sp,
                // c25), matching the initial page; later changes come from the tab-selected
                // listener.
                if (i == 0) {
                    tabText.setTextSize(17);
                    tabText.setTextColor(ContextCompat.getColor(context(), R.color.c12));
                } else {
                    tabText.setTextSize(14);
                    tabText.setTextColor(ContextCompat.getColor(context(), R.color.c25));
                }
            }
        }
    }

    private void initViews() {
        titleBar = rootView.findViewById(R.id.title);
        titleBar.getLeftView().setVisibility(View.GONE);
        titleBar.getBottomView().setVisibility(View.GONE);
        // The right-hand entry's label depends on whether this is the student client; either way
        // it opens MyCourseActivity.
        titleBar.getRightTitleView().setText(LivePref.isStudentClient() ? R.string.mine_live_course : R.string.my_child_live_course);
        titleBar.getRightTitleView().setTextColor(ContextCompat.getColor(context(), R.color.c12));
        titleBar.getRightTitleView().setOnClickListener(view -> {
            UmengEvent.onEvent(activity, "course_zbk_Bwdkc");
            LogUtils.info("zbk_home_wdkc_click");
            getActivity().startActivity(new Intent(getActivity(), MyCourseActivity.class));
        });
        // Starts with the "put down" arrow; the title click listener and the menu's dismiss
        // listener switch it between the two arrows.
        titleBar.setTitleDrawableRight(R.drawable.live_putdown);
        initFreeCourseList();
        bannerPager = rootView.findViewById(R.id.banner_auto_scroll_pager);
        bannerIndicator = rootView.findViewById(R.id.banner_indicator);
        bannerContainer = rootView.findViewById(R.id.fl_banner_show);
        noShieldPastLiveLayout = rootView.findViewById(R.id.ll_no_shied_past_live);
        shieldPastLiveLayout = rootView.findViewById(R.id.ll_shied_past_live);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its intrinsic size first or the arrow would not show.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_icon_arrow_right_bg);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreText.setCompoundDrawables(null, null, drawable, null);
        // The shielded and the unshielded past-highlight layouts both open CourseSetActivity with
        // status 2.
        shieldPastLiveLayout.setOnClickListener(this);

        nowCourseLayout = rootView.findViewById(R.id.ll_now_course);
        nowCourseNameText = rootView.findViewById(R.id.tv_now_course_name);
        nowCourseTimeText = rootView.findViewById(R.id.tv_now_course_time);

        freeLiveLayout = rootView.findViewById(R.id.ll_free_live);
        freeMoreText = rootView.findViewById(R.id.tv_free_more);
        freeMoreText.setOnClickListener(this);

        mineRecordLayout = (LinearLayout) rootView.findViewById(R.id.ll_mine_record_course);
        pastLiveLayout = (LinearLayout) rootView.findViewById(R.id.ll_past_live);
        mineRecordLayout.setOnClickListener(this);
        pastLiveLayout.setOnClickListener(this);

        subjectTabs = rootView.findViewById(R.id.subject_tabs);
        subjectTabs.setTabTextColors(getResources().getColor(R.color.c25),
                getResources().getColor(R.color.c12));
        viewPager = rootView.findViewById(R.id.viewpager);
        scrollableLayout = (ScrollableLayout) rootView.findViewById(R.id.scrollableLayout);

        updateTitle();
        choiceMenu = new CourseChoiceListPopMenu(getContext());
        // "which" selects the grade list: 1 means the middle-school grades and anything else the
        // high-school grades, and "position" indexes into the chosen list.
        choiceMenu.setOnItemClickListener((parent, position, which) -> {
            UmengEvent.onEvent(getContext(), "course_zbk_njsx_Bxznj");
            choiceMenu.dismiss();
            choiceMenu.onGradeChosen(parent, position, which);
            if (which == 1) {
                currentGrade = choiceMenu.getMiddleGrades().get(position);
            } else {
                currentGrade = choiceMenu.getHighGrades().get(position);
            }

            if (!currentGrade.contains("高")) {
                currentQueryKey = currentGrade + ",初中,全部";
            } else {
                currentQueryKey = currentGrade + ",高中,全部";
            }
            // A cached list for the new key is shown immediately; otherwise the request's reply is
            // shown when showFreeCourseList sees the key still current.
            if (!subjectsByKey.containsKey(currentQueryKey)) {
                presenter.loadFreeCourseList(0, 5, 103, currentQueryKey);
            } else {
                showFreeCourses(subjectsByKey.get(currentQueryKey));
            }

            updateTitle();
            LivePref.setCachedString(currentGrade);
            // pagerAdapter is null until the tabs arrive, and grade changes made before that only
            // affect the title, the free list and the stored grade.
            if (pagerAdapter != null) {
                // Exposure keys are cleared before the visible page reloads for the new grade.
                BossStatisticsUtils.getInstance().clearZbkShowKeys();
                pagerAdapter.getPrimaryFragment().updateData(currentGrade);
                updateAdjacentSubjects();
            }
        });
        // Tapping the title toggles the grade menu and swaps the arrow to match.
        titleBar.getCenterTextView().setOnClickListener(v -> {
            UmengEvent.onEvent(getContext(), "course_zbk_Bnjsx");
            if (choiceMenu.isShowing()) {
                choiceMenu.dismiss();
                titleBar.setTitleDrawableRight(R.drawable.live_putdown);
            } else {
                titleBar.setTitleDrawableRight(R.drawable.live_packup);
                choiceMenu.show(v);
            }
        });
        // Dismissing the menu by any route restores the "put down" arrow.
        choiceMenu.setOnDismissListener(() -> {
            Drawable putDownDrawable = getResources().getDrawable(R.drawable.live_putdown);
            putDownDrawable.setBounds(0, 0, putDownDrawable.getMinimumWidth(), putDownDrawable.getMinimumHeight());
            titleBar.setTitleDrawableRight(R.drawable.live_putdown);
        });
        // The shielded past-highlight layout is used only when the student is not on the free tier
        // and shielding is enabled.
        if (!HfsCommonPref.isStudentFree() && ShieldUtil.isShieldEnabled()) {
            noShieldPastLiveLayout.setVisibility(View.GONE);
            shieldPastLiveLayout.setVisibility(View.VISIBLE);
        } else {
            noShieldPastLiveLayout.setVisibility(View.VISIBLE);
            shieldPastLiveLayout.setVisibility(View.GONE);
        }
    }

    private void initFreeCourseList() {
        // Sets up a horizontal list of free courses; its items are replaced by showFreeCourses.
        freeCourseRecycler = rootView.findViewById(R.id.recycle_free_list);
        freeCourseAdapter = new HFreeCourseAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        freeCourseRecycler.setLayoutManager(linearLayoutManager);
        final int offsetPx = CommonUtils.dp2px(getActivity(), 14);
        freeCourseRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 14dp left inset, so the list starts indented while
                // the other items keep the default zero offsets.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(offsetPx, 0, 0, 0);
                }
            }
        });
        freeCourseRecycler.setAdapter(freeCourseAdapter);
    }

    private void initSubjectPager() {
        // Builds one page per tab from its position, type and title; getItem hands these same
        // instances to the pager.
        subjectFragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            subjectFragments.add(
                    LiveSubjectFragment.newInstance(i, tabTypes.get(i), tabTitles.get(i)));
        }

        pagerAdapter = new LiveSubjectPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        subjectTabs.setupWithViewPager(viewPager);
        subjectTabs.setTabMode(0);
        subjectTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabText = view.findViewById(R.id.tv_tab_live);
                    tabText.setTextSize(17);
                    tabText.setTextColor(
                            ContextCompat.getColor(getActivity(), R.color.c12));
                    View viewCircle = view.findViewById(R.id.iv_live_tab_live_circle);
                    ((ImageView) viewCircle).setVisibility(View.GONE);
                }
                // Keeps currentTab in step with the selection and points ScrollableLayout at the
                // visible subject, so nested scrolling follows the page the user sees.
                currentTab = tab.getPosition();
                UmengEvent.onEvent(getActivity(), "course_zbk_Bkmfl");

                scrollableLayout.getHelper().setCurrentScrollableContainer(
                        subjectFragments.get(currentTab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabText = view.findViewById(R.id.tv_tab_live);
                    tabText.setTextSize(14);
                    tabText.setTextColor(
                            ContextCompat.getColor(getActivity(), R.color.c25));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabViews();
        // Tab 0 is selected right after setup, so it becomes the initial scroll container.
        scrollableLayout.getHelper().setCurrentScrollableContainer(subjectFragments.get(0));
    }

    private void updateTabBadges() {
        // The callback can arrive after the fragment is detached; without a context, badges are
        // skipped.
        if (getContext() == null) {
            return;
        }
        for (int i = 0; i < tabTypes.size(); i++) {
            TabLayout.Tab tab = subjectTabs.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            ImageView viewCircle = tab.getCustomView().findViewById(R.id.iv_live_tab_live_circle);
            // Tab 0 never shows a dot; every other tab shows one when tabHasLive is true for its
            // type.
            if (i == 0) {
                viewCircle.setVisibility(View.GONE);
            } else {
                viewCircle.setVisibility(tabHasLive.get(tabTypes.get(i)) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; the two past-highlight ids lead to the same screen.
        int viewId = v.getId();
        if (viewId == R.id.ll_mine_record_course) {
            LogUtils.info("zbk_home_lbzt_click");
            UmengEvent.onEvent(getActivity(), "course_zbk_Blbk");
            Intent about = new Intent(getActivity(), VideoProjectActivity.class);
            // The record-course screen receives the full query key under "mGrades", not the bare
            // grade.
            about.putExtra("mGrades", currentQueryKey);
            startActivity(about);

        } else if (viewId == R.id.ll_past_live) {
            Intent courseSetIntent = new Intent(getActivity(), CourseSetActivity.class);
            courseSetIntent.putExtra(COURSE_SET_STATUS, 2);
            courseSetIntent.putExtra(GRADE, currentGrade);

            UmengEvent.onEvent(getActivity(), "course_zbk_Bwqjx");
            LogUtils.info("zbk_home_wqjx_click");
            startActivity(courseSetIntent);

        } else if (viewId == R.id.tv_free_more) {
            UmengEvent.onEvent(getActivity(), "course_zbk_Bmfgdkc");
            LogUtils.info("zbk_home_gdkc_click");
            Intent freeCourseSetIntent = new Intent(getActivity(), CourseSetActivity.class);
            freeCourseSetIntent.putExtra(COURSE_SET_STATUS, 1);
            freeCourseSetIntent.putExtra(GRADE, currentGrade);
            startActivity(freeCourseSetIntent);

        } else if (viewId == R.id.ll_shied_past_live) {
            Intent courseSetIntent = new Intent(getActivity(), CourseSetActivity.class);
            courseSetIntent.putExtra(COURSE_SET_STATUS, 2);
            courseSetIntent.putExtra(GRADE, currentGrade);

            UmengEvent.onEvent(getActivity(), "course_zbk_Bwqjx");
            LogUtils.info("zbk_home_wqjx_click");
            startActivity(courseSetIntent);

        }
    }

    @Override
    public void onGetGoingSession(GoingSession session) {
        if (session.isExisting()) {
            GoingSession.Info courseInfo = session.getCourseInfo();
            // The expand animation runs only when the card goes from hidden to shown, not on
            // repeated updates.
            if (nowCourseLayout.getVisibility() == View.GONE) {
                expandNowCourseLayout();
                nowCourseLayout.setVisibility(View.VISIBLE);
            }
            nowCourseNameText.setText(courseInfo.getName());
            nowCourseTimeText.setText("正在上课：第" + courseInfo.getCurrentSessionOrder() + "节 " +
                    DateUtils.formatDate(courseInfo.getCurrentSessionStartTime(), "HH:mm")
                    + "~" +
                    DateUtils.formatDate(courseInfo.getCurrentSessionEndTime(), "HH:mm"));
            // The click listener is replaced on every update, so it always opens the latest
            // session's meeting key.
            nowCourseLayout.setOnClickListener(v -> {
                CourseInfo liveCourse = new CourseInfo();
                liveCourse.setCourseId(courseInfo.getId());
                liveCourse.setMtgKey(courseInfo.getCurrentSessionMtgKey());
                liveCourse.setName(courseInfo.getName());

                UmengEvent.onEvent(getActivity(), "course_zbk_Bjjkk");
                LogUtils.info("zbk_home_zzsk_click");
                // The click is logged before the fast-click check, so rapid repeat taps are still
                // counted but open the live room only once.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                liveHelper.loadLive(getActivity(), liveCourse, "course_kczy_Bjrjs");
            });
        } else {
            // No running session hides the card; the next existing session expands it again.
            nowCourseLayout.setVisibility(View.GONE);
        }
    }

    private void expandNowCourseLayout() {
        // Animates the card height from 0 to 80dp over one second; the last frame leaves the
        // height fixed at 80dp.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, CommonUtils.dp2px(getActivity(), 80));
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = nowCourseLayout.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            nowCourseLayout.setLayoutParams(layoutParams);
        });
        valueAnimator.start();
    }

    @Override
    public void onGetLiveTabs(List<String> titles, List<Integer> types) {
        // Replaces the tab data and resets both maps before rebuilding the pager, so a reload
        // after BindSuccEvent starts from empty badge state.
        tabTitles = titles;
        tabTypes = types;
        tabHasLive = new HashMap<>();
        subjectsByType = new HashMap<>();
        initSubjectPager();

        // For each tab type, the locally stored courses are read into a TransformLiveData and then
        // compared with a fresh server load for that type.
        Flowable.fromIterable(tabTypes).map(integer -> {
            LiveFragment.TransformLiveData transformLiveData = new LiveFragment.TransformLiveData();
            transformLiveData.setSubjects(
                    LiveCoursesDbImpl.INSTANCE.getCourses(integer));
            transformLiveData.setType(integer);
            return transformLiveData;
        }).flatMap(liveData -> {
            // Each per-type request is subscribed separately, and its result is handled in onNext
            // here rather than flowing down the outer stream.
            presenter.loadLiveSubjects(-1, 10, liveData.getType()).subscribe
                    (new YxSubscriber<List<LiveSubjectInfo>>() {

                        @Override
                        public void onNext(List<LiveSubjectInfo> o) {
                            // The badge flag comes from LiveBadgeHelper.needsUpdate applied to the
                            // stored and fresh lists after both are filtered to the grade in
                            // LivePref.
                            subjectsByType.put(liveData.getType(), o);
                            // 更新直播状态
                            tabHasLive.put(liveData.getType(),
                                    LiveBadgeHelper.needsUpdate(
                                            LiveBadgeHelper.filterByGrade(liveData.getSubjects(),
                                                    LivePref.getCachedString()),
                                            LiveBadgeHelper.filterByGrade(o,
                                                    LivePref.getCachedString())));
                            // Badges are drawn only once an entry exists for every tab type, so
                            // they appear together rather than one by one.
                            if (tabHasLive.size() == tabTypes.size()) {
                                updateTabBadges();
                            }
                        }
                    });
            // The outer stream emits nothing; it only drives the per-type requests above.
            return Flowable.empty();
        }).subscribe(YxSubscriber.defaultScheduler());
    }

    @Override
    public void showFreeCourseList(String queryKey, List<LiveSubjectInfo> courseList) {
        // Every response is cached. If the user picks "初二" then "高一" before the first reply
        // arrives, the "初二" list is cached but not shown.
        subjectsByKey.put(queryKey, courseList);
        if (queryKey.equals(currentQueryKey)) {
            showFreeCourses(courseList);
        }
    }

    private void showFreeCourses(List<LiveSubjectInfo> courseList) {
        // The adapter always receives the list; the section is hidden when the list is empty or
        // shielding is enabled.
        freeCourseAdapter.setItems(courseList);
        if (CommonUtils.isListEmpty(courseList)) {
            freeLiveLayout.setVisibility(View.GONE);
        } else {
            if (ShieldUtil.isShieldEnabled()) {
                freeLiveLayout.setVisibility(View.GONE);
            } else {
                freeLiveLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showBanner(final List<AdData> ads) {
        // Rebuilt on every ad update: a 3000ms interval, a scroll-duration factor of 4.0, and the
        // indicator re-bound to the new adapter.
        bannerAdapter = new BannerAdapter(getContext(), 102, ads);
        bannerPager.setInterval(3000);
        bannerPager.setAutoScrollDurationFactor(4.0);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        // The first ad's exposure is logged directly because onPageSelected does not fire for the
        // initial page; updateAds calls this only with a non-empty list.
        BossStatisticsUtils.getInstance()
                .logGgShow(102, ads.get(0).getId());
        // The previous listener is removed so repeated updates do not log each page selection more
        // than once.
        if (bannerPageListener != null) {
            bannerPager.removeOnPageChangeListener(bannerPageListener);
        }
        bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps a position outside the current ad list from being logged.
                if (ads != null && ads.size() > position) {
                    String id = ads.get(position).getId();
                    BossStatisticsUtils.getInstance().logGgShow(
                            102, id);
                }
            }
        };
        bannerPager.addOnPageChangeListener(bannerPageListener);
    }

    @Override
    public void getAdsFail(int e) {

    }

    @Override
    public void updateAds(List<AdData> ads, int where) {
        // Only slot 102 is rendered and its statistics cache cleared before display; an empty list
        // hides the banner whatever slot it came for.
        if (!CommonUtils.isListEmpty(ads)) {
            if (where == 102) {
                bannerContainer.setVisibility(View.VISIBLE);
                BossStatisticsUtils.getInstance().clearCache(102);
                showBanner(ads);
            }
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the current subject and its neighbours. The left index is clamped to 0, so with
     * currentTab 0 and three tabs, getData runs on page 0 twice and on page 1 once.
     */
    public void reflesh() {
        // 刷新当前学科//刷新相邻的两门学科
        LiveSubjectFragment subjectFragmentCurrent = (LiveSubjectFragment) pagerAdapter.getItem(currentTab);
        LiveSubjectFragment subjectFragmentLeft = (LiveSubjectFragment) pagerAdapter.getItem(currentTab - 1 >= 0 ? currentTab - 1 : 0);
        LiveSubjectFragment subjectFragmentRight = currentTab + 1 < subjectFragments.size()
                ? (LiveSubjectFragment) pagerAdapter.getItem(currentTab + 1) : null;
        if (subjectFragmentLeft != null) {
            subjectFragmentLeft.getData();
        }
        if (subjectFragmentRight != null) {
            subjectFragmentRight.getData();
        }
        if (subjectFragmentCurrent != null) {
            subjectFragmentCurrent.getData();
        }
    }

    /**
     * The grade listener already updated the primary page; this updates the pages on either side.
     * With currentTab 2 of 5, pages 3 and 1 are updated.
     */
    private void updateAdjacentSubjects() {
        if (currentTab < subjectFragments.size() - 1) {
            LiveSubjectFragment subjectFragment = (LiveSubjectFragment)
                    pagerAdapter.getItem(currentTab + 1);
            if (subjectFragment != null) {
                BossStatisticsUtils.getInstance().clearZbkShowKeys();
                subjectFragment.updateData(currentGrade);
            }
        }
        if (currentTab >= 1) {
            LiveSubjectFragment subjectFragment = (LiveSubjectFragment)
                    pagerAdapter.getItem(currentTab - 1);
            if (subjectFragment != null) {
                BossStatisticsUtils.getInstance().clearZbkShowKeys();
                subjectFragment.updateData(currentGrade);
            }
        }
    }

    private void updateTitle() {
        // "初中全部" and "高中全部" are shown as "初中" and "高中"; any other grade is shown as it is.
        if (TextUtils.equals(currentGrade, "初中全部")) {
            titleBar.setTitle("初中");
        } else if (TextUtils.equals(currentGrade, "高中全部")) {
            titleBar.setTitle("高中");
        } else {
            titleBar.setTitle(currentGrade);
        }
    }

    /**
     * Serves the pre-built subjectFragments and remembers the page the ViewPager marks as primary,
     * so the grade listener can reach the visible subject.
     */
    public class LiveSubjectPagerAdapter extends FragmentPagerAdapter {
        private LiveSubjectFragment primaryFragment;

        public LiveSubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return subjectFragments.get(position);
        }

        @Override
        public int getCount() {
            return subjectFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast holds because getItem only returns LiveSubjectFragment instances from
            // subjectFragments.
            primaryFragment = ((LiveSubjectFragment) object);
            super.setPrimaryItem(container, position, object);
        }

        public LiveSubjectFragment getPrimaryFragment() {
            return primaryFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as removed when the
            // adapter reports a data change.
            return POSITION_NONE;
        }
    }

    /**
     * Carries one tab type and its locally stored courses from the map step to the flatMap step in
     * onGetLiveTabs.
     */
    class TransformLiveData {
        private List<LiveSubjectInfo> subjects;
        private int type;
        private boolean hasLive;

        public boolean getHasLive() {
            return hasLive;
        }

        public void setHasLive(boolean hasLive) {
            this.hasLive = hasLive;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<LiveSubjectInfo> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<LiveSubjectInfo> subjects) {
            this.subjects = subjects;
        }
    }
}
