/*
 * Fills the rows of a list of live courses from MyLiveSubjectInfo items, one NormalViewHolder per
 * row. onCreateViewHolder inflates item_my_live_subject. onBindViewHolder takes the item at the
 * position and picks one of two layouts by whether it has a closest session. With a session, the
 * row shows that session's date, weekday, time span and lesson number, plus a state label. Without
 * one, it shows a total lesson count with the number coloured. Both layouts show the name, teacher
 * and date range, and a tap opens CourseHomePageActivity for the course id.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CourseHomePageActivity;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.lives.entity.MyLiveSubjectInfo;

import java.util.List;

public class MyLiveCoursesAdapter extends BaseRecyclerAdapter<MyLiveSubjectInfo,
        RecyclerView.ViewHolder> {

    /**
     * Kept for inflating rows, resolving colours, logging the click event and starting the course
     * page.
     */
    private Context context;

    public MyLiveCoursesAdapter(Context context, List<MyLiveSubjectInfo> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_my_live_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder normalViewHolder, int position) {
        super.onBindViewHolder(normalViewHolder, position);
        // items is inherited; a null or empty list leaves the row as inflated.
        if (items == null || items.size() == 0) {
            return;
        }
        NormalViewHolder holder = (NormalViewHolder) normalViewHolder;
        final MyLiveSubjectInfo liveSubjectInfo = items.get(position);
        MyLiveSubjectInfo.ClosestSession sInfo = liveSubjectInfo.getClosestSession();
        holder.mTvLiveCourseTeacher.setText("主讲老师：");
        holder.tvTeacher.setText(liveSubjectInfo.getTeacher().getLiveTeacherName());
        // Both optional blocks start hidden because holders are reused. Each branch below shows
        // only what it needs, so a row bound after a no-session row does not keep the count block.
        holder.layoutCourseNum.setVisibility(View.GONE);
        holder.mContainer.setVisibility(View.GONE);
        if (sInfo != null) {
            holder.setViewsVisibility(View.VISIBLE);
            // The course-wide date range is set in both branches from the item's own start and end
            // times, not the session's.
            holder.mTvLiveCourseDayRange.setText(DateUtils.formatDate(liveSubjectInfo
                    .getStartTime(), "MM月dd日") + "~" + DateUtils.formatDate(liveSubjectInfo
                    .getEndTime(), "MM月dd日"));
            // Shows the session number over the total; session 3 of 12 gives "3/12节".
            holder.tvLessonNo.setText(sInfo.getNo() + "/" + liveSubjectInfo.getSessionCount() + "节");
            String date = DateUtils.formatDate(sInfo.getStartTime(), "MM月dd日");
            String week = "周" + DateUtils.getWeekdayName((DateUtils.getDayOfWeek(sInfo.getStartTime())));
            String time = DateUtils.formatTime(sInfo.getStartTime(), "HH:mm") + "-" + DateUtils.formatTime(sInfo.getEndTime(), "HH:mm");
            holder.tvDate.setText(date);
            holder.tvTime.setText(time);
            holder.tvWeek.setText(week);
            // The session counts as running when it starts at most ten minutes (600000 ms) after
            // the item's timestamp, including sessions that already started. A start 600000 ms
            // later still gives "正在上课"; 600001 ms gives "下一次课".
            if (sInfo.getStartTime() - liveSubjectInfo.getTimestamp() <= 10 * 60 * 1000) {
                holder.tvCourseState.setText("正在上课");
            } else {
                holder.tvCourseState.setText("下一次课");
            }
        } else {
            holder.mContainer.setVisibility(View.VISIBLE);
            holder.layoutCourseNum.setVisibility(View.VISIBLE);
            holder.setViewsVisibility(View.GONE);
            String lessonCount = liveSubjectInfo.getSessionCount() + "";
            SpannableString string = new SpannableString("共" + lessonCount + "节课");
            // The coloured range is counted back from the end, past the two-character suffix "节课".
            // With 12 lessons the text is "共12节课" (length 5), so the span runs from 5-2-2=1 to 3,
            // colouring "12".
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c12)),
                    string.length() - 2 - lessonCount.length(), string.length() - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvLiveCourseDayRange.setText(DateUtils.formatDate(liveSubjectInfo
                    .getStartTime(), "MM月dd日") + "~" + DateUtils.formatDate(liveSubjectInfo
                    .getEndTime(), "MM月dd日"));
            holder.tvLessonCount.setText(string);
        }
        // A new listener is set on every bind, so a recycled row opens the course it now shows.
        // The analytics event is logged before the activity starts.
        holder.mRlMycourseItemClick.setOnClickListener(view -> {
            // 我的课程-课程点击
            UmengEvent.onEvent(context, "course_wdkc_Bkc");
            Intent intent = new Intent(context, CourseHomePageActivity.class);
            intent.putExtra("extra_courseid", liveSubjectInfo.getId());
            context.startActivity(intent);
        });
        holder.mTvLiveCourseName.setText(liveSubjectInfo.getName());
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_live_course_name)
        TextView mTvLiveCourseName;
        @BindView(R.id.tv_live_course_day_range)
        TextView mTvLiveCourseDayRange;
        @BindView(R.id.tv_live_course_teacher)
        TextView mTvLiveCourseTeacher;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.rl_mycourse_item_click)
        RelativeLayout mRlMycourseItemClick;
        /**
         * Not bound by ButterKnife; the constructor assigns it from the tv_info child of the
         * matching layout_* container.
         */
        TextView tvDate;
        TextView tvWeek;
        TextView tvLessonNo;
        TextView tvTime;
        @BindView(R.id.tv_course_state)
        TextView tvCourseState;
        TextView tvLessonCount;
        @BindView(R.id.layout_month)
        View layoutMonth;
        @BindView(R.id.layout_week)
        View layoutWeek;
        @BindView(R.id.layout_time)
        View layoutTime;
        @BindView(R.id.layout_class)
        View layoutClass;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.layout_course_num)
        View layoutCourseNum;
        @BindView(R.id.container)
        View mContainer;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must come after ButterKnife.bind, because layoutMonth and the other containers are
            // null until then. Only the month block's divider is hidden.
            layoutMonth.findViewById(R.id.divider).setVisibility(View.GONE);
            // Every container reuses the id tv_info, so each lookup is scoped to its own container
            // to get the right text view.
            tvDate = layoutMonth.findViewById(R.id.tv_info);
            tvWeek = layoutWeek.findViewById(R.id.tv_info);
            tvLessonNo = layoutClass.findViewById(R.id.tv_info);
            tvTime = layoutTime.findViewById(R.id.tv_info);
            tvLessonCount = layoutCourseNum.findViewById(R.id.tv_info);
        }

        /**
         * Shows or hides the whole session block together with the state label; the count block
         * and mContainer are toggled separately in onBindViewHolder.
         */
        public void setViewsVisibility(int visibility) {
            layoutTime.setVisibility(visibility);
            layoutMonth.setVisibility(visibility);
            layoutClass.setVisibility(visibility);
            layoutWeek.setVisibility(visibility);
            line.setVisibility(visibility);
            tvCourseState.setVisibility(visibility);
        }

    }


}
