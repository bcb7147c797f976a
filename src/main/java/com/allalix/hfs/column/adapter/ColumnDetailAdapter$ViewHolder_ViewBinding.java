/*
 * Fills the eight view fields of a ColumnDetailAdapter.ViewHolder from its inflated article row
 * and clears them again. ButterKnife.bind in that holder finds this class by name and runs the
 * constructor. Each lookup throws an exception quoting its field text if the id is missing from
 * the layout or the view has another type. unbind nulls the same eight fields and throws if it is
 * called a second time.
 */
package com.allalix.hfs.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.R;

public class ColumnDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnDetailAdapter.ViewHolder target;

  @UiThread
  public ColumnDetailAdapter$ViewHolder_ViewBinding(ColumnDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mIvFeedType = Utils.findRequiredViewAsType(source, R.id.iv_feed_type, "field 'mIvFeedType'", ImageView.class);
    target.mIvFeedIcon = Utils.findRequiredViewAsType(source, R.id.iv_feed_icon, "field 'mIvFeedIcon'", ImageView.class);
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    target.mFeedTypeAliasTv = Utils.findRequiredViewAsType(source, R.id.feed_type_alias_tv, "field 'mFeedTypeAliasTv'", TextView.class);
    target.mFeedFavoriteCountTv = Utils.findRequiredViewAsType(source, R.id.feed_favorite_count_tv, "field 'mFeedFavoriteCountTv'", TextView.class);
    // mLinearLayout is looked up as a RelativeLayout, as the holder declares it; changing one of
    // these types means changing the other.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.mIvCover = null;
    target.mIvFeedType = null;
    target.mIvFeedIcon = null;
    target.mRlCover = null;
    target.mFeedTypeAliasTv = null;
    target.mFeedFavoriteCountTv = null;
    target.mLinearLayout = null;
    target.mTitle = null;
  }
}
