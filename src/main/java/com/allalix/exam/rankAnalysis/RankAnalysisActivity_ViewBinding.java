/*
 * ButterKnife binding that finds the tab layout and view pager in the activity's view tree and
 * assigns them to its fields, then clears them on unbind.
 */
package com.allalix.exam.rankAnalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.yxdnaui.TabLayout;

public class RankAnalysisActivity_ViewBinding implements Unbinder {
    private RankAnalysisActivity target;

    @UiThread
    public RankAnalysisActivity_ViewBinding(RankAnalysisActivity target) {
        // Uses the window's decor view as the lookup root, so the search covers the whole activity
        // layout; findRequiredViewAsType fails if a view is missing or has the wrong type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankAnalysisActivity_ViewBinding(RankAnalysisActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankAnalysisActivity target = this.target;
        // unbind may run only once, because target is nulled after the first call and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
