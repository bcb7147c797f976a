package com.allalix.user.recharge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.Constants;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.recharge.activity.FudaoIntroduceActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import stub.server.StubServer;

/** Issue 26 jobs 5 and 8: from the member centre a membership is ordered with the study coins ticked (198, less the 10 coupon and
 * the 12 coins: 176, stored so), which the stand-in Alipay leaves unpaid; the order's 去支付 gets its payment again, unpaid still.
 * Issue 23: the one-year row's tutoring add-on links to FudaoIntroduceActivity, whose web view loads the tutoring page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class VIPFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void coinsComeOffTheMembershipAndItsOrderIsPaidAgain() throws Exception {
        StartPath.signInAndOpen("13800000001", "hfs123456");
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED) // the member centre's push
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"isApi\":false,\"type\":\"2\"}"));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        Activity recharge = StartPath.tapOpen(StartPath.open(next[0]), R.id.tv_member_recharge_btn);
        Screens.awaitText(recharge, "188");
        Screens.awaitText(recharge, "¥99.0"); // the one-year membership's tutoring add-on, not bought yet: its detail link
        Activity introduce = StartPath.tapOpen(recharge, "查看详情");
        WebView web = introduce.findViewById(com.allalix.hfs.R.id.webview);
        assertTrue(introduce instanceof FudaoIntroduceActivity && web.isShown());
        assertEquals(Constants.buildWebUrl("#/courseCustomOneToOne"), shadowOf(web).getLastLoadedUrl());
        recharge.findViewById(R.id.cb_vip_xuebi).performClick();
        Screens.awaitText(recharge, "176");
        recharge.findViewById(R.id.rl_zhifubao).performClick();
        recharge.findViewById(R.id.tv_pay_queren).performClick();
        StartPath.idleUntil(recharge::isFinishing);
        String order = StubServer.stored("chargeRecords");
        assertTrue(order, order.contains("\"quantity\":\"m12\",\"cashAmount\":176.0,\"couponDeduce\":10.0,\"studyCoinDeduceFloat\":12.0,\"payThrough\":11,\"status\":1"));
        assertTrue(StubServer.accountField("13800000001", "paymentInfo").contains("\"studyCoinFloat\":0.0"));

        Activity failed = StartPath.open(StartPath.nextScreen()); // paying failed: pay again from the orders
        Activity orders = StartPath.tapOpen(failed, R.id.retry_pay_tv);
        Screens.awaitText(orders, "176.0");
        RecyclerView list = orders.findViewById(R.id.orderRV);
        while (StartPath.nextScreen() != null) { }
        list.getChildAt(list.getChildCount() - 1).performClick(); // the newest order
        Activity detail = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(detail, "去支付");
        detail.findViewById(R.id.toPayTv).performClick();
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && StartPath.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("支付失败"));
        assertEquals(order, StubServer.stored("chargeRecords")); // still unpaid
    }
}
