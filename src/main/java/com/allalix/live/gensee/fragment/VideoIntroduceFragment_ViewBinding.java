/*
 * Binds VideoIntroduceFragment's six views into its fields, and unbind sets them all back to null.
 * These are the highlight and introduction text, the scroll view, and the teacher's avatar, name
 * and self-introduction. A binding can be unbound only once.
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

public class VideoIntroduceFragment_ViewBinding implements Unbinder {
  private VideoIntroduceFragment target;

  @UiThread
  public VideoIntroduceFragment_ViewBinding(VideoIntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or its view has another type, so
    // the layout must contain all six views.
    target.mTvCourseHighlight = Utils.findRequiredViewAsType(source, R.id.tv_course_highlight, "field 'mTvCourseHighlight'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mIvTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'mIvTeacherAvatar'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherSelfIntro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_self_intro, "field 'mTvTeacherSelfIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIntroduceFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws at the check
    // above instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourseHighlight = null;
    target.mTvIntroduce = null;
    target.mScrollview = null;
    target.mIvTeacherAvatar = null;
    target.mTvTeacherName = null;
    target.mTvTeacherSelfIntro = null;
  }
}
