/*
 * Binds a LiveCardRecordAdapter.ViewHolder to its item view by finding four TextViews by id under
 * source and storing them on the holder. Each lookup throws if the id is missing or the view is
 * not a TextView. unbind nulls those fields and the target, and a second call throws because
 * target is already null.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class LiveCardRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCardRecordAdapter.ViewHolder target;

  @UiThread
  public LiveCardRecordAdapter$ViewHolder_ViewBinding(LiveCardRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.courseNameTv, "field 'mCourseNameTv'", TextView.class);
    target.mPurchaseDateTv = Utils.findRequiredViewAsType(source, R.id.purchaseDateTv, "field 'mPurchaseDateTv'", TextView.class);
    target.mCoursePriceTv = Utils.findRequiredViewAsType(source, R.id.coursePriceTv, "field 'mCoursePriceTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discountTv, "field 'mDiscountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCardRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseNameTv = null;
    target.mPurchaseDateTv = null;
    target.mCoursePriceTv = null;
    target.mDiscountTv = null;
  }
}
