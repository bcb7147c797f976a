/*
 * Shows free live courses as RecyclerView rows and opens a course's introduction page when a row
 * is tapped. onCreateViewHolder inflates the row layout into a ViewHolder whose views ButterKnife
 * fills. onBindViewHolder casts the holder and hands it to bindViewHolder, which reads the
 * LiveSubjectInfo at that position and writes the name, subject tag, cover, enrollment count and
 * session time. When the server time falls inside the current session, a live tip is shown and its
 * flick view blinks without end.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.activity.CourseIntroductionActivity;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

public class HFreeCourseAdapter extends BaseRecyclerAdapter {
    /**
     * Intent extra key under which the tapped course's id is passed to CourseIntroductionActivity.
     */
    public final static String EXTRA_COURSE_ID = "extra_courseid";
    private Context context;
    public HFreeCourseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for holders made by onCreateViewHolder below; any other holder type
        // throws ClassCastException.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout root's params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .live_item_horizontal_free_course, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder vh, int position) {
        super.onBindViewHolder(vh, position);
        // Reads items directly, so position must be within its bounds.
        LiveSubjectInfo courseInfo = (LiveSubjectInfo) items.get(position);
        // The listener is replaced on every bind and captures this bind's courseInfo, so a
        // recycled row opens the course it now shows. The analytics event is logged before the
        // activity starts.
        vh.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, CourseIntroductionActivity.class);
                    intent.putExtra(EXTRA_COURSE_ID, courseInfo.getId());
                    UmengEvent.onEvent(context, "course_zbk_Bmfkc");
                    context.startActivity(intent);
                });


        vh.mMixtureTextView.setText(courseInfo.getName());
        // Only the exact string "其他" or an empty subject is shown whole; any other subject is cut
        // to its first character. A null subject throws here.
        if (courseInfo.getSubject().equals("其他") || courseInfo.getSubject().isEmpty()) {
            vh.mCourseSubjectTv.setText(courseInfo.getSubject());
        } else {
            vh.mCourseSubjectTv.setText(courseInfo.getSubject().substring(0, 1));
        }


        // The cover is center-cropped first, then passed through the custom circle transform, with
        // bg_score_video_default given as the fallback drawable.
        GlideUtil.loadTransformedImage(context, courseInfo.getCover(), R.drawable.bg_score_video_default, vh
                .mCourseCoverIv, new BitmapTransformation[]{new CenterCrop(), new GlideCustomCircleTransform(context, 2, 15)});
        // A student number of 35 reads as "35人报名".
        vh.mNumBuyTv.setText(courseInfo.getStudentNumber() + "人报名");

        vh.mCourseTimeTv.setText(Utils.getSessionTimeText(courseInfo.getCurrentSessionStartTime(), courseInfo
                .getCurrentSessionEndTime(), YxServerAPI.getServerTime()));


        // The server time is read again here rather than reused from the line above, so the two
        // checks may see slightly different instants.
        if(Utils.isLiving(courseInfo.getCurrentSessionStartTime(), courseInfo
                .getCurrentSessionEndTime(), YxServerAPI.getServerTime())) {
            vh.mLivingTipLy.setVisibility(View.VISIBLE);
            startFlickAnimation(vh.mFlickView);
        } else {
            vh.mLivingTipLy.setVisibility(View.GONE);
        }

    }


    /**
     * Fades the view from fully opaque to transparent over 500 ms, then back again in reverse,
     * repeating forever, so one full blink takes 1000 ms. A null view is ignored.
     */
    private void startFlickAnimation(View flickView) {
        if (flickView == null) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        flickView.startAnimation(alphaAnimation);
    }


    /**
     * Fields stay package-private so the generated ViewHolder_ViewBinding class can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.mtv_course_name)
        MixtureTextView mMixtureTextView;
        @BindView(R2.id.iv_course_cover)
        ImageView mCourseCoverIv;
        @BindView(R2.id.tv_course_subject)
        TextView mCourseSubjectTv;
        @BindView(R2.id.tv_num_student_buy)
        TextView mNumBuyTv;
        @BindView(R2.id.tv_course_time)
        TextView mCourseTimeTv;
        @BindView(R2.id.ll_living_tip)
        View mLivingTipLy;
        @BindView(R2.id.view_flick)
        View mFlickView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
