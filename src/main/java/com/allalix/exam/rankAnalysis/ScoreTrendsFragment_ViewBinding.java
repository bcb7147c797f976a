/*
 * Connects ScoreTrendsFragment to its layout: it finds the chart and the two arrow views by id and
 * assigns them to the fragment's fields. It also makes taps on the tip icon call showTip through a
 * debouncing click listener. unbind clears those fields and the listener again.
 */
package com.allalix.exam.rankAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.allalix.exam.R;

public class ScoreTrendsFragment_ViewBinding implements Unbinder {
    private ScoreTrendsFragment target;

    private View tipView;

    @UiThread
    public ScoreTrendsFragment_ViewBinding(final ScoreTrendsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the view is missing or of another type, so the fragment can use
        // these fields without null checks while bound.
        target.mTrendChart = Utils.findRequiredViewAsType(source, R.id.trendChart, "field 'mTrendChart'", LineChart.class);
        target.mTrendLeftIv = Utils.findRequiredViewAsType(source, R.id.trendLeftIv, "field 'mTrendLeftIv'", ImageView.class);
        target.mTrendRightTv = Utils.findRequiredViewAsType(source, R.id.trendRightTv, "field 'mTrendRightTv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.trendsTipIv, "method 'showTip'");
        tipView = view;
        // The debouncing listener ignores rapid repeat taps, so the tip dialog is not opened
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTip();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreTrendsFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running the clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrendChart = null;
        target.mTrendLeftIv = null;
        target.mTrendRightTv = null;

        // Removing the listener drops the lambda's reference to the fragment, since the tip view
        // can outlive this binding.
        tipView.setOnClickListener(null);
        tipView = null;
    }
}
