/*
 * Binds GoodOrderDetailActivity's view fields to layout views by resource id and clears them again
 * on unbind. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which finds the view
 * under the given root and casts it to the field's type. It fails with the quoted field name when
 * the view is missing.
 */
package com.allalix.hfs.credit.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class GoodOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private GoodOrderDetailActivity target;

  @UiThread
  public GoodOrderDetailActivity_ViewBinding(GoodOrderDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodOrderDetailActivity_ViewBinding(GoodOrderDetailActivity target, View source) {
    this.target = target;

    target.mGoodNameTv = Utils.findRequiredViewAsType(
        source, R.id.goodNameTv, "field 'mGoodNameTv'", TextView.class);
    target.mCreditCountTv = Utils.findRequiredViewAsType(
        source, R.id.creditCountTv, "field 'mCreditCountTv'", TextView.class);
    target.mExchangeDesTv = Utils.findRequiredViewAsType(
        source, R.id.exchangeDesTv, "field 'mExchangeDesTv'", TextView.class);
    target.mExchangeCountTv = Utils.findRequiredViewAsType(
        source, R.id.exchangeCountTv, "field 'mExchangeCountTv'", TextView.class);
    target.mReduceExchangeCountBtn = Utils.findRequiredViewAsType(
        source, R.id.reduceExchangeCountBtn, "field 'mReduceExchangeCountBtn'", ImageView.class);
    target.mAddExchangeCountBtn = Utils.findRequiredViewAsType(
        source, R.id.addExchangeCountBtn, "field 'mAddExchangeCountBtn'", ImageView.class);
    target.mOwnCreditCountTv = Utils.findRequiredViewAsType(
        source, R.id.ownCreditCountTv, "field 'mOwnCreditCountTv'", TextView.class);
    target.mEarnCreditTv = Utils.findRequiredViewAsType(
        source, R.id.earnCreditTv, "field 'mEarnCreditTv'", TextView.class);
    target.mSpendCreditCountTv = Utils.findRequiredViewAsType(
        source, R.id.spendCreditCountTv, "field 'mSpendCreditCountTv'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'mSubmitBtn'", Button.class);
    target.mTvPayCredit = Utils.findRequiredViewAsType(source, R.id.tv_pay_credit, "field 'mTvPayCredit'", TextView
        .class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodOrderDetailActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbinding is
    // done.
    target.mGoodNameTv = null;
    target.mCreditCountTv = null;
    target.mExchangeDesTv = null;
    target.mExchangeCountTv = null;
    target.mReduceExchangeCountBtn = null;
    target.mAddExchangeCountBtn = null;
    target.mOwnCreditCountTv = null;
    target.mEarnCreditTv = null;
    target.mSpendCreditCountTv = null;
    target.mSubmitBtn = null;
    target.mTvPayCredit = null;
  }
}
