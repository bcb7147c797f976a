/*
 * Fills the four view fields of an ExchangeRecordAdapter.ViewHolder from its row view, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor looks up this class by the
 * holder's class name followed by _ViewBinding.
 */
package com.allalix.hfs.credit.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;

public class ExchangeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here means the bindings are already cleared.
     */
    private ExchangeRecordAdapter.ViewHolder target;

    @UiThread
    public ExchangeRecordAdapter$ViewHolder_ViewBinding(ExchangeRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or the view has a different type, and the
        // field name goes into the message.
        target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goodNameTv, "field 'mGoodNameTv'", TextView.class);
        target.mSpendTypeTv = Utils.findRequiredViewAsType(source, R.id.spendTypeTv, "field 'mSpendTypeTv'", TextView.class);
        target.mSpendTimeTv = Utils.findRequiredViewAsType(source, R.id.spendTimeTv, "field 'mSpendTimeTv'", TextView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeRecordAdapter.ViewHolder target = this.target;
        // A second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodNameTv = null;
        target.mSpendTypeTv = null;
        target.mSpendTimeTv = null;
        target.mBottomLine = null;
    }
}
