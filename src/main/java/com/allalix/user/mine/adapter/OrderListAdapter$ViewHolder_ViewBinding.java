/*
 * Binds and releases the views of one order-list row holder. The constructor finds each required
 * view by id in the source view, checks its type and stores it in the matching holder field.
 * unbind nulls those fields and drops the holder reference. Calling unbind twice throws
 * IllegalStateException because the first call has already cleared the target.
 */
package com.allalix.user.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.button.YxButtonH;
import com.allalix.hfs.view.MixtureTextView;
import com.allalix.user.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, using
    // the field description in its message. A layout that lacks any of these ids therefore fails
    // as soon as a holder is created.
    target.mBuyTimeTv = Utils.findRequiredViewAsType(source, R.id.buyTimeTv, "field 'mBuyTimeTv'", TextView.class);
    target.mPayStatusTv = Utils.findRequiredViewAsType(source, R.id.payStatusTv, "field 'mPayStatusTv'", TextView.class);
    target.mPayFinishIv = Utils.findRequiredViewAsType(source, R.id.payFinishIv, "field 'mPayFinishIv'", ImageView.class);
    target.mPayNameTv = Utils.findRequiredViewAsType(source, R.id.payNameTv, "field 'mPayNameTv'", MixtureTextView.class);
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.labelTv, "field 'mLabelTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'mPayTypeTv'", TextView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.payMoneyTv, "field 'mPayMoneyTv'", TextView.class);
    target.mPayMoneyDsTv = Utils.findRequiredViewAsType(source, R.id.payMoneyDsTv, "field 'mPayMoneyDsTv'", TextView.class);
    target.mToPayTv = Utils.findRequiredViewAsType(source, R.id.toPayTv, "field 'mToPayTv'", YxButtonH.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, through the local copy, so any repeat call stops
    // at the null check above.
    this.target = null;

    target.mBuyTimeTv = null;
    target.mPayStatusTv = null;
    target.mPayFinishIv = null;
    target.mPayNameTv = null;
    target.mLabelTv = null;
    target.mPayTypeTv = null;
    target.mPayMoneyTv = null;
    target.mPayMoneyDsTv = null;
    target.mToPayTv = null;
  }
}
