/*
 * Connects GiftListActivity's mGiftsListRv field to the RecyclerView with id giftsListRv, and
 * clears that field again on unbind.
 */
package com.allalix.hfs.credit.give.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class GiftListActivity_ViewBinding implements Unbinder {
  private GiftListActivity target;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target) {
    // With no explicit source, the window's decor view is the root used to look up the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    this.target = target;

    // The view is required: a missing view or a wrong type throws here instead of leaving the
    // field null.
    target.mGiftsListRv = Utils.findRequiredViewAsType(source, R.id.giftsListRv, "field 'mGiftsListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftsListRv = null;
  }
}
