/*
 * Looks up TeacherCenterActivity's seven views and assigns them to its fields; unbind nulls them
 * and marks the binding released. There are no click listeners, so only field references need
 * clearing.
 */
package com.allalix.exam.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class TeacherCenterActivity_ViewBinding implements Unbinder {
  private TeacherCenterActivity target;

  /**
   * Searches the activity window's decor view, so setContentView must have run first;
   * ButterKnife.bind(this) in onCreate relies on that order.
   */
  @UiThread
  public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subjectTv, "field 'mSubjectTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'mPhoneTv'", TextView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'mCommentTv'", TextView.class);
    target.mThankTv = Utils.findRequiredViewAsType(source, R.id.thankTv, "field 'mThankTv'", TextView.class);
    target.mFlowerTv = Utils.findRequiredViewAsType(source, R.id.flowerTv, "field 'mFlowerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCenterActivity target = this.target;
    // A second unbind throws, since the first one cleared target before resetting the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mSubjectTv = null;
    target.mPhoneTv = null;
    target.mCommentTv = null;
    target.mThankTv = null;
    target.mFlowerTv = null;
  }
}
