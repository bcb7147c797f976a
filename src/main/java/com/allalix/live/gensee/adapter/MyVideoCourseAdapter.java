/*
 * Shows a user's recorded video courses, one MyVideoCourse.ListBean per row. Rows are inflated
 * from item_my_record_course. onBindViewHolder writes the grade, a subject badge, the course name
 * and a "teacher / lesson count" line with the count coloured. It also makes the whole row open
 * VideoHomePageActivity with the course id under "courseId".
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.VideoHomePageActivity;
import com.allalix.yxrequest.lives.entity.MyVideoCourse;

public class MyVideoCourseAdapter extends BaseRecyclerAdapter<MyVideoCourse.ListBean,
        MyVideoCourseAdapter.ViewHolder> {

    /**
     * Only the context is passed in; items is inherited, and onBindViewHolder reads it by
     * position.
     */
    public MyVideoCourseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_record_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        MyVideoCourse.ListBean courseBean = items.get(position);
        viewHolder.mTvGrade.setText(courseBean.getGrade());
        // Apart from "其他" and an empty subject, which are shown whole, the badge keeps only the
        // first character of the subject.
        if (!courseBean.getSubject().equals("其他") && !courseBean.getSubject().isEmpty()) {
            viewHolder.mTvSubject.setText(courseBean.getSubject().substring(0, 1));
        } else {
            viewHolder.mTvSubject.setText(courseBean.getSubject());
        }
        viewHolder.mMtvCourseName.setText(courseBean.getName());
        // Builds text such as "<teacher>老师 / 共8节课"; the span below relies on it ending in the
        // count followed by "节课".
        String courseInfo = courseBean.getTeacherName() + "老师 / 共";
        courseInfo += courseBean.getSessionCount() + "节课";
        SpannableString span = new SpannableString(courseInfo);
        // The range is counted back from the end, so any teacher name length works. With 8
        // lessons, the start is length-3 and the end is length-2, which colours just "8".
        span.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.r12)),
                courseInfo.length() - 2 - (courseBean.getSessionCount() + "").length(),
                span.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTvCourseInfo.setText(span);
        // A fresh listener on each bind keeps a recycled row pointed at the course it now shows.
        viewHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, VideoHomePageActivity.class);
            intent.putExtra("courseId", courseBean.getId());
            context.startActivity(intent);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_subject)
        TextView mTvSubject;
        @BindView(R.id.mtv_course_name)
        MixtureTextView mMtvCourseName;
        @BindView(R.id.tv_grade)
        TextView mTvGrade;
        @BindView(R.id.tv_course_info)
        TextView mTvCourseInfo;

        /**
         * Binding in the constructor fills the four fields once per holder; onBindViewHolder only
         * sets their contents.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
