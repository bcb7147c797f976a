/*
 * Wires the six view fields of a GiftListAdapter.ViewHolder to the matching views inside an
 * inflated gift row, and clears them again on unbind. The constructor looks up each id in the
 * source view and casts it to the field's type, so a layout missing any of these ids fails while
 * the binding is built.
 */
package com.allalix.hfs.credit.give.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class GiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftListAdapter.ViewHolder target;

  @UiThread
  public GiftListAdapter$ViewHolder_ViewBinding(GiftListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mChoiceBtn = Utils.findRequiredViewAsType(source, R.id.choiceBtn, "field 'mChoiceBtn'", Button.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'mCountTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'mTotalTv'", TextView.class);
    // The leftTv view must be an ImageView in the layout, since the lookup casts to the field's
    // declared type.
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'mLeftTv'", ImageView.class);
    target.mCardPicIv = Utils.findRequiredViewAsType(source, R.id.cardPicIv, "field 'mCardPicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mChoiceBtn = null;
    target.mCountTv = null;
    target.mTotalTv = null;
    target.mLeftTv = null;
    target.mCardPicIv = null;
  }
}
