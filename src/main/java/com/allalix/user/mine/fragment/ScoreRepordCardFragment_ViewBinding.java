/*
 * Binds the target fragment's period text view and record row from an inflated view, and sends
 * debounced taps on that row to showScoreCardRecord. The constructor does all the lookups and
 * wiring, and unbind undoes them. unbind may run only once for each binding.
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

public class ScoreRepordCardFragment_ViewBinding implements Unbinder {
    private ScoreRepordCardFragment target;

    /**
     * The record row is kept here so unbind can detach its click listener after the target's field
     * has been cleared.
     */
    private View scoreCardRecordRlView;

    @UiThread
    public ScoreRepordCardFragment_ViewBinding(final ScoreRepordCardFragment target, View source) {
        this.target = target;

        View view;
        target.mScoreCardPeriodTv = Utils.findRequiredViewAsType(source, R.id.scoreCardPeriodTv, "field 'mScoreCardPeriodTv'", TextView.class);
        // The row is looked up once as a plain View because it serves both the field and the click
        // handler. findRequiredView fails with the quoted description if source has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.scoreCardRecordRl, "field 'mActivieRl' and method 'showScoreCardRecord'");
        target.mActivieRl = Utils.castView(view, R.id.scoreCardRecordRl, "field 'mActivieRl'", RelativeLayout.class);
        scoreCardRecordRlView = view;
        // The debouncing listener ignores repeated taps in quick succession, so one double tap
        // does not run showScoreCardRecord twice.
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
        ScoreRepordCardFragment target = this.target;
        // A second unbind throws instead of clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScoreCardPeriodTv = null;
        target.mActivieRl = null;

        // Removing the listener drops the anonymous class that captures target, so the view no
        // longer keeps the fragment reachable.
        scoreCardRecordRlView.setOnClickListener(null);
        scoreCardRecordRlView = null;
    }
}
