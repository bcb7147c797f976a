/*
 * Looks up the title bar and detail button in a view tree and assigns them to the activity's
 * fields, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.allalix.user.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.ui.YxButton;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;

public class ConsumePaySuccessActivity_ViewBinding implements Unbinder {
    private ConsumePaySuccessActivity target;

    @UiThread
    public ConsumePaySuccessActivity_ViewBinding(ConsumePaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumePaySuccessActivity_ViewBinding(ConsumePaySuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has another type, and names the
        // quoted field in its error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleBar.class);
        target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailTv'", YxButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumePaySuccessActivity target = this.target;
        // Nulling target first makes a second unbind throw rather than repeat silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDetailTv = null;
    }
}
