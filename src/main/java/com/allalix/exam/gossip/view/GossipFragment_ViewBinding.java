/*
 * Finds the fragment's score RecyclerView by id inside the inflated root and assigns it to the
 * field. unbind nulls the field and the target, so calling it twice throws.
 */
package com.allalix.exam.gossip.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class GossipFragment_ViewBinding implements Unbinder {
  private GossipFragment target;

  @UiThread
  public GossipFragment_ViewBinding(GossipFragment target, View source) {
    this.target = target;

    target.mStudentScoreRv = Utils.findRequiredViewAsType(source, R.id.studentScoreRv, "field 'mStudentScoreRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GossipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudentScoreRv = null;
  }
}
