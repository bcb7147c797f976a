/*
 * ButterKnife binding that assigns the two frame containers of the exam-wide fragment from its
 * view and nulls them on unbind. A missing view or one of the wrong type fails the lookup.
 */
package com.allalix.exam.rankAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class RankAnalysisAllFragment_ViewBinding implements Unbinder {
    private RankAnalysisAllFragment target;

    @UiThread
    public RankAnalysisAllFragment_ViewBinding(RankAnalysisAllFragment target, View source) {
        this.target = target;

        target.mScoreGroupFl = Utils.findRequiredViewAsType(source, R.id.scoreGroupFl, "field 'mScoreGroupFl'", FrameLayout.class);
        target.mScoreTrendsFl = Utils.findRequiredViewAsType(source, R.id.scoreTrendsFl, "field 'mScoreTrendsFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankAnalysisAllFragment target = this.target;
        // A second unbind throws because target was already cleared; the fragment unbinds once per
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScoreGroupFl = null;
        target.mScoreTrendsFl = null;
    }
}
