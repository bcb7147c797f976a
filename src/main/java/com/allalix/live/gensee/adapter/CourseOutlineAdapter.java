/*
 * Shows the sessions of one course in a RecyclerView, with one layout for a QQ group row and one
 * for session rows, chosen through getItemViewType. A session row gets a two-digit sequence
 * number, its name, a replay marker, its weekday, date and time span, and fixed colours. Inside
 * CourseHomePageActivity, tapping a row opens CourseSessionDetailActivity with the session,
 * teacher, course id, entry value and, for a CourseListener context, a clock offset. The QQ row
 * shows the group number and joins the group through QQUtil unless ShieldUtil reports the context
 * as shielded.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.QQUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CourseHomePageActivity;
import com.allalix.live.gensee.activity.CourseSessionDetailActivity;
import com.allalix.live.gensee.base.CourseListener;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.lives.entity.LiveTeacher;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CourseOutlineAdapter extends BaseRecyclerAdapter<CourseOutline, RecyclerView.ViewHolder> {
    private final static String TAG = "CourseOutlineAdapter";
    private final static int TYPE_QQ = 1;
    private final static int TYPE_OUTLINE = 2;
    /**
     * These values come from the constructor and are only read, to fill the detail intent and the
     * QQ row.
     */
    String courseId;
    CourseDetail courseDetail;

    LiveTeacher liveTeacher;

    public CourseOutlineAdapter(Context context, CourseDetail courseDetail, String courseId, LiveTeacher liveTeacher) {
        super(context);
        this.liveTeacher = liveTeacher;
        this.courseId = courseId;
        this.courseDetail = courseDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_QQ) {
            return new QQViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_outline_qq,
                    parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_outline,
                    parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_QQ) {
            bindQQGroup((QQViewHolder) holder);
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            String numberStr;
            // items is the list held by BaseRecyclerAdapter, and the adapter position indexes it
            // directly.
            final CourseOutline outline = items.get(position);
            int number = position + 1;
            numberStr = String.valueOf(number);
            // Numbers below 10 are zero-padded by adding 100 and dropping the first digit:
            // position 2 gives number 3, then 103, then "03". From 10 up, the plain number is
            // shown.
            if (number < 10) {
                numberStr = String.valueOf(number + 100).substring(1);
            }
            viewHolder.numberTv.setText(numberStr);
            viewHolder.courseNameTv.setText(outline.getName());
            viewHolder.replayStateTv.setVisibility(outline.isReplayReady() ? View.VISIBLE : View.GONE);

            bindTimeRange(outline.getStartTime(), outline.getEndTime(), viewHolder);
            applyTimeOnStyle(viewHolder, outline.getEndTime());
            if (context instanceof CourseHomePageActivity) {
                viewHolder.arrowIv.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CourseSessionDetailActivity.class);
                        // The position is read again at click time because rows may have moved
                        // since the bind. NO_POSITION means the holder is no longer tied to an
                        // item, so the click is dropped.
                        int position = viewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        intent.putExtra("extra_outline", (Serializable) items.get(position));
                        intent.putExtra("extra_teacher", liveTeacher);
                        intent.putExtra("extra_courseid", courseId);
                        // courseDetail must be non-null by the time a row is clicked, since
                        // getEntry is called on it directly.
                        intent.putExtra("extra_is_limit", courseDetail.getEntry());
                        if (context instanceof CourseListener) {
                            // The extra is the listener's clock minus the device clock in
                            // milliseconds; for example, 1,000,500 against 1,000,000 gives 500. It
                            // is left out when the context is not a CourseListener.
                            intent.putExtra("extra_time", ((CourseListener) context).getCurrentTime() - System.currentTimeMillis());
                        }
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.arrowIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the row the "time on" look: the time_on clock icon, colour r12 for the number and
     * name, and r08 for the date, weekday and time.
     */
    private void applyTimeOnStyle(ViewHolder viewHolder, long targetTime) {
        System.currentTimeMillis();
        if (context instanceof CourseListener) {
            ((CourseListener) context).getCurrentTime();
        }
        viewHolder.clockIv.setImageResource(R.drawable.course_detail_time_on);
        viewHolder.numberTv.setTextColor(context.getResources().getColor(R.color.r12));
        viewHolder.courseNameTv.setTextColor(context.getResources().getColor(R.color.r12));
        viewHolder.dateTv.setTextColor(context.getResources().getColor(R.color.r08));
        viewHolder.weekTv.setTextColor(context.getResources().getColor(R.color.r08));
        viewHolder.timeTv.setTextColor(context.getResources().getColor(R.color.r08));
    }

    /**
     * Fills weekTv, dateTv and timeTv from two epoch-millisecond values, using the default time
     * zone and locale of Calendar and SimpleDateFormat.
     */
    private void bindTimeRange(long beginTime, long endTime, ViewHolder viewHolder) {
        Date beginDate = new Date(beginTime);
        Date endDate = new Date(endTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginDate);
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekNum - 1 indexes weeks from
        // 日 to 六.
        int weekNum = calendar.get(Calendar.DAY_OF_WEEK);
        viewHolder.weekTv.setText("周" + weeks[weekNum - 1]);
        // The quoted 'T' is a literal separator, so one format call yields both parts. A start at
        // 14:15 gives "MM月dd日T14:15" with the digits filled in; splitting on T puts the date in
        // dateTv and 14:15 in front of the end time, as in "14:15-16:15".
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日'T'HH:mm");
        String beginStr = formatter.format(beginDate);
        viewHolder.dateTv.setText(beginStr.split("T")[0]);
        // Only hours and minutes of the end are shown, so a session ending on a later day still
        // shows just its end time.
        formatter.applyPattern("HH:mm");
        String endStr = formatter.format(endDate);
        viewHolder.timeTv.setText(beginStr.split("T")[1] + "-" + endStr);
    }

    /**
     * The text and listener are reset on every bind. courseDetail must be non-null here, because
     * getQQ is called on it before any check.
     */
    private void bindQQGroup(QQViewHolder viewHolder) {
        LogUtils.log(TAG, "QQ == " + courseDetail.getQQ());
        viewHolder.tvQQGroup.setText("直播课QQ群：" + courseDetail.getQQ());
        viewHolder.mOneKeyJoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShieldUtil.isShielded(context)) {
                    return;
                }
                joinQQGroup();
            }
        });
    }

    private void joinQQGroup() {
        if (courseDetail != null) {
            String qq = courseDetail.getQQ();
            CourseDetail.QQJoinKey qqJoinKey = courseDetail.getQQJoinKey();
            // When the detail has no join key, null is passed as the Android key and QQUtil gets
            // only the group number.
            QQUtil.joinQQGroup(qq, qqJoinKey != null ? qqJoinKey.getAndroid() : null, context);
        }
    }

    /**
     * Returns TYPE_OUTLINE for every position; onCreateViewHolder and onBindViewHolder choose
     * layout and binding from this value.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_OUTLINE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView clockIv;
        ImageView arrowIv;
        TextView numberTv;
        TextView courseNameTv;
        TextView dateTv;
        TextView weekTv;
        TextView timeTv;
        TextView replayStateTv;


        public ViewHolder(View itemView) {
            super(itemView);
            clockIv = (ImageView) itemView.findViewById(R.id.iv_clock);
            arrowIv = (ImageView) itemView.findViewById(R.id.iv_arrow);
            numberTv = (TextView) itemView.findViewById(R.id.tv_number);
            courseNameTv = (TextView) itemView.findViewById(R.id.tv_course_name);
            dateTv = (TextView) itemView.findViewById(R.id.tv_course_date);
            weekTv = (TextView) itemView.findViewById(R.id.tv_course_week);
            timeTv = (TextView) itemView.findViewById(R.id.tv_course_time);
            replayStateTv = (TextView) itemView.findViewById(R.id.tv_replay_state);
        }

    }

    /**
     * Holder for the QQ row; ButterKnife.bind fills its fields through the generated
     * CourseOutlineAdapter$QQViewHolder_ViewBinding.
     */
    public static class QQViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_QQ_Group)
        TextView tvQQGroup;
        @BindView(R.id.one_key_join_btn)
        Button mOneKeyJoinBtn;

        public QQViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
