/*
 * Connects the row views of PractiseRecordAdapter.ViewHolder to its annotated fields. The
 * constructor looks each view up by id in the given source and assigns it, and unbind nulls all
 * four fields again. unbind works once; a second call throws.
 */
package com.allalix.hfs.raise.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.raise.R;

public class PractiseRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PractiseRecordAdapter.ViewHolder holder;

  @UiThread
  public PractiseRecordAdapter$ViewHolder_ViewBinding(PractiseRecordAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The quoted field description goes into the error message thrown when the id is missing or
    // the view has a different type.
    holder.mTvPractiseType = Utils.findRequiredViewAsType(source, R.id.tv_practise_type, "field 'mTvPractiseType'", TextView.class);
    holder.mTvPractiseDetail = Utils.findRequiredViewAsType(source, R.id.tv_practise_detail, "field 'mTvPractiseDetail'", TextView.class);
    holder.mVBottomLine1 = Utils.findRequiredView(source, R.id.v_bottom_line_1, "field 'mVBottomLine1'");
    holder.mVBottomLine2 = Utils.findRequiredView(source, R.id.v_bottom_line_2, "field 'mVBottomLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PractiseRecordAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so a repeat call reaches the null check
    // and throws instead of clearing twice.
    this.holder = null;

    holder.mTvPractiseType = null;
    holder.mTvPractiseDetail = null;
    holder.mVBottomLine1 = null;
    holder.mVBottomLine2 = null;
  }
}
