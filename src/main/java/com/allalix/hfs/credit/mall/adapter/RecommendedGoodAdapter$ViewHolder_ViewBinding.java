/*
 * Wires and clears the three views of a RecommendedGoodAdapter.ViewHolder. The constructor looks
 * up each required view in the item layout by id and assigns it to the holder's field, and unbind
 * nulls those fields and drops the holder reference.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class RecommendedGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedGoodAdapter.ViewHolder target;

  @UiThread
  public RecommendedGoodAdapter$ViewHolder_ViewBinding(RecommendedGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goodNameTv, "field 'mGoodNameTv'", TextView.class);
    target.mExchangeCountTv = Utils.findRequiredViewAsType(source, R.id.exchangeCountTv, "field 'mExchangeCountTv'", TextView.class);
    target.mGoodPicIv = Utils.findRequiredViewAsType(source, R.id.goodPicIv, "field 'mGoodPicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedGoodAdapter.ViewHolder target = this.target;
    // A second unbind call finds the reference already cleared and throws rather than passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGoodNameTv = null;
    target.mExchangeCountTv = null;
    target.mGoodPicIv = null;
  }
}
