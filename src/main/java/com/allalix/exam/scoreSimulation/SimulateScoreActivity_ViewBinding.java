/*
 * Connects SimulateScoreActivity's layout to its fields and click handlers, and reverses both in
 * unbind. The constructor resolves each id under a root view and writes typed views into the
 * activity's fields. Four views also get click listeners that call startMemberCenter,
 * simulateScore, simulateClassRank and simulateGradeRank on the activity. The binder keeps the
 * target and those four views, so unbind, which may run only once, can null every field and detach
 * each listener.
 */
package com.allalix.exam.scoreSimulation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.YxButton2;
import com.allalix.ui.YxTitleBar;

public class SimulateScoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null means the bindings were already released.
   */
  private SimulateScoreActivity target;

  /**
   * Each of these four fields keeps a clicked view so unbind can remove its listener.
   */
  private View viewUsageTipMore;

  private View viewSimulateScore;

  private View viewSimulateGradeRank;

  private View viewSimulateClassRank;

  @UiThread
  public SimulateScoreActivity_ViewBinding(SimulateScoreActivity target) {
    // Searches from the window decor view, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimulateScoreActivity_ViewBinding(final SimulateScoreActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time, with the field named in the
    // message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar.class);
    target.mCreditTipTv = Utils.findRequiredViewAsType(source, R.id.creditTipTv, "field 'mCreditTipTv'", TextView.class);
    target.mTvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'mTvExamTime'", TextView.class);
    target.mTvMineScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'mTvMineScore'", TextView.class);
    target.mTvClassRank = Utils.findRequiredViewAsType(source, R.id.tv_class_rank, "field 'mTvClassRank'", TextView.class);
    target.mTvGradeRank = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank, "field 'mTvGradeRank'", TextView.class);
    target.mPaperAnalysisBtn = Utils.findRequiredViewAsType(source, R.id.paperAnalysisBtn, "field 'mPaperAnalysisBtn'", YxButton2.class);
    target.mPracticeBtn = Utils.findRequiredViewAsType(source, R.id.practiceBtn, "field 'mPracticeBtn'", YxButton2.class);
    target.mTvClassRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_rank_title, "field 'mTvClassRankTitle'", TextView.class);
    target.mTvGradeRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank_title, "field 'mTvGradeRankTitle'", TextView.class);
    // This view is both the mViewMore field and the member-center click target, so it is looked up
    // once and shared.
    view = Utils.findRequiredView(source, R.id.tv_usage_tip_more, "field 'mViewMore' and method 'startMemberCenter'");
    target.mViewMore = view;
    viewUsageTipMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMemberCenter();
      }
    });
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    // The three simulate rows are click-only: no field is stored, only a listener that calls the
    // matching method with no argument.
    view = Utils.findRequiredView(source, R.id.ll_simulate_score, "method 'simulateScore'");
    viewSimulateScore = view;
    // Debouncing drops a repeat tap that comes before the first is handled, so one quick double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.simulateScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_simulate_class_rank, "method 'simulateClassRank'");
    viewSimulateClassRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.simulateClassRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_simulate_grade_rank, "method 'simulateGradeRank'");
    viewSimulateGradeRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.simulateGradeRank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulateScoreActivity target = this.target;
    // A second unbind throws rather than acting on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCreditTipTv = null;
    target.mTvExamTime = null;
    target.mTvMineScore = null;
    target.mTvClassRank = null;
    target.mTvGradeRank = null;
    target.mPaperAnalysisBtn = null;
    target.mPracticeBtn = null;
    target.mTvClassRankTitle = null;
    target.mTvGradeRankTitle = null;
    target.mViewMore = null;
    target.mTvScore = null;
    target.mTvGrade = null;
    target.mTvClass = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity.
    viewUsageTipMore.setOnClickListener(null);
    viewUsageTipMore = null;
    viewSimulateScore.setOnClickListener(null);
    viewSimulateScore = null;
    viewSimulateClassRank.setOnClickListener(null);
    viewSimulateClassRank = null;
    viewSimulateGradeRank.setOnClickListener(null);
    viewSimulateGradeRank = null;
  }
}
