/*
 * Binds and releases the view fields of CourseIntroductionFragment. The constructor looks up each
 * view by id in the inflated layout and assigns it to the matching field, and unbind drops the
 * fragment reference and nulls every field. The fragment's onDestroyView calls unbind through the
 * Unbinder it stored, and a second unbind on the same instance throws.
 */
package com.allalix.live.gensee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class CourseIntroductionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; once it is null, the binding counts as
     * released.
     */
    private CourseIntroductionFragment target;

    @UiThread
    public CourseIntroductionFragment_ViewBinding(CourseIntroductionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // the view has another type, so the layout must contain all ten ids with the listed view
        // classes.
        target.mTvTargetPeople = Utils.findRequiredViewAsType(source, R.id.tv_target_people, "field 'mTvTargetPeople'", TextView.class);
        target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);
        target.mTvCourseDescription = Utils.findRequiredViewAsType(source, R.id.tv_course_description, "field 'mTvCourseDescription'", TextView.class);
        target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mIvCourseIntroAdpic = Utils.findRequiredViewAsType(source, R.id.iv_course_intro_adpic, "field 'mIvCourseIntroAdpic'", ImageView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mLlTragetPeople =Utils.findRequiredViewAsType(source, R.id.ll_traget_people, "field 'mLlTragetPeople'", LinearLayout.class);
        target.mLlTraget = Utils.findRequiredViewAsType(source, R.id.ll_traget, "field 'mLlTraget'", LinearLayout.class);
        target.mLlDescription =Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'mLlDescription'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so that it can be cleared before the views are nulled.
        CourseIntroductionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind on this instance throw
        // IllegalStateException.
        this.target = null;

        target.mTvTargetPeople = null;
        target.mTvTarget = null;
        target.mTvCourseDescription = null;
        target.mTvAttention = null;
        target.mScrollview = null;
        target.mIvCourseIntroAdpic = null;
        target.mLlContainer = null;
        target.mLlTragetPeople = null;
        target.mLlTraget = null;
        target.mLlDescription = null;
    }
}
