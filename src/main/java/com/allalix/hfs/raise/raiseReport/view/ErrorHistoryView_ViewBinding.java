/*
 * ButterKnife binder for ErrorHistoryView: the constructor looks up five views by id in the source
 * view and assigns them to the target's package-visible fields, and unbind clears them again. It
 * is created by ButterKnife.bind(this) in AbstractHistoryView, with the view itself as the source.
 */
package com.allalix.hfs.raise.raiseReport.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.raise.R;

public class ErrorHistoryView_ViewBinding implements Unbinder {
  private ErrorHistoryView target;

  @UiThread
  public ErrorHistoryView_ViewBinding(ErrorHistoryView target) {
    // The view acts as its own source, since the bound children are inflated into it.
    this(target, target);
  }

  @UiThread
  public ErrorHistoryView_ViewBinding(ErrorHistoryView target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has the wrong type.
    target.mTvUsageCount = Utils.findRequiredViewAsType(source, R.id.error_exercise_count_tv, "field 'mTvUsageCount'", TextView.class);
    target.mTvMarkOkCount = Utils.findRequiredViewAsType(source, R.id.mark_ok_count_tv, "field 'mTvMarkOkCount'", TextView.class);
    target.mTvAddNoteCount = Utils.findRequiredViewAsType(source, R.id.add_note_count_tv, "field 'mTvAddNoteCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.error_exercise_count_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.error_exercise_no_data_tv, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorHistoryView target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUsageCount = null;
    target.mTvMarkOkCount = null;
    target.mTvAddNoteCount = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
