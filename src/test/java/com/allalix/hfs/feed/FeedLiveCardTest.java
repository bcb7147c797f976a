package com.allalix.hfs.feed;

import android.app.Activity;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.CombinationCourseIntroductionActivity;
import com.allalix.live.gensee.base.LiveOrderBaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertFalse;

/** Issue 30 job 1 and issue 27 job 4: the home feed's live-course card (its own class: one sign-in a class). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FeedLiveCardTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The card lists the grade's courses not yet bought; its bundle's page orders the bundle, kept unpaid. */
    @Test
    public void feedLiveCardOpensTheBundleWhichIsOrdered() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        Screens.awaitText(main, "初二数学·期中全程");
        Screens.awaitText(main, "初二物理·光现象答疑");
        assertFalse(StartPath.visibleTexts(main).contains("初二数学·几何入门")); // bought already
        CombinationCourseIntroductionActivity bundle = StartPath.tapOpen(main, "初二数学·期中全程");
        Screens.awaitText(bundle, "已报名64人");
        StartPath.tap(bundle.findViewById(R.id.ll_sign_up));
        LiveOrderBaseActivity order = StartPath.open(StartPath.nextScreen());
        StartPath.tap(order.findViewById(R.id.tv_pay_queren));
        StartPath.idleUntil(() -> "请确认您已安装了微信，否则无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 加载中… is closed
        StartPath.idleUntil(() -> StubServer.stored("chargeRecords").contains("\"quantity\":\"cg100\",\"cashAmount\":99.0"));
    }
}
