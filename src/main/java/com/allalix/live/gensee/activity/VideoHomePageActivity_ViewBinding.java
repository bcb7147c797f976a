/*
 * Wires the video home page activity's annotated fields to views found under a root view, and
 * hooks the introduce row's click to toIntroduce. Each lookup requires its view and fails for a
 * missing id or wrong type. unbind nulls every field, detaches the click listener, and is allowed
 * once.
 */
package com.allalix.live.gensee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;
import com.allalix.yxdnaui.YxTitleBar1b;

public class VideoHomePageActivity_ViewBinding implements Unbinder {
    private VideoHomePageActivity target;

    /**
     * Kept so unbind can remove the listener, which holds a reference to the activity.
     */
    private View toIntroduceView;

    @UiThread
    public VideoHomePageActivity_ViewBinding(VideoHomePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoHomePageActivity_ViewBinding(final VideoHomePageActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar1b.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
        target.mTvQqGroup = Utils.findRequiredViewAsType(source, R.id.tv_qq_group, "field 'mTvQqGroup'", TextView.class);
        target.mTvQqJoin = Utils.findRequiredViewAsType(source, R.id.tv_qq_join, "field 'mTvQqJoin'", TextView.class);
        target.mLlAllCourse = Utils.findRequiredViewAsType(source, R.id.ll_all_course, "field 'mLlAllCourse'", LinearLayout.class);
        // The no-network field is a plain View, so no type check is needed.
        target.mNoNetwork = Utils.findRequiredView(source, R.id.no_network, "field 'mNoNetwork'");
        target.mRlJoinQq = Utils.findRequiredViewAsType(source, R.id.rl_join_qq, "field 'mRlJoinQq'", RelativeLayout.class);
        // Because this view exists only for the click method, the lookup message names the method
        // instead of a field.
        view = Utils.findRequiredView(source, R.id.ll_to_introduce, "method 'toIntroduce'");
        toIntroduceView = view;
        // ButterKnife's debouncing listener ignores rapid repeated taps, so a double tap opens the
        // introduce screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toIntroduce();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoHomePageActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTvCourseName = null;
        target.mTvTeacherName = null;
        target.mIvQq = null;
        target.mTvQqGroup = null;
        target.mTvQqJoin = null;
        target.mLlAllCourse = null;
        target.mNoNetwork = null;
        target.mRlJoinQq = null;

        // The listener is cleared before the reference is dropped, so the view no longer calls
        // back into the released activity.
        toIntroduceView.setOnClickListener(null);
        toIntroduceView = null;
    }
}
