/*
 * Shows a month calendar of live sessions with a lesson count on each day, and under it the
 * sessions of the selected day. Month changes from the calendar view call loadMonth. Its result
 * arrives in onGetLiveEverydaySessionCount and is drawn by showSessionCounts. Picking a day
 * requests that day's sessions, which arrive in onGetLivePeriodCoursesDetail and are built into
 * rows by showDailyCourses. currentYear and currentMonth name the month whose counts are drawn,
 * while selectedDay and today drive the header and empty-state wording. Tapping a row compares
 * server time with the session's start and end to pick a not-started dialog, the live room or a
 * replay.
 */
package com.allalix.live.gensee.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CourseHomePageActivity;
import com.allalix.live.gensee.entity.CourseInfo;
import com.allalix.hfs.fudao.widget.calendar.YearMonth;
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay;
import com.allalix.live.gensee.presenter.LiveCalenderContract;
import com.allalix.live.gensee.presenter.LiveCalenderPresenter;
import com.allalix.live.gensee.utils.CurriculumTimeUtil;
import com.allalix.live.gensee.utils.LiveHelper;
import com.allalix.live.gensee.view.CurriculumView;
import com.allalix.ui.TextTagSpan;
import com.allalix.ui.Truss;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.lives.entity.EverydaySession;
import com.allalix.yxrequest.lives.entity.PeriodCoursesDetail;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * definition：直播课程表
 */

public class LiveCurriculumFragment extends BaseFragment implements LiveCalenderContract.CalenderView, CurriculumView.OnClickNextMonthListener
        , CurriculumView.OnClickPreMonthListener
        , CurriculumView.OnMonthChangedListenter, CurriculumView.OnSelectedDayChangedListener
{
    // 当前年月
    private int currentYear, currentMonth, currentDay;
    private YearMonth selectedYearMonth;
    /**
     * Read from the arguments on first view creation; outside shield mode a false value adds the
     * membership prompt to the day header.
     */
    private boolean isMember = false;
    /**
     * Both start as the same object at view creation; selectedDay is later replaced, not changed
     * in place, and the two are compared by formatted string to choose the "today" wording.
     */
    private YearMonthDay selectedDay, today;
    private RecyclerView courseRecyclerView;
    private View rootView;
    /**
     * Built with this fragment as its view, so the presenter's results come back through the
     * callback methods below.
     */
    private LiveCalenderPresenter calenderPresenter = new LiveCalenderPresenter(this);
    LinearLayout courseListLayout;
    private TextView dailyLessonView;
    private CurriculumView calendarView;
    private RelativeLayout emptyLayout;
    private TextView noCourseView;
    /**
     * Counts month-count results up to one, so today's sessions are requested only after the very
     * first month load.
     */
    private int initLoadCount = 0;
    private LiveHelper liveHelper;
    private boolean refreshSelectedDay = false;

    /**
     * Packs the flags into the arguments; of these, onCreateView reads only isMember.
     */
    public static LiveCurriculumFragment newInstance(boolean isMember, int month, int year) {
        LiveCurriculumFragment fragment = new LiveCurriculumFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMember", isMember);
        bundle.putInt("mMonth", month);
        bundle.putInt("mYear", year);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        // The inflated root is kept across view recreation so the layout is inflated once, while
        // the view lookups and the date reset below run on every call.
        if (rootView == null) {
            isMember = getArguments().getBoolean("isMember", false);
            rootView = inflater.inflate(R.layout.fragment_curriculum, container, false);
        }

        calendarView = (CurriculumView) rootView.findViewById(R.id.calendarView);
        dailyLessonView = (TextView) rootView.findViewById(R.id.dailyLessonTv);
        courseRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        // 获取当前日期
        Calendar today = Calendar.getInstance();
        currentYear = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads as 2 and is stored as 3 to match the
        // one-based months used by loadMonth and YearMonth.
        currentMonth = today.get(Calendar.MONTH) + 1;
        currentDay = today.get(Calendar.DATE);
        selectedDay = new YearMonthDay(currentYear, currentMonth, currentDay);
        this.today = selectedDay;
        // Requests counts for today's month; the first result of this request also triggers
        // loading today's sessions.
        loadMonth(currentYear, currentMonth);
        calendarView.setOnMonthChangedListenter(this);
        calendarView.setmOnSelectedDayChanged(this);
        calendarView.setOnClickPreMonthListener(this);
        calendarView.setOnClickNextMonthListener(this);
        // Used by row clicks to open the live room or a replay, tied to this fragment's rx
        // manager.
        liveHelper = new LiveHelper(getRxManager());
        courseListLayout = (LinearLayout) rootView.findViewById(R.id.ll_course_content);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty);
        noCourseView = (TextView) rootView.findViewById(R.id.tv_no_course);
        return rootView;
    }

    private void loadMonth(int currentYear, int currentMonth) {
        // Builds a start string of the form year/month/01 with no zero padding (month 3 gives
        // "<year>/3/01"), and ends at the end of the month's last day, so the range covers the
        // whole month.
        calenderPresenter.loadEverydaySessionCount(DateUtils.getDayStartTime(currentYear + "/" + currentMonth + "/01"),
                DateUtils.getDayEndTime(DateUtils.getLastDayOfMonth(currentYear, currentMonth)));
    }

    @Override
    public void onGetLiveEverydaySessionCount(List<EverydaySession> list) {
        // The calendar is updated with the counts before any day request is made.
        showSessionCounts(list);
        // 首次加载今天的课程
        if (initLoadCount < 1) {
            // After this increment the check fails on every later month result, so paging months
            // never reloads today's list; new Date() spans the whole of the current day.
            initLoadCount++;
            calenderPresenter.loadPeriodCoursesDetail(DateUtils.getStartTimeOfDay(new Date()),
                    DateUtils.getEndTimeOfDay(new Date()));
        }
        if (refreshSelectedDay) {
            // 重新加载已选日期
            calenderPresenter.loadPeriodCoursesDetail(DateUtils.getDayStartTime(CurriculumTimeUtil.formatDate(selectedDay)),
                    DateUtils.getDayEndTime(CurriculumTimeUtil.formatDate(selectedDay)));
        }
    }

    @Override
    public void onGetLivePeriodCoursesDetail(List<PeriodCoursesDetail> list) {
        // Rows are rebuilt first; the visibility below depends on the size of the outer list, not
        // on how many sessions its first entry holds.
        showDailyCourses(list);
        if (list.size() > 0) {
            dailyLessonView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            noCourseView.setVisibility(View.GONE);
        } else {
            dailyLessonView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noCourseView.setVisibility(View.VISIBLE);
            updateEmptyText();
        }
    }

    @Override
    public void showNoData() {
            // Gives the same empty state as an empty result list, including the wording chosen by
            // updateEmptyText.
            dailyLessonView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noCourseView.setVisibility(View.VISIBLE);
            updateEmptyText();
    }

    private void updateEmptyText() {
        // For a day that is not today, the text is built from its month and date, for example
        // month 3 and date 8 give "3月8日没有课哦～".
        if (TextUtils.equals(CurriculumTimeUtil.formatDate(selectedDay), CurriculumTimeUtil.formatDate(today))) {
            noCourseView.setText("今天没有课哦～");
        } else {
            noCourseView.setText(selectedDay.getMonth() + "月" + selectedDay.getDate() + "日没有课哦～");
        }
    }

    public void goToToday() {
        // Only moves the calendar view; any month or day change it causes reaches this fragment
        // through the listeners set in onCreateView.
        calendarView.goToToday();
    }

    private void showSessionCounts(List<EverydaySession> list) {
        // The map is labelled with currentYear and currentMonth, which the month callbacks set to
        // the month just requested.
        YearMonth yearMonth = new YearMonth(currentYear, currentMonth);
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            String lessonCount = "";
            // A count of 2 becomes the label "2节", and a count of 0 becomes an empty label so that
            // day shows nothing; if two entries share a date, the later one overwrites the earlier
            // in the map.
            if (list.get(i).getCount() != 0) {
                lessonCount = list.get(i).getCount() + "节";
            }
            map.put(list.get(i).getDate(), lessonCount);
        }
        calendarView.updateMonthData(yearMonth, map);
    }

    @Override
    public void onMonthChanged(YearMonth calendarMonth) {
        // Requests the new month and then records it, so showSessionCounts labels the returned
        // counts with this month; onClickPreMonth and onClickNextMonth do the same three steps.
        loadMonth(calendarMonth.getYear(), calendarMonth.getMonth());
        currentYear = calendarMonth.getYear();
        currentMonth = calendarMonth.getMonth();
        selectedYearMonth = calendarMonth;
    }

    @Override
    public void onSelectedDayChanged(YearMonthDay dayInfo) {
        // Stored before the request so the header and empty text built when the result arrives
        // refer to this day.
        this.selectedDay = dayInfo;
        calenderPresenter.loadPeriodCoursesDetail(DateUtils.getDayStartTime(CurriculumTimeUtil.formatDate(selectedDay)),
                DateUtils.getDayEndTime(CurriculumTimeUtil.formatDate(selectedDay)));
    }

    @Override
    public void onClickPreMonth(YearMonth calendarMonth) {
        loadMonth(calendarMonth.getYear(), calendarMonth.getMonth());
        currentYear = calendarMonth.getYear();
        currentMonth = calendarMonth.getMonth();
        selectedYearMonth = calendarMonth;
    }

    @Override
    public void onClickNextMonth(YearMonth calendarMonth) {
        loadMonth(calendarMonth.getYear(), calendarMonth.getMonth());
        currentYear = calendarMonth.getYear();
        currentMonth = calendarMonth.getMonth();
        selectedYearMonth = calendarMonth;
    }

    /**
     * Draws tagText as a rounded badge in front of text: the span covers only tagText, and popSpan
     * ends it so the rest stays plain. The badge is 26 by 15 dp with an 8 dp corner radius and 9
     * sp text, all converted to pixels.
     */
    private void setSubjectTagText(String tagText, String text, TextView textView) {
        Truss truss = new Truss();
        TextTagSpan tagSpan = new TextTagSpan(getActivity(), CommonUtils.dp2px(26f), CommonUtils.dp2px(15f));
        tagSpan.setCornerRadius(CommonUtils.dp2px(8f))
                .setTextColor(getActivity().getResources().getColor(R.color.r25))
                .setTextSize((float) CommonUtils.sp2px(9f))
                .setBackgroundResource(R.drawable.live_rl_tab_kc);
        truss.pushSpan(tagSpan);
        truss.append(tagText)
                .popSpan()
                .append(text);
        textView.setText(truss.build());
    }

    /**
     * 展示当前课程表
     *
     * @param list
     */
    private void showDailyCourses(List<PeriodCoursesDetail> list) {
        // Old rows are cleared before the null and empty check, so an empty result also removes
        // the previous day's rows.
        courseListLayout.removeAllViews();
        if (list == null || list.size() <= 0) {
            return;
        }
        // Only the sessions of the first entry are shown.
        final List<PeriodCoursesDetail.SessionsBean> sessions = list.get(0).getSessions();
        String text;
        // The "today" wording is used only when the selected date formats the same as today; any
        // other date takes the dated branch below.
        if (TextUtils.equals(CurriculumTimeUtil.formatDate(selectedDay), CurriculumTimeUtil.formatDate(today))) {
            // Shield mode never adds the membership prompt, whatever isMember holds.
            if (ShieldUtil.isShieldMode()) {
                text = "今天共" + sessions.size() + "节";
            } else {
                // For a non-member with 3 sessions today, the header reads "今天共3节,成为会员免费上所有课程".
                text = isMember ? "今天共" + sessions.size() + "节"
                        : "今天共" + sessions.size() + "节,成为会员免费上所有课程";
            }
        } else {
            if (ShieldUtil.isShieldMode()) {
                text = CurriculumTimeUtil.formatChineseDate(selectedDay) + "共" + sessions.size() + "节";
            } else {
                text = isMember ?
                        CurriculumTimeUtil.formatChineseDate(selectedDay) + " " +
                                "共" + sessions.size() + "节" : CurriculumTimeUtil
                        .formatChineseDate(selectedDay) + "共" + sessions.size() + "节" +
                        ",成为会员免费上所有课程";
            }

        }
        dailyLessonView.setText(text);
        for (int i = 0; i < sessions.size(); i++) {
            // With a null parent the row root's XML layout params are not applied, and addView
            // later gives it the container's default params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_calender_for_date, null);
            TextView courseName = (TextView) view.findViewById(R.id.tv_live_course_name);
            TextView courseTimeRange = (TextView) view.findViewById(R.id.tv_live_course_time_range);
            TextView courseCount = (TextView) view.findViewById(R.id.tv_live_course_count);
            PeriodCoursesDetail.SessionsBean bean = sessions.get(i);
            courseName.setText(bean.getCourseName());
            // The course name is visible only when getIsSignedUp() returns exactly 1.
            courseName.setVisibility(bean.getIsSignedUp()==1?View.VISIBLE:View.GONE);
            courseTimeRange.setText(DateUtils.formatTime(bean.getCurrentSessionStartTime(), "HH:mm")
                    + " ~ " + DateUtils.formatTime(bean.getCurrentSessionEndTime(), "HH:mm"));
            courseCount.setText(bean.getCurrentSessionNo() + "/" + bean.getTotalSessionCount() + "节");
            view.setTag(i);
            // A final reference to the same session, captured by the click lambda below.
            final PeriodCoursesDetail.SessionsBean clickedBean = sessions.get(i);
            // Replaces the plain name set above with the subject badge followed by the course
            // name.
            setSubjectTagText(clickedBean.getSubject(), bean.getCourseName(), courseName);
            view.setOnClickListener((v) -> {
                // Server time, not the device clock, decides whether the session has started or
                // ended.
                long now = YxServerAPI.getServerTime();
                CourseInfo info = new CourseInfo();
                info.setCourseId(clickedBean.getCourseId());
                info.setMtgKey(clickedBean.getMtgKey());
                info.setName(clickedBean.getCourseName());
                // With start 1000 and end 2000, a now of 900 shows this dialog, 1500 opens the
                // live room, and 2000 opens the replay, because the end must be strictly later
                // than now for the live room.
                if (clickedBean.getCurrentSessionStartTime() > now) {
                    // 展示弹框 去课程首页
                    DialogUtil.buildMessageDialog(getActivity(), "课程尚未开始，请注意上课时间")
                            .setNegativeButton(R.string.cancle, (dialogInterface, which) ->
                            {
                                // Cancel only records an analytics event.
                                UmengEvent.onEvent(getContext(), "course_kczy_kjwkst_Bqx");
                            })
                            .setPositiveButton("课程主页", (dialogInterface, which) -> {
                                UmengEvent.onEvent(getContext(), "course_kczy_kjwkstk_Bkczy");
                                Intent intent = new Intent(getContext(), CourseHomePageActivity.class);
                                // The course homepage receives the tapped session's course id.
                                intent.putExtra("extra_courseid", clickedBean.getCourseId());
                                startActivity(intent);
                            })
                            .create()
                            .show();
                } else {
                    if (clickedBean.getCurrentSessionEndTime() > now) {
                        liveHelper.loadLive(getActivity(), info, null);
                    } else {
                        liveHelper.loadReplay(getActivity(), info);
                    }

                }
            });

            // Rows are added in session order.
            courseListLayout.addView(view);
        }
    }


}
