/*
 * Connects GuideM2Fragment's annotated fields and click methods to views inside a given root view,
 * and undoes that in unbind. The constructor looks up each required view and throws if one is
 * missing. It then attaches debounced listeners that call goSampleReport and lookRankAnalysis,
 * keeping those two views so unbind can detach their listeners.
 */
package com.allalix.exam.report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class GuideM2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GuideM2Fragment target;

  private View sampleReportView;

  private View rankAnalysisView;

  @UiThread
  public GuideM2Fragment_ViewBinding(final GuideM2Fragment target, View source) {
    this.target = target;

    target.mStudentTv = Utils.findRequiredViewAsType(source, R.id.studentTv, "field 'mStudentTv'", TextView.class);
    target.mGuideLy = Utils.findRequiredViewAsType(source, R.id.guideLy, "field 'mGuideLy'", LinearLayout.class);
    target.mLlGetReportNow = Utils.findRequiredViewAsType(source, R.id.ll_get_report_now, "field 'mLlGetReportNow'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sampleReportTv, "method 'goSampleReport'");
    sampleReportView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSampleReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.rankAnalysisTv, "method 'lookRankAnalysis'");
    rankAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookRankAnalysis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideM2Fragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudentTv = null;
    target.mGuideLy = null;
    target.mLlGetReportNow = null;

    // Detaching the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    sampleReportView.setOnClickListener(null);
    sampleReportView = null;
    rankAnalysisView.setOnClickListener(null);
    rankAnalysisView = null;
  }
}
