/*
 * Wires PaperAnalyzeDetailActivity's annotated fields to views in its layout and routes clicks on
 * the previous and next buttons to toLast and toNext. unbind undoes both. The one-argument
 * constructor searches the activity's window decor view, the other any root it is given. Every
 * lookup is required, so a missing id or a view of the wrong type fails at bind time with the
 * field named in the message.
 */
package com.allalix.exam.paperAnalysis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

public class PaperAnalyzeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as gone.
     */
    private PaperAnalyzeDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View viewLast;
    private View viewNext;

    @UiThread
    public PaperAnalyzeDetailActivity_ViewBinding(PaperAnalyzeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaperAnalyzeDetailActivity_ViewBinding(final PaperAnalyzeDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleContainer.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mIvNoNetworkIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_network_icon, "field 'mIvNoNetworkIcon'", ImageView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        // One lookup serves both the field and the click method, which is why the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.last, "field 'mLast' and method 'toLast'");
        target.mLast = Utils.castView(view, R.id.last, "field 'mLast'", TextView.class);
        viewLast = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap moves one
        // question, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toLast();
            }
        });
        target.mPageNumber = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'mPageNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'toNext'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperAnalyzeDetailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewPager = null;
        target.mProgressBar = null;
        target.mIvNoNetworkIcon = null;
        target.mFlContent = null;
        target.mLine = null;
        target.mLast = null;
        target.mPageNumber = null;
        target.mNext = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        viewLast.setOnClickListener(null);
        viewLast = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
