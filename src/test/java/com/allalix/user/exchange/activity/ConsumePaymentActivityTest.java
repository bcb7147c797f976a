package com.allalix.user.exchange.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The score report's analysis bought with too few study coins (12 of 12.5) goes to cash payment, which prices the
 * point mall's good; the order, less the 12 coins, stays unpaid (no WeChat to pay with). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ConsumePaymentActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void tooFewCoinsPayTheRestInCash() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        Screens.awaitText(main, "成绩报告：看清每一科的得分与失分"); // the home feed's report card
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.click(main.getWindow().getDecorView(), "成绩报告：看清每一科的得分与失分");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        ScoreReportActivity report = StartPath.open(next[0]);
        Screens.awaitText(report, "立即获取完整报告"); // the non-member guide's way to the full report
        Activity consume = StartPath.tapOpen(report, "立即获取完整报告");
        Screens.awaitText(consume, "学币：12");
        Activity payment = StartPath.tapOpen(consume, R.id.xuebiBuyBtn);
        Screens.awaitText(payment, "12.5元");
        StartPath.tap(payment.findViewById(R.id.cb_vip_xuebi));
        Screens.awaitText(payment, "0.50元");
        StartPath.tap(payment.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(() -> "请确认您已安装了微信，否则无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        String orders = StubServer.stored("chargeRecords");
        assertTrue(orders, orders.contains("\"good\":10,\"quantity\":\"g9001\",\"cashAmount\":0.5,\"couponDeduce\":0.0,\"studyCoinDeduceFloat\":12.0,\"payThrough\":14,\"status\":1"));
    }
}
