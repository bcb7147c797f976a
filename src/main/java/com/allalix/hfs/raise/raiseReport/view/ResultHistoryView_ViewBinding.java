/*
 * Connects ResultHistoryView's fields and its onClick handler to views found under a root view,
 * and undoes that in unbind. Each required lookup fails at once with a message naming the field
 * when the view is missing or has the wrong type. The three clickable views are also kept in
 * fields of their own, so unbind can detach their click listeners after clearing the target's
 * fields.
 */
package com.allalix.hfs.raise.raiseReport.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.allalix.hfs.raise.R;

public class ResultHistoryView_ViewBinding implements Unbinder {
  private ResultHistoryView target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewExerciseResultMoreIv;

  private View viewKnowledgePointBeforeRb;

  private View viewKnowledgePointAfterRb;

  /**
   * Uses the target view itself as the root that the ids are looked up under.
   */
  @UiThread
  public ResultHistoryView_ViewBinding(ResultHistoryView target) {
    this(target, target);
  }

  @UiThread
  public ResultHistoryView_ViewBinding(final ResultHistoryView target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.exercise_result_no_data_tv, "field 'mEmptyView'");
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'mLineChart'", LineChart.class);
    target.mKnowledgePointContainerLl = Utils.findRequiredViewAsType(source, R.id.exercise_result_knowledge_point_container_ll, "field 'mKnowledgePointContainerLl'", LinearLayout.class);
    // One lookup serves both the field and the click wiring, so its error message names both.
    View view = Utils.findRequiredView(source, R.id.exercise_result_more_iv, "field 'mKnowledgePointMoreIv' and method 'onClick'");
    target.mKnowledgePointMoreIv = Utils.castView(view, R.id.exercise_result_more_iv, "field 'mKnowledgePointMoreIv'", ImageView.class);
    viewExerciseResultMoreIv = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the previous
    // one, then passes the view to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mKnowledgePointTitleRl = Utils.findRequiredViewAsType(source, R.id.knowledge_detail_title_rl, "field 'mKnowledgePointTitleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.knowledge_point_before_rb, "field 'mKnowledgePointBeforeRb' and method 'onClick'");
    target.mKnowledgePointBeforeRb = Utils.castView(view, R.id.knowledge_point_before_rb, "field 'mKnowledgePointBeforeRb'", RadioButton.class);
    viewKnowledgePointBeforeRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_point_after_rb, "field 'mKnowledgePointAfterRb' and method 'onClick'");
    target.mKnowledgePointAfterRb = Utils.castView(view, R.id.knowledge_point_after_rb, "field 'mKnowledgePointAfterRb'", RadioButton.class);
    viewKnowledgePointAfterRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvKnowledgeCount = Utils.findRequiredViewAsType(source, R.id.exercise_result_knowledge_count_tv, "field 'mTvKnowledgeCount'", TextView.class);
    target.mTvRaiseScore = Utils.findRequiredViewAsType(source, R.id.exercise_result_can_raise_tv, "field 'mTvRaiseScore'", TextView.class);
  }

  /**
   * Works only once: a second call finds target null and throws. After the target's fields are
   * cleared, the click listeners are removed and the kept views are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResultHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mLineChart = null;
    target.mKnowledgePointContainerLl = null;
    target.mKnowledgePointMoreIv = null;
    target.mKnowledgePointTitleRl = null;
    target.mKnowledgePointBeforeRb = null;
    target.mKnowledgePointAfterRb = null;
    target.mTvKnowledgeCount = null;
    target.mTvRaiseScore = null;

    viewExerciseResultMoreIv.setOnClickListener(null);
    viewExerciseResultMoreIv = null;
    viewKnowledgePointBeforeRb.setOnClickListener(null);
    viewKnowledgePointBeforeRb = null;
    viewKnowledgePointAfterRb.setOnClickListener(null);
    viewKnowledgePointAfterRb = null;
  }
}
