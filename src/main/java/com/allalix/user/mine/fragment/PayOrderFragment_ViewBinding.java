/*
 * Finds PayOrderFragment's order RecyclerView, SmartRefreshLayout and YxPage1A empty view by id,
 * requiring each one to exist with the expected type, and assigns them to the fragment. unbind
 * clears the target reference first, so a repeated call throws IllegalStateException, and then
 * nulls all three view fields.
 */
package com.allalix.user.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allalix.page.YxPage1A;
import com.allalix.user.R;

public class PayOrderFragment_ViewBinding implements Unbinder {
  private PayOrderFragment target;

  @UiThread
  public PayOrderFragment_ViewBinding(PayOrderFragment target, View source) {
    this.target = target;

    target.mOrderRv = Utils.findRequiredViewAsType(source, R.id.orderRV, "field 'mOrderRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", YxPage1A.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRv = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
  }
}
