/*
 * Connects the fragment's view fields to the views of the inflated layout and later releases them.
 * The constructor looks up each id in source and assigns it to the matching field of target; a
 * required lookup fails with an exception if the id is missing or the view has another type.
 * unbind clears the stored target first and then sets every bound field back to null, so the
 * fragment's view fields stay null until the next binding.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.allalix.exam.R;
import com.allalix.ui.YxButton2;

public class StatisticalAnalysisFragment_ViewBinding implements Unbinder {
  private StatisticalAnalysisFragment target;

  @UiThread
  public StatisticalAnalysisFragment_ViewBinding(StatisticalAnalysisFragment target, View source) {
    this.target = target;

    target.mLlNotMember = Utils.findRequiredViewAsType(source, R.id.ll_not_member, "field 'mLlNotMember'", LinearLayout.class);
    target.mScoreContrastChart = Utils.findRequiredViewAsType(source, R.id.score_contrast_chart, "field 'mScoreContrastChart'", BarChart.class);
    target.mClassContrastChart = Utils.findRequiredViewAsType(source, R.id.class_contrast_chart, "field 'mClassContrastChart'", HorizontalBarChart.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mBtnGetAnalysis = Utils.findRequiredViewAsType(source, R.id.btn_get_analysis, "field 'mBtnGetAnalysis'", YxButton2.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'mBottomTv'", TextView.class);
    target.mExchangeTip = Utils.findRequiredViewAsType(source, R.id.exchange_tip, "field 'mExchangeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticalAnalysisFragment target = this.target;
    // A second unbind on the same binding throws here, because the first call already cleared the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNotMember = null;
    target.mScoreContrastChart = null;
    target.mClassContrastChart = null;
    target.mScrollview = null;
    target.mBtnGetAnalysis = null;
    target.mBottomView = null;
    target.mBottomTv = null;
    target.mExchangeTip = null;
  }
}
