/*
 * Connects TreasureFragment's @BindView fields to views in its inflated layout. The constructor
 * finds each required view by id in source and assigns it to the matching fragment field. A
 * missing view or a wrong type makes the lookup fail, and the quoted field name identifies which
 * binding failed. unbind nulls every field, and it can run only once.
 */
package com.allalix.hfs.credit.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;
import com.allalix.ui.MarqueeTextView;

public class TreasureFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already released.
     */
    private TreasureFragment target;

    @UiThread
    public TreasureFragment_ViewBinding(TreasureFragment target, View source) {
        this.target = target;

        target.mBroadCastTv = Utils.findRequiredViewAsType(source, R.id.broadcastTv, "field 'mBroadCastTv'", MarqueeTextView.class);
        target.mLuckyDrawContainerTL = Utils.findRequiredViewAsType(source, R.id.luckyDrawContainerTL, "field 'mLuckyDrawContainerTL'", TableLayout.class);
        target.mLuckyDrawStartBtn = Utils.findRequiredViewAsType(source, R.id.luckyDrawStartBtn, "field 'mLuckyDrawStartBtn'", FrameLayout.class);
        target.mLuckyDrawPriceTv = Utils.findRequiredViewAsType(source, R.id.luckyDrawPriceTv, "field 'mLuckyDrawPriceTv'", TextView.class);
        target.mDrawRuleTv = Utils.findRequiredViewAsType(source, R.id.drawRuleTv, "field 'mDrawRuleTv'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollView'", ScrollView.class);
        target.mBroadcalseLl = Utils.findRequiredViewAsType(source, R.id.broadcastLL, "field 'mBroadcalseLl'", LinearLayout.class);
        target.mDrawRuleContainer = Utils.findRequiredViewAsType(source, R.id.drawRuleContainer, "field 'mDrawRuleContainer'", LinearLayout.class);
        target.mLuckyDrawView = Utils.findRequiredViewAsType(source, R.id.luckyDrawView, "field 'mLuckyDrawView'", LinearLayout.class);
        target.mBgDrawContainer = Utils.findRequiredViewAsType(source, R.id.bgDrawContainer, "field 'mBgDrawContainer'", FrameLayout.class);
        // Looked up as a plain View with no type check, matching the field's declared View type.
        target.mViewCover = Utils.findRequiredView(source, R.id.viewCover, "field 'mViewCover'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TreasureFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding drops its reference to the fragment
        // even though the fragment object keeps existing.
        this.target = null;

        target.mBroadCastTv = null;
        target.mLuckyDrawContainerTL = null;
        target.mLuckyDrawStartBtn = null;
        target.mLuckyDrawPriceTv = null;
        target.mDrawRuleTv = null;
        target.mScrollView = null;
        target.mBroadcalseLl = null;
        target.mDrawRuleContainer = null;
        target.mLuckyDrawView = null;
        target.mBgDrawContainer = null;
        target.mViewCover = null;
    }
}
