/*
 * Binds the fragment's view fields to the views found in an inflated layout and routes clicks on
 * the tip icon to showTip. unbind undoes this by nulling every bound field and removing the click
 * listener; a second unbind throws.
 */
package com.allalix.exam.rankAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.allalix.exam.R;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.scanner.CirclePageIndicator;

public class SameGroupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SameGroupFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View groupTipView;

  @UiThread
  public SameGroupFragment_ViewBinding(final SameGroupFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, and names the
    // field in the message.
    target.mMineScoreTv = Utils.findRequiredViewAsType(source, R.id.mineScoreTv, "field 'mMineScoreTv'", TextView.class);
    target.mOriginScoreTv = Utils.findRequiredViewAsType(source, R.id.originScoreTv, "field 'mOriginScoreTv'", TextView.class);
    target.mSubViewPager = Utils.findRequiredViewAsType(source, R.id.subViewPager, "field 'mSubViewPager'", AutoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mScorePagerFl = Utils.findRequiredViewAsType(source, R.id.scorePagerFl, "field 'mScorePagerFl'", FrameLayout.class);
    // The tip icon is looked up once and used both for its field and for the click listener.
    view = Utils.findRequiredView(source, R.id.groupTipIv, "field 'mGroupTipIv' and method 'showTip'");
    target.mGroupTipIv = Utils.castView(view, R.id.groupTipIv, "field 'mGroupTipIv'", ImageView.class);
    groupTipView = view;
    // ButterKnife's debouncing listener drops clicks that come too close after one it has just
    // handled, then forwards to showTip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTip();
      }
    });
    target.mGradeGroupChart = Utils.findRequiredViewAsType(source, R.id.gradeGroupChart, "field 'mGradeGroupChart'", BarChart.class);
    target.mMineScoreSectionTv = Utils.findRequiredViewAsType(source, R.id.mineScoreSectionTv, "field 'mMineScoreSectionTv'", TextView.class);
    target.mMineScoreSectionDesTv = Utils.findRequiredViewAsType(source, R.id.mineScoreSectionDesTv, "field 'mMineScoreSectionDesTv'", TextView.class);
    target.mGradeStudentTv = Utils.findRequiredViewAsType(source, R.id.gradeStudentTv, "field 'mGradeStudentTv'", TextView.class);
    target.mClassStudentTv = Utils.findRequiredViewAsType(source, R.id.classStudentTv, "field 'mClassStudentTv'", TextView.class);
    target.mSampleTabIv = Utils.findRequiredViewAsType(source, R.id.sample_tab_iv, "field 'mSampleTabIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's setGroupBean checks mMineScoreTv for null, so nulling it here makes later
    // updates only store data.
    target.mMineScoreTv = null;
    target.mOriginScoreTv = null;
    target.mSubViewPager = null;
    target.mIndicator = null;
    target.mScorePagerFl = null;
    target.mGroupTipIv = null;
    target.mGradeGroupChart = null;
    target.mMineScoreSectionTv = null;
    target.mMineScoreSectionDesTv = null;
    target.mGradeStudentTv = null;
    target.mClassStudentTv = null;
    target.mSampleTabIv = null;

    // Removes the listener so the icon no longer holds a reference to the fragment.
    groupTipView.setOnClickListener(null);
    groupTipView = null;
  }
}
