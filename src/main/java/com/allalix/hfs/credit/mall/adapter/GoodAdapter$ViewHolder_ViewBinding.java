/*
 * Fills the nine view fields of GoodAdapter.ViewHolder from an item row and nulls them on unbind.
 * The fields are eight TextViews and one ImageView. ButterKnife.bind in the holder's constructor
 * locates this class from the holder's class name with _ViewBinding appended.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class GoodAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder; unbind sets it to null so a repeat call is detected.
     */
    private GoodAdapter.ViewHolder target;

    @UiThread
    public GoodAdapter$ViewHolder_ViewBinding(GoodAdapter.ViewHolder target, View source) {
        this.target = target;

        // Required lookups: an absent id or a wrongly typed view throws, naming the field in the
        // message.
        target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goodNameTv, "field 'mGoodNameTv'", TextView.class);
        target.mGoodOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.goodOriginPriceTv, "field 'mGoodOriginPriceTv'", TextView.class);
        target.mGoodXuebiOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.goodXuebiOriginPriceTv, "field 'mGoodXuebiOriginPriceTv'", TextView.class);
        target.mGoodPromotionPriceTv = Utils.findRequiredViewAsType(source, R.id.goodPromotionPriceTv, "field 'mGoodPromotionPriceTv'", TextView.class);
        target.mGoodXuebiPromotionPriceTv = Utils.findRequiredViewAsType(source, R.id.goodXuebiPromotionPriceTv, "field 'mGoodXuebiPromotionPriceTv'", TextView.class);
        target.mExchangeCountTwoTv = Utils.findRequiredViewAsType(source, R.id.exchangeCountTwoTv, "field 'mExchangeCountTwoTv'", TextView.class);
        target.mExchangeCountTv = Utils.findRequiredViewAsType(source, R.id.exchangeCountTv, "field 'mExchangeCountTv'", TextView.class);
        // Only the picture is bound as an ImageView.
        target.mGoodPicIv = Utils.findRequiredViewAsType(source, R.id.goodPicIv, "field 'mGoodPicIv'", ImageView.class);
        target.mLimitBugCountTv = Utils.findRequiredViewAsType(source, R.id.limitBugCountTv, "field 'mLimitBugCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodAdapter.ViewHolder target = this.target;
        // A repeated unbind throws rather than clearing an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the holder's references to the item's views.
        target.mGoodNameTv = null;
        target.mGoodOriginPriceTv = null;
        target.mGoodXuebiOriginPriceTv = null;
        target.mGoodPromotionPriceTv = null;
        target.mGoodXuebiPromotionPriceTv = null;
        target.mExchangeCountTwoTv = null;
        target.mExchangeCountTv = null;
        target.mGoodPicIv = null;
        target.mLimitBugCountTv = null;
    }
}
