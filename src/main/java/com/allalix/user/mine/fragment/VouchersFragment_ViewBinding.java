/*
 * Binds the voucher fragment's list and empty-state container from an inflated view. unbind clears
 * both fields and throws if it is called again.
 */
package com.allalix.user.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class VouchersFragment_ViewBinding implements Unbinder {
    private VouchersFragment target;

    @UiThread
    public VouchersFragment_ViewBinding(VouchersFragment target, View source) {
        this.target = target;

        // Both lookups fail at once if the layout lacks the id or holds a view of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.ll_function_empty, "field 'mEmptyLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VouchersFragment target = this.target;
        // target is the only record that the binding is live, so a null value here means unbind
        // already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyLl = null;
    }
}
