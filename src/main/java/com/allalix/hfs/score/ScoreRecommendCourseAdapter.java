/*
 * Shows recommended live courses in a RecyclerView. Each row shows a rounded cover loaded through
 * Glide, the course name, and a student count whose label depends on ShieldUtil. Tapping a row
 * logs a feed click and two Umeng events, then forwards the course to an optional
 * OnCourseClickListener. markSignedUp updates one matching course in place and refreshes only that
 * row.
 */
package com.allalix.hfs.score;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.allalix.hfs.R;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.feed.enums.FeedCustomType;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.List;

public class ScoreRecommendCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Null until setCourses is called. The list is held, not copied, and markSignedUp changes its
     * entries.
     */
    private List<LiveSubjectInfo> courses;

    private OnCourseClickListener courseClickListener;

    public ScoreRecommendCourseAdapter(Context context) {
        this.context = context;
    }

    public void setCourses(List<LiveSubjectInfo> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void setCourseClickListener(OnCourseClickListener courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_score_recommend_course_item, parent, false);
        return new RecommendCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount reports zero for a null or empty list, so this guard only covers a list
        // that changed without a notify.
        if (this.courses == null || this.courses.size() == 0) {
            return;
        }
        RecommendCourseViewHolder viewHolder = (RecommendCourseViewHolder) holder;
        final LiveSubjectInfo info = this.courses.get(position);
        // The listener is set again on every bind because holders are reused for other positions.
        viewHolder.itemView.setOnClickListener(v -> {
            viewHolder.onItemClick(info);
        });
        // Without a cover nothing is loaded; any earlier image or pending load is cleared instead.
        if(!TextUtils.isEmpty(info.getCover())) {
            int radius = 6;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.bg_score_video_default)
                    .transforms(new CenterCrop(),
                            new GlideCustomCircleTransform(context,
                                    radius, 15)).diskCacheStrategy(DiskCacheStrategy.ALL);
            GlideUtil.loadObjectWithOptionsAndListener(context,
                    info.getCover(), viewHolder.coverIv, options, null);
        } else {
            Glide.with(context).clear(viewHolder.coverIv);
            viewHolder.coverIv.setImageResource(R.drawable.bg_score_video_default);
        }
        viewHolder.nameTv.setText(info.getName());
        // Only the suffix changes with the shield flag. For example, 120 students show as "120人领取"
        // when shielded and as "120人购买" otherwise.
        if(ShieldUtil.isShielded()){
            viewHolder.buyCountTv.setText(info.getStudentNumber() + "人领取");
        }else{
            viewHolder.buyCountTv.setText(info.getStudentNumber() + "人购买");
        }
    }


    @Override
    public int getItemCount() {
        return courses == null || courses .size()== 0 ? 0 : courses.size();
    }

    /**
     * Matches by id rather than by reference. It marks the first match signed up, raises its
     * student count by one and refreshes that single position; a course not in the list changes
     * nothing.
     */
    public void markSignedUp(LiveSubjectInfo course) {
        if(ListUtils.isEmpty(courses)){
            return;
        }
        for (int i = 0; i < courses.size(); i++) {
            LiveSubjectInfo item = courses.get(i);
            // Each stored item's id must be non-null, since equals is called on it.
            if (item.getId().equals(course.getId())) {
                item.setIsSignedUp(true);
                // For example, a count of 120 becomes 121, and notifyItemChanged rebinds the row
                // so the label shows 121.
                item.setStudentNumber(item.getStudentNumber() + 1);
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Non-static so onItemClick can reach the adapter's context and courseClickListener.
     */
    public class RecommendCourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverIv;
        TextView nameTv;
        TextView buyCountTv;

        public RecommendCourseViewHolder(View itemView) {
            super(itemView);
            coverIv = (ImageView) itemView.findViewById(R.id.course_source_iv);
            nameTv = (TextView) itemView.findViewById(R.id.course_name_tv);
            buyCountTv = (TextView) itemView.findViewById(R.id.buy_count_tv);
        }

        /**
         * The statistics fire before the listener check, so taps are logged even when no listener
         * is set.
         */
        public void onItemClick(LiveSubjectInfo info) {
            FeedStatistics.getInstance().onFeedClick(FeedPageType.PAGE_HOME, null, FeedCustomType.FEED_LIVE);
            UmengEvent.onEvent(context, "kf_sy_Bzbktj");
            UmengEvent.onEvent(context, "feed_zt_syl");
            if (courseClickListener != null) {
                courseClickListener.onCourseClick(info);
            }
        }
    }

    public interface OnCourseClickListener {
        void onCourseClick(LiveSubjectInfo info);

        void onCourseMore();
    }
}
