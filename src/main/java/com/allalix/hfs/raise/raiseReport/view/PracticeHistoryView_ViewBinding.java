/*
 * ButterKnife binder for PracticeHistoryView: its constructor resolves the five bound views by id
 * from the source view into the target's fields, and unbind nulls them so the view no longer holds
 * them through this binder. It is created when AbstractHistoryView calls ButterKnife.bind(this),
 * with the view as its own source.
 */
package com.allalix.hfs.raise.raiseReport.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.raise.R;

public class PracticeHistoryView_ViewBinding implements Unbinder {
  private PracticeHistoryView target;

  @UiThread
  public PracticeHistoryView_ViewBinding(PracticeHistoryView target) {
    this(target, target);
  }

  @UiThread
  public PracticeHistoryView_ViewBinding(PracticeHistoryView target, View source) {
    this.target = target;

    // The empty and indicator views are looked up as plain Views, so any view type satisfies them;
    // the other three must match their declared types.
    target.mEmptyView = Utils.findRequiredView(source, R.id.intelligent_exercise_no_data_tv, "field 'mEmptyView'");
    target.mIndicatorView = Utils.findRequiredView(source, R.id.intelligent_indicator_ll, "field 'mIndicatorView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.intelligent_exercise_count_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.intelligent_exercise_total_count_tv, "field 'mTvTotalCount'", TextView.class);
    target.mDifficultCountLayout = Utils.findRequiredViewAsType(source, R.id.intelligent_exercise_difficulty_count_container_ll, "field 'mDifficultCountLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeHistoryView target = this.target;
    // Unbinding twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mIndicatorView = null;
    target.mRecyclerView = null;
    target.mTvTotalCount = null;
    target.mDifficultCountLayout = null;
  }
}
