/*
 * Sets the fragment's six view fields from views found by id in a root view, and clears them on
 * unbind. The constructor requires each view to exist with the matching type. unbind nulls every
 * field and may run once per binding, after which a new binding must be made to use the views
 * again.
 */
package com.allalix.exam.associated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.allalix.exam.R;

public class AssociatedSingleFragment_ViewBinding implements Unbinder {
  private AssociatedSingleFragment target;

  @UiThread
  public AssociatedSingleFragment_ViewBinding(AssociatedSingleFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the view is missing or has
    // another type.
    target.mYourRank = Utils.findRequiredViewAsType(source, R.id.your_rank, "field 'mYourRank'", TextView.class);
    target.mTvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'mTvMyRank'", TextView.class);
    target.mTvOverview1 = Utils.findRequiredViewAsType(source, R.id.tv_overview1, "field 'mTvOverview1'", TextView.class);
    target.mTvOverview2 = Utils.findRequiredViewAsType(source, R.id.tv_overview2, "field 'mTvOverview2'", TextView.class);
    target.mTvOverview3 = Utils.findRequiredViewAsType(source, R.id.tv_overview3, "field 'mTvOverview3'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedSingleFragment target = this.target;
    // A null target marks this binding as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYourRank = null;
    target.mTvMyRank = null;
    target.mTvOverview1 = null;
    target.mTvOverview2 = null;
    target.mTvOverview3 = null;
    target.mChart = null;
  }
}
