/*
 * Connects FuDaoGoodFragment's four bound views to the ids in its layout. The constructor finds
 * each required view in the source view and assigns it to the fragment's field, and unbind sets
 * all four fields back to null and forgets the fragment.
 */
package com.allalix.hfs.credit.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class FuDaoGoodFragment_ViewBinding implements Unbinder {
  private FuDaoGoodFragment target;

  @UiThread
  public FuDaoGoodFragment_ViewBinding(FuDaoGoodFragment target, View source) {
    this.target = target;

    target.mMoreGoods = Utils.findRequiredViewAsType(source, R.id.moreGoods, "field 'mMoreGoods'", TextView.class);
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'mGoodsList'", RecyclerView.class);
    // The empty-state view must be a ConstraintLayout; findRequiredViewAsType fails on a view of
    // another type.
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", ConstraintLayout.class);
    target.mTvBtnMore = Utils.findRequiredViewAsType(source, R.id.tv_btn_more, "field 'mTvBtnMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuDaoGoodFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared the target reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMoreGoods = null;
    target.mGoodsList = null;
    target.mLlEmpty = null;
    target.mTvBtnMore = null;
  }
}
