/*
 * Lists recorded courses with cover, name, session count and learner count, loading covers through
 * GlideUtil. A row tap starts VideoIntroduceActivity with the course id under the COURSE_ID key.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.VideoIntroduceActivity;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.lives.entity.VideoCourseList;

/**
 * The recorded courses of a grade and subject; a row opens the course's introduction.
 */
public class VideoProjectAdapter extends BaseRecyclerAdapter<VideoCourseList, VideoProjectAdapter.ViewHolder> {

    public VideoProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_video_project, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VideoCourseList course = items.get(position);
        holder.name.setText(course.getName());
        // Example: 12 sessions and 300 learners render as 共12节 300人学习.
        holder.info.setText("共" + course.getSessionCount() + "节 " + course.getStudentNumber() + "人学习");
        GlideUtil.loadImage(context, course.getCover(), holder.cover);
        // The course is captured at bind time, so a recycled row opens the course it was most
        // recently bound to.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, VideoIntroduceActivity.class);
            intent.putExtra(VideoIntroduceActivity.COURSE_ID, course.getId());
            context.startActivity(intent);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_course_cover);
            name = itemView.findViewById(R.id.tv_course_name);
            info = itemView.findViewById(R.id.tv_course_info);
        }
    }
}
