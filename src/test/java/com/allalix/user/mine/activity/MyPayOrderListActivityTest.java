package com.allalix.user.mine.activity;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;

/** Issue 6 job 3: the orders by their route; the seed's unpaid lesson order waits to be paid. */
public class MyPayOrderListActivityTest extends Screens {

    @Test
    public void unpaidOrderWaitsForPayment() throws Exception {
        MyPayOrderListActivity orders = route("/user/activity/MyPayOrderListActivity");
        awaitText(orders, "未付款");
        awaitText(orders, "需支付: ");
    }
}
