/*
 * Fills the view fields of a ColumnAdapter.ViewHolder from its inflated row and clears them again.
 * ButterKnife.bind in the holder finds this class by its name and runs the constructor, which
 * looks up six views by id. A missing view, or one of the wrong type, raises an exception that
 * quotes the field text passed with it. unbind nulls the same six fields and may run at most once
 * per binding.
 */
package com.allalix.hfs.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.R;

public class ColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnAdapter.ViewHolder target;

  @UiThread
  public ColumnAdapter$ViewHolder_ViewBinding(ColumnAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'mTvColumnName'", TextView.class);
    target.mIvSubscribeIcon = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_icon, "field 'mIvSubscribeIcon'", ImageView.class);
    target.mTvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
    target.mLlSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'mLlSubscribe'", LinearLayout.class);
    target.mTvColumnIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_column_introduction, "field 'mTvColumnIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call fails the null check above
    // instead of passing silently.
    this.target = null;

    target.mIvPic = null;
    target.mTvColumnName = null;
    target.mIvSubscribeIcon = null;
    target.mTvSubscribe = null;
    target.mLlSubscribe = null;
    target.mTvColumnIntroduction = null;
  }
}
