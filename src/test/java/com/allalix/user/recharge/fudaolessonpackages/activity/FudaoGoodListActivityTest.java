/*
 * Follows the tutoring purchase from the signed-in main screen. The first banner item opens a
 * WebViewActivity, and its JS interface's turnPeriod opens the lesson packages. The payment screen
 * shows ￥1200, and confirming it ends in the WeChat-not-installed toast. The order stored for it
 * is then read back from StubServer. Every step takes the next started intent from StartPath, so
 * the queue is drained first.
 */
package com.allalix.user.recharge.fudaolessonpackages.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The home banner's web page opens the tutoring lesson packages (HFS.turnPeriod); the chosen
 * package's 确认支付 stores its order, unpaid (no WeChat to pay with). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FudaoGoodListActivityTest {

    /**
     * Starts the server once for the class, before the test signs in against it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void aPackageIsOrderedAndStaysUnpaid() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        // The banner is filled in only after loading, so the test waits until it exists before
        // reading its children.
        StartPath.idleUntil(() -> main.findViewById(R.id.banner) != null);
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        // The banner's first child is a container, and its first child is the view that takes the
        // tap.
        StartPath.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        WebViewActivity page = StartPath.open(StartPath.nextScreen());
        ((CommonJsInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME)).turnPeriod();
        // turnPeriod starts the package list, so it is the next started intent.
        Activity packages = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(packages, "10课时");
        Activity payment = StartPath.tapOpen(packages, R.id.btn_payment);
        Screens.awaitText(payment, "￥1200");
        StartPath.tap(payment.findViewById(R.id.tv_pay_queren));
        // The toast marks the point where paying stops. The order is read only after it, so it is
        // already stored by then.
        StartPath.idleUntil(() -> "请确认您已安装了微信，否则无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        String orders = StubServer.stored("chargeRecords");
        // Cash is the full 1200 with no coupon or study-coin deduction, and status 1 is the same
        // status the VIP test's unpaid orders keep.
        assertTrue(orders, orders.contains("\"good\":8,\"quantity\":\"fd101\",\"cashAmount\":1200.0,\"couponDeduce\":0.0,\"studyCoinDeduceFloat\":0.0,\"payThrough\":14,\"status\":1"));
    }
}
