/*
 * Binds the seven view fields of CourseTeacherIntroductionFragment by id from the inflated layout
 * and nulls them again in unbind. Each lookup throws with a message naming the field when the id
 * is missing or the view has another type. The fragment takes a new binding on every onCreateView
 * and unbinds in onDestroyView; because target is cleared first, a second unbind on the same
 * instance throws.
 */
package com.allalix.live.gensee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class CourseTeacherIntroductionFragment_ViewBinding implements Unbinder {
    private CourseTeacherIntroductionFragment target;

    @UiThread
    public CourseTeacherIntroductionFragment_ViewBinding(CourseTeacherIntroductionFragment target, View source) {
        this.target = target;

        // These lookups require the ids for the avatar, name, teaching time, grade and subject,
        // experience, self-introduction and scroll view all to be present in the layout.
        target.mIvTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'", ImageView.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mTvTeachingTime = Utils.findRequiredViewAsType(source, R.id.tv_teaching_time, "field 'mTvTeachingTime'", TextView.class);
        target.mTvGradeSubject = Utils.findRequiredViewAsType(source, R.id.tv_grade_subject, "field 'mTvGradeSubject'", TextView.class);
        target.mTvTeachingExp = Utils.findRequiredViewAsType(source, R.id.tv_teaching_exp, "field 'mTvTeachingExp'", TextView.class);
        target.mTvTeacherSelfIntro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_self_intro, "field 'mTvTeacherSelfIntro'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared before the views are nulled.
        CourseTeacherIntroductionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvTeacherAvatar = null;
        target.mTvTeacherName = null;
        target.mTvTeachingTime = null;
        target.mTvGradeSubject = null;
        target.mTvTeachingExp = null;
        target.mTvTeacherSelfIntro = null;
        target.mScrollview = null;
    }
}
