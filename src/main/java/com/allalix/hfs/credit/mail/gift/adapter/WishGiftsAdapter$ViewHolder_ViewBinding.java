/*
 * Looks up the six views of a wish row by resource id (name, time, wish text, the give and ignore
 * buttons, and the status icon) and stores them in the wish holder's fields. Unbind clears them.
 * The constructor is marked for the UI thread. Unbind nulls its own target first, so calling it a
 * second time throws IllegalStateException.
 */
package com.allalix.hfs.credit.mail.gift.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class WishGiftsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WishGiftsAdapter.ViewHolder target;

  @UiThread
  public WishGiftsAdapter$ViewHolder_ViewBinding(WishGiftsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row layout lacks the id or
    // the view has another type.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mWishContentTv = Utils.findRequiredViewAsType(source, R.id.wishContentTv, "field 'mWishContentTv'", TextView.class);
    target.mGiveBtn = Utils.findRequiredViewAsType(source, R.id.giveBtn, "field 'mGiveBtn'", Button.class);
    target.mIgnoreBtn = Utils.findRequiredViewAsType(source, R.id.ignoreBtn, "field 'mIgnoreBtn'", Button.class);
    target.mGiveStatusIv = Utils.findRequiredViewAsType(source, R.id.giveStatusIv, "field 'mGiveStatusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishGiftsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is cleared, a repeat unbind is caught by the null check above.
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mWishContentTv = null;
    target.mGiveBtn = null;
    target.mIgnoreBtn = null;
    target.mGiveStatusIv = null;
  }
}
