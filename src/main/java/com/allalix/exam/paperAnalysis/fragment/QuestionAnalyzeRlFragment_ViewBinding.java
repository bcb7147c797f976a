/*
 * Assigns the layout's recycler_view to the fragment's mRecyclerView, throwing if it is absent or
 * not a RecyclerView, and unbind clears the field again.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class QuestionAnalyzeRlFragment_ViewBinding implements Unbinder {
  private QuestionAnalyzeRlFragment target;

  @UiThread
  public QuestionAnalyzeRlFragment_ViewBinding(QuestionAnalyzeRlFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnalyzeRlFragment target = this.target;
    // Release happens only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
