/*
 * Binds the RecyclerView field of CourseOutLineFragment by id and clears it again in unbind, which
 * also drops the fragment reference, so a repeated unbind throws.
 */
package com.allalix.live.gensee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class CourseOutLineFragment_ViewBinding implements Unbinder {
    private CourseOutLineFragment target;

    @UiThread
    public CourseOutLineFragment_ViewBinding(CourseOutLineFragment target, View source) {
        this.target = target;

        // Throws with a message naming the field when the layout lacks this id or the view is not
        // a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseOutLineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
