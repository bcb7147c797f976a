/*
 * Looks up MyColumnFragment's RecyclerView and SmartRefreshLayout by id in the inflated view and
 * assigns them, failing if a view is missing or has the wrong type. unbind nulls those fields, and
 * clears the target first so that a second unbind throws IllegalStateException.
 */
package com.allalix.user.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allalix.user.R;

public class MyColumnFragment_ViewBinding implements Unbinder {
  private MyColumnFragment target;

  @UiThread
  public MyColumnFragment_ViewBinding(MyColumnFragment target, View source) {
    this.target = target;

    target.mRvRead = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'mRvRead'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRead = null;
    target.mRefreshLayout = null;
  }
}
