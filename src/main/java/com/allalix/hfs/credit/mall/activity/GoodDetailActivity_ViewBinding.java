/*
 * Connects each view field of GoodDetailActivity to its view in the layout, and clears those
 * fields again on unbind. The constructor fills every field from the given root view, and unbind
 * sets every field back to null.
 */
package com.allalix.hfs.credit.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;
import com.allalix.ui.AutoScrollViewPager;
import com.allalix.ui.scanner.CirclePageIndicator;

public class GoodDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value means the bindings are already cleared.
     */
    private GoodDetailActivity target;

    @UiThread
    public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
        // With no root view given, lookups search the activity window's decor view, so the content
        // view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodDetailActivity_ViewBinding(GoodDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name appears in that error.
        target.mBannerFl = Utils.findRequiredViewAsType(source, R.id.bannerFL, "field 'mBannerFl'", FrameLayout.class);
        target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goodNameTv, "field 'mGoodNameTv'", TextView.class);
        target.mGoodDescriptionTv = Utils.findRequiredViewAsType(source, R.id.goodDescriptionTv, "field 'mGoodDescriptionTv'", TextView.class);
        target.mStoreCountTv = Utils.findRequiredViewAsType(source, R.id.storeCountTv, "field 'mStoreCountTv'", TextView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'mSubmitBtn'", Button.class);
        target.mGoodOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.goodOriginPriceTv, "field 'mGoodOriginPriceTv'", TextView.class);
        target.mGoodXuebiOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.goodXuebiOriginPriceTv, "field 'mGoodXuebiOriginPriceTv'", TextView.class);
        target.mGoodPromotionPriceTv = Utils.findRequiredViewAsType(source, R.id.goodPromotionPriceTv, "field 'mGoodPromotionPriceTv'", TextView.class);
        target.mGoodXuebiPromotionPriceTv = Utils.findRequiredViewAsType(source, R.id.goodXuebiPromotionPriceTv, "field 'mGoodXuebiPromotionPriceTv'", TextView.class);
        target.mLimitBuyCountTv = Utils.findRequiredViewAsType(source, R.id.limitBuyCountTv, "field 'mLimitBuyCountTv'", TextView.class);
        target.mAdViewPager = Utils.findRequiredViewAsType(source, R.id.ad_auto_scroll_pager, "field 'mAdViewPager'", AutoScrollViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodDetailActivity target = this.target;
        // A second unbind throws here, because the target reference was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the views lets the activity stop holding them after unbinding; using any field
        // afterwards gives a NullPointerException.
        target.mBannerFl = null;
        target.mGoodNameTv = null;
        target.mGoodDescriptionTv = null;
        target.mStoreCountTv = null;
        target.mSubmitBtn = null;
        target.mGoodOriginPriceTv = null;
        target.mGoodXuebiOriginPriceTv = null;
        target.mGoodPromotionPriceTv = null;
        target.mGoodXuebiPromotionPriceTv = null;
        target.mLimitBuyCountTv = null;
        target.mAdViewPager = null;
        target.mIndicator = null;
    }
}
