package com.allalix.user.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.Constants;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.h5.CommonJsInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The prizes screen by the route the web bridge opens, listing the stand-in server's activities; a prize opens its page
 * (the member upgrade page's bridge opens my coins). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class PrizeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void routeOpensThePrizes() throws Exception {
        StartPath.signInAndOpen("13800000001", "hfs123456");
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        ARouter.getInstance().build("/user/activity/PrizeActivity").navigation();
        PrizeActivity prizes = StartPath.open(StartPath.nextScreen());
        StartPath.idleUntil(() -> StartPath.visibleTexts(prizes).contains("会员体验升级"));
        // only the two prizes of 2100 are long-term; the one ending within a month shows its date
        assertEquals(2, StartPath.visibleTexts(prizes).stream().filter("活动截止：长期"::equals).count());
        // a member-upgrade prize opens its web page through the app's IntentHelp
        StartPath.click(prizes.getWindow().getDecorView(), "会员体验升级");
        Intent upgrade = StartPath.nextScreen();
        assertEquals(MemberUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("会员体验升级", upgrade.getStringExtra("title"));
        // the page, on the app's own web host, gets the HFS bridge, whose coinDetail opens my coins
        MemberUpgradeActivity page = StartPath.open(upgrade);
        ((CommonJsInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface(MemberUpgradeActivity.JS_INTERFACE_NAME)).coinDetail();
        Activity coins = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(coins, "12.0");
        Screens.awaitText(coins, "新用户赠送学币");
        // an ended prize only says so; a live coupon opens the red-packet share page
        StartPath.click(prizes.getWindow().getDecorView(), "五元学币券");
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        RedPacketShareActivity share = StartPath.tapOpen(prizes, "十元学币券");
        assertTrue(StartPath.visibleTexts(share).contains("红包分享"));
        assertEquals(Constants.buildWebUrl("#/shareRed"), shadowOf((WebView) share.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
