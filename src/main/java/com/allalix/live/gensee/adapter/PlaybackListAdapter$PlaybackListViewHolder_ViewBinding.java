/*
 * Binds the title item and the divider line of one playback row onto a
 * PlaybackListAdapter.PlaybackListViewHolder. unbind clears both fields so the holder no longer
 * refers to the row's views. A second unbind throws, since target is already null.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;
import com.allalix.ui.YxListItem;

public class PlaybackListAdapter$PlaybackListViewHolder_ViewBinding implements Unbinder {
  private PlaybackListAdapter.PlaybackListViewHolder target;

  @UiThread
  public PlaybackListAdapter$PlaybackListViewHolder_ViewBinding(PlaybackListAdapter.PlaybackListViewHolder target,
                                                                View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.playback_title, "field 'mTitleView'", YxListItem.class);
    // The divider is a plain View because the holder only toggles its visibility.
    target.mItemLine = Utils.findRequiredView(source, R.id.item_line, "field 'mItemLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackListAdapter.PlaybackListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mItemLine = null;
  }
}
