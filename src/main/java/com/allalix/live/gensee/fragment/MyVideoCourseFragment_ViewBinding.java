/*
 * Binds MyVideoCourseFragment's course list, empty-state layout and no-network view into its
 * fields, and unbind sets all three back to null. unbind may run only once per binding; a second
 * call throws IllegalStateException.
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

public class MyVideoCourseFragment_ViewBinding implements Unbinder {
  private MyVideoCourseFragment target;

  @UiThread
  public MyVideoCourseFragment_ViewBinding(MyVideoCourseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_record_courses, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLl'", LinearLayout.class);
    // Fetched as a plain View with no type check, because the field is declared as View; it still
    // throws if the id is missing.
    target.mNoNetwork = Utils.findRequiredView(source, R.id.no_network, "field 'mNoNetwork'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLl = null;
    target.mNoNetwork = null;
  }
}
