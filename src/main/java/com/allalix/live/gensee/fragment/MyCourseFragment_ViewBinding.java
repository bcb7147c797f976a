/*
 * Binds MyCourseFragment's course list and its empty-state layout from an inflated view into the
 * fragment's fields, and unbind clears them again. The constructor runs on the UI thread before
 * the fields are used, and each binding may be unbound only once.
 */
package com.allalix.live.gensee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    target.mRvMyCourses = Utils.findRequiredViewAsType(source, R.id.rv_my_courses, "field 'mRvMyCourses'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // A second unbind on the same binding throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyCourses = null;
    target.mEmpty = null;
  }
}
