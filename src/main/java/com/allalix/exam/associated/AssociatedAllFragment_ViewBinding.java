/*
 * Finds each annotated view of AssociatedAllFragment by id in the given root and stores it in the
 * fragment's field, then nulls those fields on unbind. findRequiredViewAsType throws when a view
 * is missing or of the wrong type and names the field in the message. Since the fragment binds on
 * every onCreateView and unbinds in onDestroyView, each instance covers one view lifetime.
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
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.scanner.CirclePageIndicator;

public class AssociatedAllFragment_ViewBinding implements Unbinder {
    private AssociatedAllFragment target;

    @UiThread
    public AssociatedAllFragment_ViewBinding(AssociatedAllFragment target, View source) {
        this.target = target;

        target.mSubViewPager = Utils.findRequiredViewAsType(source, R.id.subViewPager, "field 'mSubViewPager'",
                AutoScrollViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
                CirclePageIndicator.class);
        target.mTvOverview1 = Utils.findRequiredViewAsType(source, R.id.tv_overview1, "field 'mTvOverview1'",
                TextView.class);
        target.mTvOverview2 = Utils.findRequiredViewAsType(source, R.id.tv_overview2, "field 'mTvOverview2'",
                TextView.class);
        target.mTvOverview3 = Utils.findRequiredViewAsType(source, R.id.tv_overview3, "field 'mTvOverview3'",
                TextView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AssociatedAllFragment target = this.target;
        // Clearing target below makes a second unbind on the same instance throw, so each binding
        // can be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Because these fields become null, the fragment null-checks mChart and the overview views
        // in callbacks that can arrive after onDestroyView.
        target.mSubViewPager = null;
        target.mIndicator = null;
        target.mTvOverview1 = null;
        target.mTvOverview2 = null;
        target.mTvOverview3 = null;
        target.mChart = null;
    }
}
