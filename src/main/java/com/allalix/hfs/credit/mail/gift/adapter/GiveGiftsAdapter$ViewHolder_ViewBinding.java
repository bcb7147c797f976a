/*
 * Butter Knife binding that fills the six views of a GiveGiftsAdapter row holder from its item
 * view and nulls them on unbind.
 */
package com.allalix.hfs.credit.mail.gift.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class GiveGiftsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiveGiftsAdapter.ViewHolder target;

  @UiThread
  public GiveGiftsAdapter$ViewHolder_ViewBinding(GiveGiftsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_gift_give lacks the id or holds a different view type.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'mTimeTv'", TextView.class);
    target.mGiftNameTv = Utils.findRequiredViewAsType(source, R.id.giftNameTv, "field 'mGiftNameTv'", TextView.class);
    target.mUnReceiveIv = Utils.findRequiredViewAsType(source, R.id.unReceiveIv, "field 'mUnReceiveIv'", ImageView.class);
    target.mReceiveStatusTv = Utils.findRequiredViewAsType(source, R.id.receiveStatusTv, "field 'mReceiveStatusTv'", TextView.class);
    target.mReceiveStatusIv = Utils.findRequiredViewAsType(source, R.id.receiveStatusIv, "field 'mReceiveStatusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveGiftsAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mGiftNameTv = null;
    target.mUnReceiveIv = null;
    target.mReceiveStatusTv = null;
    target.mReceiveStatusIv = null;
  }
}
