/*
 * Finds the required RecyclerView under a given root view, assigns it to the fragment's
 * mFeedRecycler, and clears that field again in unbind.
 */
package com.allalix.haofenshu.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.haofenshu.R;

public class HomeHeadContentFragment_ViewBinding implements Unbinder {
    private HomeHeadContentFragment target;

    @UiThread
    public HomeHeadContentFragment_ViewBinding(HomeHeadContentFragment target, View source) {
        this.target = target;

        target.mFeedRecycler = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mFeedRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHeadContentFragment target = this.target;
        // A second unbind throws. The local copy lets this.target be cleared before the fragment's
        // field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedRecycler = null;
    }
}
