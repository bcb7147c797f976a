/*
 * Shows one subject tab's list of live courses, picked by the subject id in its arguments, in one
 * of two adapters chosen by shield mode. getData requests data only when the tab is both visible
 * to the user and attached. The result reaches showLiveCourses and is filtered by a cached grade
 * before going to the adapter. Tapping a course remembers its position and opens an introduction
 * screen for a result. An OK result, or a "live" recharge event from EventBus, marks that course
 * signed up in the adapter item and in the local database and adds one student. A static sequence
 * shared by all instances lets only the tab that opened the latest introduction react to the
 * event.
 */
package com.allalix.live.gensee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.event.ReChargeEvent;
import com.allalix.hfs.room.student.impl.LiveCoursesDbImpl;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CombinationCourseIntroductionActivity;
import com.allalix.live.gensee.activity.CourseIntroductionActivity;
import com.allalix.live.gensee.adapter.LiveSubjectAdapter;
import com.allalix.live.gensee.adapter.ShiedLiveSubjectAdapter;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LiveSubjectPresenter;
import com.allalix.live.gensee.utils.LiveBadgeHelper;
import com.allalix.log.LogUtils;
import com.allalix.ui.scrolllayout.ScrollableHelper;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * definition:直播学科课程展示
 */
public class LiveSubjectFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener
        , LiveContract.LiveSubjectView, ScrollableHelper.ScrollableContainer {
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private View rootView;
    /**
     * Replaced with a new presenter on each getData call.
     */
    LiveSubjectPresenter p;
    private LiveSubjectAdapter adapter;
    private ShiedLiveSubjectAdapter shieldAdapter;
    /**
     * Holds the full unfiltered list; the adapters show a grade-filtered subset of it.
     */
    List<LiveSubjectInfo> liveCourses;

    /**
     * Adapter position of the last tapped item, read again by the result and event handlers; they
     * check it against the item count because the list may have been refiltered since the tap.
     */
    private int selectedPosition = 0;
    /**
     * Set from the arguments in getData and used as the subject key for the local sign-up update.
     */
    private int subjectId = 0;

    private final static int REQUEST_COURSE_INTRO = 100;

    /**
     * Shared by every instance: if tab A taps first it gets 1, and if tab B taps next it gets 2,
     * so a later event matches only B (2 == 2) and A (1 != 2) ignores it.
     */
    private static int sIntroSeq = 0;
    private int introSeq = -1;


    public static LiveSubjectFragment newInstance(int page, int subject, String subjectName) {
        LiveSubjectFragment fragment = new LiveSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("subject", subject);
        bundle.putString("name", subjectName);
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy, so recharge events reach this instance
        // for its whole lifetime.
        super.onCreate(savedInstanceState);
        liveCourses = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The root is inflated and its views found only once and then reused when the view is
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_livesubject, container, false);
            initViews();
        }
        String subject = getArguments().getString("name");
        // Sets the analytics event id for the tab's name, and a name matching no case sets none;
        // the name must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (subject) {
            case "推荐":
                setEventId("zbk_home_tj_in");
                break;
            case "公开课":
                setEventId("zbk_home_gkk_in");
                break;
            case "数学":
                setEventId("zbk_home_sx_in");
                break;
            case "英语":
                setEventId("zbk_home_yy_in");
                break;
            case "物理":
                setEventId("zbk_home_wl_in");
                break;
            case "化学":
                setEventId("zbk_home_hx_in");
                break;
            case "语文":
                setEventId("zbk_home_yw_in");
                break;
            case "其他":
                setEventId("zbk_home_qt_in");
                break;
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setFocusable(false);
        // The adapter kind is fixed here, and later code checks isShieldMode again to call the
        // matching adapter; both kinds start with the same liveCourses list object.
        if (ShieldUtil.isShieldMode()) {
            shieldAdapter = new ShiedLiveSubjectAdapter(getActivity(), liveCourses);
            shieldAdapter.setEmptyView(emptyLayout);
            recyclerView.setAdapter(shieldAdapter);
            shieldAdapter.setOnItemClickListener(this);
        } else {
            adapter = new LiveSubjectAdapter(getActivity(), liveCourses);
            adapter.setEmptyView(emptyLayout);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }


        // Loads a tab that is already visible when created; isVisible() is false until the view is
        // attached, so a hint that arrives earlier does nothing and this call covers it.
        if (getUserVisibleHint() && isVisible()) {//getuserVisbleHint()--->懒加载机制
            getData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 切换科目时调用
        if (isVisibleToUser && isVisible()) {
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COURSE_INTRO && resultCode == Activity.RESULT_OK) {
            LiveSubjectInfo liveSubjectInfo = null;
            // In shield mode the shield adapter is tried first; when no adapter holds
            // selectedPosition, the item stays null and nothing changes.
            if (ShieldUtil.isShieldMode() && shieldAdapter != null && shieldAdapter.getItemCount() > selectedPosition) {
                liveSubjectInfo = (LiveSubjectInfo) shieldAdapter.getItemAt(selectedPosition);
            } else if (adapter != null && adapter.getItemCount() > selectedPosition){
                liveSubjectInfo = (LiveSubjectInfo) adapter.getItemAt(selectedPosition);
            }
            if (liveSubjectInfo != null) {
                // The local database is updated together with the item so cached course data also
                // shows the sign-up.
                LiveCoursesDbImpl.INSTANCE.updateSignUp(subjectId, liveSubjectInfo.getId(), true);
                liveSubjectInfo.setIsSignedUp(true);
                // The item's student number is raised by one.
                liveSubjectInfo.setStudentNumber(liveSubjectInfo.getStudentNumber() + 1);
                if (ShieldUtil.isShieldMode()) {
                    shieldAdapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void getData() {
        // Builds a new presenter on every load and rereads the subject id, then requests with -1
        // and 10 for that subject.
        p = new LiveSubjectPresenter(this);
        subjectId = getArguments().getInt("subject");

        p.loadLiveCourses(-1, 10, subjectId);

    }

    /**
     * 解决recycleview 与scrollview 横纵滚动冲突
     */
    @Override
    public View getScrollableView() {
        // Gives the enclosing scroll container this list so the two can share vertical scrolling.
        return recyclerView;
    }

    /**
     * 课程列表条目点击
     */
    @Override
    public void onItemClick(View view, int position) {

        LiveSubjectInfo info = null;
        // The position is stored before the lookup so the result and event handlers can find the
        // same item.
        selectedPosition = position;
        if (ShieldUtil.isShieldMode() && shieldAdapter != null && shieldAdapter.getItemCount() > selectedPosition) {
            info = (LiveSubjectInfo) shieldAdapter.getItemAt(selectedPosition);
        } else if (adapter != null && adapter.getItemCount() > selectedPosition){
            info = (LiveSubjectInfo) adapter.getItemAt(selectedPosition);
        }
        if (info != null) {
            // Stamps this tab with the next global sequence value so only it handles the matching
            // recharge event.
            introSeq = ++sIntroSeq;
            BossStatisticsUtils.getInstance().logZbkClick(info.getId());
            BuyPathHelp.trackPage(getActivity(), "zb001");
            // Type 2 opens the combination introduction, and any other type opens the
            // single-course one; both use the same request code, so onActivityResult handles
            // either.
            if (info.getType() == 2) {
                Intent intent = new Intent(getActivity(), CombinationCourseIntroductionActivity
                        .class);
                intent.putExtra("extra_courseid", info.getId());
                startActivityForResult(intent, REQUEST_COURSE_INTRO);
            } else {
                Intent intent = new Intent(getActivity(), CourseIntroductionActivity.class);
                intent.putExtra("extra_courseid", info.getId());
                startActivityForResult(intent, REQUEST_COURSE_INTRO);
            }
            UmengEvent.onEvent(getContext(), "course_zbk_Bkmkc");
            LogUtils.logEvent("zbk_home_kcid_click");
        }

    }

    /**
     * 按年级筛选课程并刷新列表
     *
     * @param subject
     */
    public void updateData(String subject) {
        // Each call filters the full liveCourses list, so switching grades does not narrow an
        // already filtered result; before onActivityCreated builds an adapter it returns without
        // showing anything, though the list stays in liveCourses.
        if (ShieldUtil.isShieldMode()) {
            if (shieldAdapter == null) return;
            shieldAdapter.setItems(LiveBadgeHelper.filterByGrade(liveCourses, subject));
        } else {
            if (adapter == null) return;
            adapter.setItems(LiveBadgeHelper.filterByGrade(liveCourses, subject));
        }

    }

    @Override
    public void showLiveCourses(List<LiveSubjectInfo> liveSubjectInfos) {
        // Swaps in the new full list, then shows it filtered by the cached grade.
        liveCourses = liveSubjectInfos;
        updateData(LivePref.getCachedString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        // Reacts only to "live" events, and only in the tab whose stamp equals the latest global
        // sequence; ThreadMode.MAIN delivers it on the main thread, so the adapter can be
        // refreshed directly.
        if (TextUtils.equals(event.getType(), "live") && introSeq == sIntroSeq) {
            // Only the tab that opened the latest introduction screen handles the event, with the
            // same null and bounds checks as onActivityResult.
            LiveSubjectInfo liveSubjectInfo = null;
            if (ShieldUtil.isShieldMode() && shieldAdapter != null && shieldAdapter.getItemCount() > selectedPosition) {
                liveSubjectInfo = (LiveSubjectInfo) shieldAdapter.getItemAt(selectedPosition);
            } else if (adapter != null && adapter.getItemCount() > selectedPosition) {
                liveSubjectInfo = (LiveSubjectInfo) adapter.getItemAt(selectedPosition);
            }

            if (liveSubjectInfo != null) {
                LiveCoursesDbImpl.INSTANCE.updateSignUp(subjectId, liveSubjectInfo.getId(), true);
                liveSubjectInfo.setIsSignedUp(true);
                liveSubjectInfo.setStudentNumber(liveSubjectInfo.getStudentNumber() + 1);
                if (ShieldUtil.isShieldMode()) {
                    shieldAdapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
