/*
 * Binds the score report card fragment's period text view and record row from an inflated view,
 * and sends debounced taps on that row to showScoreCardRecord. The constructor does the lookups
 * and the listener setup, and unbind clears them. A second unbind throws.
 */
package com.allalix.user.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class ScoreReportCardFragment_ViewBinding implements Unbinder {
    private ScoreReportCardFragment target;

    /**
     * The record row is kept so unbind can remove its listener after mActivieRl has been set to
     * null.
     */
    private View scoreCardRecordRlView;

    @UiThread
    public ScoreReportCardFragment_ViewBinding(final ScoreReportCardFragment target, View source) {
        this.target = target;

        View view;
        target.mScoreCardPeriodTv = Utils.findRequiredViewAsType(source, R.id.scoreCardPeriodTv, "field 'mScoreCardPeriodTv'", TextView.class);
        // One lookup serves both the field and the click handler. A missing id fails with the
        // quoted field and method names.
        view = Utils.findRequiredView(source, R.id.scoreCardRecordRl, "field 'mActivieRl' and method 'showScoreCardRecord'");
        target.mActivieRl = Utils.castView(view, R.id.scoreCardRecordRl, "field 'mActivieRl'", RelativeLayout.class);
        scoreCardRecordRlView = view;
        // Taps that repeat too quickly are dropped, so showScoreCardRecord runs once for a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showScoreCardRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreReportCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first marks the binding as used, which the check above relies on.
        this.target = null;

        target.mScoreCardPeriodTv = null;
        target.mActivieRl = null;

        // Detaching the listener releases the captured fragment from the row view.
        scoreCardRecordRlView.setOnClickListener(null);
        scoreCardRecordRlView = null;
    }
}
