/*
 * Binds VideoDirectoryFragment's RecyclerView into its field and clears it on unbind. The binding
 * keeps its target until unbind, and a second unbind throws IllegalStateException.
 */
package com.allalix.live.gensee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class VideoDirectoryFragment_ViewBinding implements Unbinder {
  private VideoDirectoryFragment target;

  @UiThread
  public VideoDirectoryFragment_ViewBinding(VideoDirectoryFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
