/*
 * Wires GoassipAdapter.ViewHolder to a list row: the constructor finds each view by id in the
 * source and assigns it to the holder field, and unbind clears those fields again. starView must
 * be a ProgressStarView in the row layout, otherwise the typed lookup fails.
 */
package com.allalix.exam.gossip.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.exam.gossip.view.ProgressStarView;

public class GoassipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoassipAdapter.ViewHolder target;

  @UiThread
  public GoassipAdapter$ViewHolder_ViewBinding(GoassipAdapter.ViewHolder target, View source) {
    // Stored so unbind can reach the same holder later.
    this.target = target;

    target.mListNumberTv = Utils.findRequiredViewAsType(source, R.id.listNumberTv, "field 'mListNumberTv'", TextView.class);
    target.mStudentNameTV = Utils.findRequiredViewAsType(source, R.id.studentNameTV, "field 'mStudentNameTV'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.classNameTv, "field 'mClassNameTv'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
    // The progress_start_view id is cast to ProgressStarView, which the adapter then drives
    // through showStars.
    target.starView = Utils.findRequiredViewAsType(source, R.id.progress_start_view, "field 'starView'", ProgressStarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoassipAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; the field is cleared immediately after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNumberTv = null;
    target.mStudentNameTV = null;
    target.mClassNameTv = null;
    target.mRootLayout = null;
    target.starView = null;
  }
}
