/*
 * Copies the item view's children into the fields of an HFreeCourseAdapter.ViewHolder, and unbind
 * later clears them. The constructor looks up seven views by id under source and stores each on
 * the target. unbind nulls the same fields and drops the target reference, so it can run only once
 * per binding.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.view.MixtureTextView;
import com.allalix.live.gensee.R;

public class HFreeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HFreeCourseAdapter.ViewHolder target;

  @UiThread
  public HFreeCourseAdapter$ViewHolder_ViewBinding(HFreeCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or, in the typed form, if the
    // view is of another class. The quoted field name goes into that error message.
    target.mCourseTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mCourseTimeTv'", TextView.class);
    target.mCourseCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'mCourseCoverIv'", ImageView.class);
    target.mMixtureTextView = Utils.findRequiredViewAsType(source, R.id.mtv_course_name, "field 'mMixtureTextView'", MixtureTextView.class);
    target.mCourseSubjectTv = Utils.findRequiredViewAsType(source, R.id.tv_course_subject, "field 'mCourseSubjectTv'", TextView.class);
    target.mNumBuyTv = Utils.findRequiredViewAsType(source, R.id.tv_num_student_buy, "field 'mNumBuyTv'", TextView.class);
    // These two fields are kept as plain View, so no class check is done on them.
    target.mLivingTipLy = Utils.findRequiredView(source, R.id.ll_living_tip, "field 'mLivingTipLy'");
    target.mFlickView = Utils.findRequiredView(source, R.id.view_flick, "field 'mFlickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HFreeCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseTimeTv = null;
    target.mCourseCoverIv = null;
    target.mMixtureTextView = null;
    target.mCourseSubjectTv = null;
    target.mNumBuyTv = null;
    target.mLivingTipLy = null;
    target.mFlickView = null;
  }
}
