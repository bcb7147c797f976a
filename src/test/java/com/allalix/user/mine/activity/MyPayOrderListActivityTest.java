/*
 * Walks the order list as a user would: open it by its route, wait for the unpaid row and its
 * amount label, open the first row's detail, cancel it, then check the latest toast.
 */
package com.allalix.user.mine.activity;

import android.support.v7.widget.RecyclerView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The orders by their route; the seed's unpaid lesson order waits to be paid, or is cancelled. */
public class MyPayOrderListActivityTest extends Screens {

    @Test
    public void unpaidOrderWaitsForPaymentOrIsCancelled() throws Exception {
        MyPayOrderListActivity orders = route("/user/activity/MyPayOrderListActivity");
        awaitText(orders, "未付款");
        awaitText(orders, "需支付: ");
        RecyclerView list = orders.findViewById(R.id.orderRV);
        StartPath.tap(list.getChildAt(0));
        PayOrderDetailActivity detail = StartPath.open(StartPath.nextScreen());
        StartPath.tap(detail.findViewById(R.id.cancelOrderTv));
        // The toast is read only after the detail screen has closed, so the check comes after the
        // cancel request has been answered.
        StartPath.idleUntil(detail::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }
}
