package com.allalix.user.recharge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import stub.server.StubServer;

/** From the member centre a membership is ordered with the study coins ticked (198, less the 10 coupon and
 * the 12 coins: 176, stored so), which the stand-in Alipay leaves unpaid; the order's 去支付 gets its payment again, unpaid still;
 * cancelled, the order gives the coins and the coupon back. The one-year row's tutoring add-on links to
 * FudaoIntroduceActivity, whose web view loads the tutoring page. Ticked, the add-on goes into one order with the
 * membership (batch purchase). A member's centre shows her membership's end. */
public class VIPFragmentTest extends Screens {

    /** Signs in and opens the member centre by its push, as a user does. */
    private static Activity memberCentre(String account, String password) throws Exception {
        StartPath.signInAndOpen(account, password);
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED) // the member centre's push
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"isApi\":false,\"type\":\"2\"}"));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        return StartPath.open(next[0]);
    }

    /** The seed's red packet for the membership (cp7001), as stored: 林小雨's other coupons are not used here. */
    private static String coupon() {
        return JsonParser.parseString(StubServer.stored("coupons")).getAsJsonArray().get(0).toString();
    }

    @Test
    public void coinsComeOffTheMembershipAndItsOrderIsPaidAgain() throws Exception {
        Activity recharge = StartPath.tapOpen(memberCentre("13800000001", "hfs123456"), R.id.tv_member_recharge_btn);
        awaitText(recharge, "188");
        awaitText(recharge, "¥99.0"); // the one-year membership's tutoring add-on, not bought yet: its detail link
        Activity introduce = StartPath.tapOpen(recharge, "查看详情");
        WebView web = introduce.findViewById(com.allalix.hfs.R.id.webview);
        assertTrue(introduce instanceof FudaoIntroduceActivity && web.isShown());
        assertEquals(Constants.buildWebUrl("#/courseCustomOneToOne"), shadowOf(web).getLastLoadedUrl());
        StartPath.tap(recharge.findViewById(R.id.cb_vip_xuebi));
        awaitText(recharge, "176");
        StartPath.tap(recharge.findViewById(R.id.rl_zhifubao));
        StartPath.tap(recharge.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(recharge::isFinishing);
        String order = StubServer.stored("chargeRecords");
        assertTrue(order, order.contains("\"quantity\":\"m12\",\"cashAmount\":176.0,\"couponId\":\"cp7001\",\"couponDeduce\":10.0,\"studyCoinDeduceFloat\":12.0,\"payThrough\":11,\"status\":1"));
        assertTrue(StubServer.accountField("13800000001", "paymentInfo").contains("\"studyCoinFloat\":0.0"));
        assertTrue(coupon().contains("\"useStatus\":2"));

        Activity failed = StartPath.open(StartPath.nextScreen()); // paying failed: pay again from the orders
        Activity orders = StartPath.tapOpen(failed, R.id.retry_pay_tv);
        awaitText(orders, "176.0");
        RecyclerView list = orders.findViewById(R.id.orderRV);
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(list.getChildAt(list.getChildCount() - 1)); // the newest order
        Activity detail = StartPath.open(StartPath.nextScreen());
        awaitText(detail, "去支付");
        StartPath.tap(detail.findViewById(R.id.toPayTv));
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && StartPath.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("支付失败"));
        assertEquals(order, StubServer.stored("chargeRecords")); // still unpaid
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));

        StartPath.tap(detail.findViewById(R.id.cancelOrderTv)); // cancelled, it takes nothing
        StartPath.idleUntil(detail::isFinishing);
        assertTrue(StubServer.stored("chargeRecords").contains("\"quantity\":\"m12\",\"cashAmount\":176.0,\"couponId\":\"cp7001\",\"couponDeduce\":10.0,\"studyCoinDeduceFloat\":12.0,\"payThrough\":11,\"status\":4"));
        assertTrue(StubServer.accountField("13800000001", "paymentInfo").contains("\"studyCoinFloat\":12.0"));
        assertTrue(coupon().contains("\"useStatus\":1"));
    }

    /** The membership with its tutoring add-on ticked and the coins: one order of both (198 + 99, less the 12 coins), unpaid. */
    @Test
    public void theAddOnGoesIntoOneOrderWithTheMembership() throws Exception {
        Activity recharge = StartPath.tapOpen(memberCentre("13800000001", "hfs123456"), R.id.tv_member_recharge_btn);
        awaitText(recharge, "¥99.0");
        awaitText(recharge, "减10元"); // the coupons' reply: the membership's red packet, which the add-on then leaves out
        StartPath.tap(recharge.findViewById(R.id.cb_second));
        StartPath.tap(recharge.findViewById(R.id.cb_vip_xuebi));
        awaitText(recharge, "285");
        StartPath.tap(recharge.findViewById(R.id.rl_zhifubao));
        StartPath.tap(recharge.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(recharge::isFinishing);
        String order = StubServer.stored("chargeRecords");
        assertTrue(order, order.contains("\"good\":15,\"goods\":[{\"type\":1,\"no\":\"m12\"},{\"type\":14,\"no\":\"fd14\"}],\"cashAmount\":285.0,\"couponDeduce\":0.0,\"studyCoinDeduceFloat\":12.0,\"payThrough\":11,\"status\":1"));
        Activity orders = StartPath.tapOpen(StartPath.open(StartPath.nextScreen()), R.id.retry_pay_tv);
        awaitText(orders, "会员一年+好分数名师1对1提分课");
    }

    /** The tutoring page's own button (HFS.backPreviousPage) comes back with the add-on ticked, whose price then leaves
     * the membership's red packet out, as ticking it does (198 + 99). */
    @Test
    public void theTutoringPageTicksTheAddOnWithoutTheMembershipsRedPacket() throws Exception {
        Activity recharge = StartPath.tapOpen(memberCentre("13800000001", "hfs123456"), R.id.tv_member_recharge_btn);
        awaitText(recharge, "减10元");
        Activity introduce = StartPath.tapOpen(recharge, "查看详情");
        Object bridge = shadowOf((WebView) introduce.findViewById(com.allalix.hfs.R.id.webview)).getJavascriptInterface(FudaoIntroduceActivity.JS_INTERFACE_NAME);
        Method back = bridge.getClass().getMethod("backPreviousPage");
        back.setAccessible(true);
        back.invoke(bridge);
        assertTrue(introduce.isFinishing());
        shadowOf(recharge).receiveResult(introduce.getIntent(), shadowOf(introduce).getResultCode(), shadowOf(introduce).getResultIntent());
        awaitText(recharge, "297");
        assertFalse(StartPath.visibleTexts(recharge).contains("减10元"));
    }

    /** A member's centre: her membership's end date, and renewal. */
    @Test
    public void aMembersCentreShowsHerMembershipsEnd() throws Exception {
        Activity centre = memberCentre("13800000003", "hfs333333");
        awaitText(centre, "到期时间：2027-08-31");
        awaitText(centre, "续费会员");
    }
}
