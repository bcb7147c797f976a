/*
 * Wires PaperOverViewActivity's three LinearLayout fields to their layout views, and unbind sets
 * them back to null. Each lookup is required, so a missing id or a view of another type fails at
 * bind time with the field named in the message.
 */
package com.allalix.exam.paperAnalysis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.exam.R;

public class PaperOverViewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    private PaperOverViewActivity target;

    @UiThread
    public PaperOverViewActivity_ViewBinding(PaperOverViewActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaperOverViewActivity_ViewBinding(PaperOverViewActivity target, View source) {
        this.target = target;

        target.mLlMyPaperImg = Utils.findRequiredViewAsType(source, R.id.ll_my_paper_img, "field 'mLlMyPaperImg'", LinearLayout.class);
        target.mLlNormalPaperImg = Utils.findRequiredViewAsType(source, R.id.ll_normal_paper_img, "field 'mLlNormalPaperImg'", LinearLayout.class);
        target.mLlNormalPaper = Utils.findRequiredViewAsType(source, R.id.ll_normal_paper, "field 'mLlNormalPaper'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperOverViewActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlMyPaperImg = null;
        target.mLlNormalPaperImg = null;
        target.mLlNormalPaper = null;
    }
}
