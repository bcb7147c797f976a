/*
 * Connects FudaoPaymentActivity's view fields and click handlers to the layout, and undoes that in
 * unbind. The two-argument constructor looks up each view by id in source, fails if one is
 * missing, and sets the matching field. It also attaches debounced listeners: a tap on the confirm
 * view calls getPayOrder, and a tap on the pay-type row calls onClickVipPay. The views that carry
 * listeners are kept in fields so unbind can detach them.
 */
package com.allalix.user.recharge.fudaolessonpackages.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.user.R;

public class FudaoPaymentActivity_ViewBinding implements Unbinder {
    private FudaoPaymentActivity target;
    private View payQuerenView;
    private View vipPayView;

    @UiThread
    public FudaoPaymentActivity_ViewBinding(FudaoPaymentActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FudaoPaymentActivity_ViewBinding(final FudaoPaymentActivity target, View source) {
        this.target = target;

        View view;
        target.mTvVipPaytype = Utils.findRequiredViewAsType(source, R.id.tv_vip_paytype, "field 'mTvVipPaytype'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'mTvPaymentPrice'", TextView.class);
        // One lookup serves both the mTvPayQueren field and its click listener.
        view = Utils.findRequiredView(source, R.id.tv_pay_queren, "field 'mTvPayQueren' and method 'getPayOrder'");
        target.mTvPayQueren = Utils.castView(view, R.id.tv_pay_queren, "field 'mTvPayQueren'", TextView.class);
        payQuerenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getPayOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vip_pay, "method 'onClickVipPay'");
        vipPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVipPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FudaoPaymentActivity target = this.target;
        // target is set to null after the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvVipPaytype = null;
        target.mTvCount = null;
        target.mTvPrice = null;
        target.mTvPaymentPrice = null;
        target.mTvPayQueren = null;

        // Removes the listeners so the views stop calling into the activity.
        payQuerenView.setOnClickListener(null);
        payQuerenView = null;
        vipPayView.setOnClickListener(null);
        vipPayView = null;
    }
}
