/*
 * Wires the views in SimulateResultActivity's layout into that activity's fields, hooks the
 * screenshot button to its screenShot method, and undoes both in unbind. The constructor looks up
 * each id under a root view and writes the cast result straight into the target's fields, so the
 * target must declare those fields with matching types. The binder keeps only the target and the
 * one clicked view. unbind must run once; after it, the activity's view fields are null and the
 * button no longer calls back.
 */
package com.allalix.exam.scoreSimulation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.YxTitleBar;

public class SimulateResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared first in unbind, so null here
   * means the bindings are already gone.
   */
  private SimulateResultActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewScreenshots;

  @UiThread
  public SimulateResultActivity_ViewBinding(SimulateResultActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content
    // view can be found; the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimulateResultActivity_ViewBinding(final SimulateResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a later null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar.class);
    target.mTvMineScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'mTvMineScore'", TextView.class);
    target.mTvClassRank = Utils.findRequiredViewAsType(source, R.id.tv_class_rank, "field 'mTvClassRank'", TextView.class);
    target.mTvGradeRank = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank, "field 'mTvGradeRank'", TextView.class);
    target.mTvCurrentSimulate = Utils.findRequiredViewAsType(source, R.id.tv_current_simulate, "field 'mTvCurrentSimulate'", TextView.class);
    target.mTvSimulateScore = Utils.findRequiredViewAsType(source, R.id.tv_simulate_score, "field 'mTvSimulateScore'", TextView.class);
    target.mTvScoreChange = Utils.findRequiredViewAsType(source, R.id.tv_score_change, "field 'mTvScoreChange'", TextView.class);
    target.mTvSimulateClassRank = Utils.findRequiredViewAsType(source, R.id.tv_simulate_class_rank, "field 'mTvSimulateClassRank'", TextView.class);
    target.mTvClassRankChange = Utils.findRequiredViewAsType(source, R.id.tv_class_rank_change, "field 'mTvClassRankChange'", TextView.class);
    target.mTvSimulateGradeRank = Utils.findRequiredViewAsType(source, R.id.tv_simulate_grade_rank, "field 'mTvSimulateGradeRank'", TextView.class);
    target.mTvGradeRankChange = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank_change, "field 'mTvGradeRankChange'", TextView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_screenshots, "field 'mBtnScreenshots' and method 'screenShot'");
    target.mBtnScreenshots = Utils.castView(view, R.id.btn_screenshots, "field 'mBtnScreenshots'", Button.class);
    viewScreenshots = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, so a
    // double tap gives one screenShot call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screenShot();
      }
    });
    target.mLlResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_result_container, "field 'mLlResultContainer'", ScrollView.class);
    target.mTvClassRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_rank_title, "field 'mTvClassRankTitle'", TextView.class);
    target.mTvGradeRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank_title, "field 'mTvGradeRankTitle'", TextView.class);
    target.mTvSimulateClassRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_simulate_class_rank_title, "field 'mTvSimulateClassRankTitle'", TextView.class);
    target.mTvSimulateGradeRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_simulate_grade_rank_title, "field 'mTvSimulateGradeRankTitle'", TextView.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.mRlBtn = Utils.findRequiredView(source, R.id.rl_btn, "field 'mRlBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulateResultActivity target = this.target;
    // A second unbind fails loudly here instead of touching views of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so any reentrant unbind hits the check above.
    this.target = null;

    target.mTitle = null;
    target.mTvMineScore = null;
    target.mTvClassRank = null;
    target.mTvGradeRank = null;
    target.mTvCurrentSimulate = null;
    target.mTvSimulateScore = null;
    target.mTvScoreChange = null;
    target.mTvSimulateClassRank = null;
    target.mTvClassRankChange = null;
    target.mTvSimulateGradeRank = null;
    target.mTvGradeRankChange = null;
    target.mBtnScreenshots = null;
    target.mLlResultContainer = null;
    target.mTvClassRankTitle = null;
    target.mTvGradeRankTitle = null;
    target.mTvSimulateClassRankTitle = null;
    target.mTvSimulateGradeRankTitle = null;
    target.mRlBtn = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    viewScreenshots.setOnClickListener(null);
    viewScreenshots = null;
  }
}
