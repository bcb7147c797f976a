/*
 * Connects GoodsListFragment's list and refresh layout to their ids. The constructor finds each
 * required view in the source and assigns it, and unbind nulls both fields and drops the fragment
 * reference.
 */
package com.allalix.hfs.credit.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.allalix.hfs.credit.R;

public class GoodsListFragment_ViewBinding implements Unbinder {
  private GoodsListFragment target;

  @UiThread
  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    target.mGoodListRv = Utils.findRequiredViewAsType(source, R.id.goodListRv, "field 'mGoodListRv'", RecyclerView.class);
    // The refresh layout id must resolve to a SmartRefreshLayout, or the lookup fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    // A repeated unbind finds no target and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGoodListRv = null;
    target.mRefreshLayout = null;
  }
}
