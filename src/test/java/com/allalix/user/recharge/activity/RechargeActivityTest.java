package com.allalix.user.recharge.activity;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Issue 6 job 1: the recharge screen by its route offers the memberships on sale, the best coupon taken off the price;
 * paying by Alipay ends on the failure screen (the stand-in SDK never pays). */
public class RechargeActivityTest extends Screens {

    @Test
    public void couponComesOffAndAlipayLeavesItUnpaid() throws Exception {
        RechargeActivity recharge = Screens.route("/user/activity/RechargeActivity");
        Screens.awaitText(recharge, "12个月会员");
        Screens.awaitText(recharge, "减10元");
        Screens.awaitText(recharge, "188"); // 198 less the fixed 10 coupon
        recharge.findViewById(R.id.rl_zhifubao).performClick();
        recharge.findViewById(R.id.tv_pay_queren).performClick();
        StartPath.idleUntil(recharge::isFinishing);
        assertEquals(PayFailedActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }
}
