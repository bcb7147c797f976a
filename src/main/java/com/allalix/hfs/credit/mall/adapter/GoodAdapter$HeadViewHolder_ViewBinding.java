/*
 * Binds the recommended-goods RecyclerView and its surrounding LinearLayout into
 * GoodAdapter.HeadViewHolder, and nulls both on unbind. ButterKnife.bind in the header holder's
 * constructor resolves this class by name.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class GoodAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private GoodAdapter.HeadViewHolder target;

    @UiThread
    public GoodAdapter$HeadViewHolder_ViewBinding(GoodAdapter.HeadViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the header layout lacks the id or the view has a different type.
        target.mRecommonedGoodListRv = Utils.findRequiredViewAsType(source, R.id.recommonedGoodListRv, "field 'mRecommonedGoodListRv'", RecyclerView.class);
        target.mRecommonedGoodContent = Utils.findRequiredViewAsType(source, R.id.recommonedGoodContent, "field 'mRecommonedGoodContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodAdapter.HeadViewHolder target = this.target;
        // Unbinding twice throws, because the target reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecommonedGoodListRv = null;
        target.mRecommonedGoodContent = null;
    }
}
