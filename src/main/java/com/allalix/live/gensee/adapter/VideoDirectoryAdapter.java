/*
 * Lists the outline entries of a recorded course, numbering rows from 1 and showing each entry's
 * duration as minutes and zero-padded seconds.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.live.gensee.R;
import com.allalix.yxrequest.lives.entity.CourseOutline;

/**
 * The lessons of a recorded course with their length (m:ss).
 */
public class VideoDirectoryAdapter extends BaseRecyclerAdapter<CourseOutline, VideoDirectoryAdapter.ViewHolder> {

    public VideoDirectoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_video_directory, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CourseOutline outline = items.get(position);
        // Numbers come from the position, so the first row shows 1 whatever the outline contains.
        holder.number.setText(String.valueOf(position + 1));
        holder.name.setText(outline.getName());
        // The duration is in milliseconds, and integer division drops the remainder. Example:
        // 125500 ms gives 125 s, shown as 2:05. Minutes are not capped at 59, so 3725000 ms shows
        // 62:05.
        long seconds = outline.getDuration() / 1000;
        holder.time.setText(seconds / 60 + ":" + String.format("%02d", seconds % 60));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView name;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_number);
            name = itemView.findViewById(R.id.tv_session_name);
            time = itemView.findViewById(R.id.tv_session_time);
        }
    }
}
