/*
 * Looks up the five views of a received-gift list row by resource id and stores them in the row
 * holder's fields, then clears those fields on unbind. The constructor is marked for the UI
 * thread. Unbind works only once: it nulls its own target first, so a second call throws
 * IllegalStateException.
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

public class ReceiveGiftsAdapter$ListHolder_ViewBinding implements Unbinder {
  private ReceiveGiftsAdapter.ListHolder target;

  @UiThread
  public ReceiveGiftsAdapter$ListHolder_ViewBinding(ReceiveGiftsAdapter.ListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or has another view
    // type, and the quoted field name is used in that error message.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mGiftNameTv = Utils.findRequiredViewAsType(source, R.id.giftNameTv, "field 'mGiftNameTv'", TextView.class);
    target.mReceiveBtn = Utils.findRequiredViewAsType(source, R.id.receiveBtn, "field 'mReceiveBtn'", Button.class);
    target.mReceiveStatusIv = Utils.findRequiredViewAsType(source, R.id.receiveStatusIv, "field 'mReceiveStatusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveGiftsAdapter.ListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at the null check above
    // rather than clear fields twice.
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mGiftNameTv = null;
    target.mReceiveBtn = null;
    target.mReceiveStatusIv = null;
  }
}
