package com.allalix.user.recharge.activity;

import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.yxdnaui.YxTitleBar1b;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recharge screen by its route offers the memberships on sale, the best coupon taken off the price;
 * paying by Alipay ends on the failure screen (the stand-in SDK never pays). */
public class RechargeActivityTest extends Screens {

    @Test
    public void couponComesOffAndAlipayLeavesItUnpaid() throws Exception {
        RechargeActivity recharge = Screens.route("/user/activity/RechargeActivity");
        Screens.awaitText(recharge, "12个月会员");
        Screens.awaitText(recharge, "减10元");
        Screens.awaitText(recharge, "188"); // 198 less the fixed 10 coupon
        StartPath.tap(recharge.findViewById(R.id.rl_zhifubao));
        StartPath.tap(recharge.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(recharge::isFinishing);
        assertEquals(PayFailedActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }

    /** The way in from "too few coins" (extra_page 1) opens on the study-coin tab, under the bar whose back leaves the screen. */
    @Test
    public void coinShortageOpensTheCoinTab() throws Exception {
        ARouter.getInstance().build("/user/activity/RechargeActivity").withInt("extra_page", 1).navigation(RuntimeEnvironment.getApplication());
        RechargeActivity recharge = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(recharge, "60学币");
        assertEquals(1, ((ViewPager) recharge.findViewById(R.id.pager)).getCurrentItem());
        // the title bar over the tabs, and its back leaves the screen
        YxTitleBar1b title = recharge.findViewById(R.id.title);
        assertEquals("充值", title.getTitleView().getText().toString());
        StartPath.tap(title.getLeftIconView());
        assertTrue(recharge.isFinishing());
    }
}
