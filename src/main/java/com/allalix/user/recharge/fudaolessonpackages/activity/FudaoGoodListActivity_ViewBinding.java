/*
 * Finds the five views the list activity's fields need in a root view and assigns them, and sends
 * clicks on the payment button to gotoPayment through a debouncing listener. unbind reverses both
 * and may run only once per binding.
 */
package com.allalix.user.recharge.fudaolessonpackages.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class FudaoGoodListActivity_ViewBinding implements Unbinder {
  private FudaoGoodListActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View btnPayment;

  @UiThread
  public FudaoGoodListActivity_ViewBinding(FudaoGoodListActivity target) {
    // With only the activity given, its window's decor view is the root that the ids are searched
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FudaoGoodListActivity_ViewBinding(final FudaoGoodListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change fails here at bind time.
    target.mRvGood = Utils.findRequiredViewAsType(source, R.id.rv_good, "field 'mRvGood'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvLarge = Utils.findRequiredViewAsType(source, R.id.iv_large, "field 'mIvLarge'", ImageView.class);
    target.mPromotionPriceTv = Utils.findRequiredViewAsType(source, R.id.promotionPriceTv, "field 'mPromotionPriceTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_payment, "method 'gotoPayment'");
    btnPayment = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls gotoPayment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FudaoGoodListActivity target = this.target;
    // target is cleared below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGood = null;
    target.mTvPrice = null;
    target.mTvName = null;
    target.mIvLarge = null;
    target.mPromotionPriceTv = null;

    btnPayment.setOnClickListener(null);
    btnPayment = null;
  }
}
