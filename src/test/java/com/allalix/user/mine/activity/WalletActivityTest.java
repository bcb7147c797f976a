package com.allalix.user.mine.activity;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.recharge.activity.RechargeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 6 job 3, issue 27 job 8 and issue 44 item 1: the wallet from the mine tab (its own class: one sign-in a class). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class WalletActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The coins and coupons, a red packet used on the membership it is for, and a page for the account's live course card, whose records list what it paid for. */
    @Test
    public void walletShowsCoinsCouponsAndTheLiveCard() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.my_packet) != null);
        WalletActivity wallet = (WalletActivity) StartPath.tapOpen(main, R.id.my_packet);
        Screens.awaitText(wallet, "学币：12.0");
        Screens.awaitText(wallet, "红包");
        Screens.awaitText(wallet, "去使用"); // issue 44 item 1: the seed's 10元 red packet for the 12-month membership
        RechargeActivity recharge = StartPath.tapOpen(wallet, "去使用");
        Screens.awaitText(recharge, "12个月会员");
        Screens.awaitText(recharge, "减10元");
        Screens.awaitText(recharge, "188"); // 198 less the red packet
        StartPath.backTo(wallet);
        TabLayout tabs = wallet.findViewById(R.id.walletTabs);
        assertEquals("直播卡", tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        Screens.awaitText(wallet, "150");
        StartPath.click(wallet.getWindow().getDecorView(), "使用记录");
        Activity records = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(records, "初二数学·期中冲刺");
        StartPath.tap(records.findViewById(R.id.iv_back));
        assertTrue(records.isFinishing());
    }
}
