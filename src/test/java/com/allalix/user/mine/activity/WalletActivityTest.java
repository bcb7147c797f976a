package com.allalix.user.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.mine.task.UserCenterTask;
import com.allalix.user.recharge.activity.RechargeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The wallet from the mine tab. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class WalletActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** Signs in as 林小雨 and opens 我的 → 我的钱包, as a user does. */
    private static WalletActivity openWallet() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.my_packet) != null);
        return (WalletActivity) StartPath.tapOpen(main, R.id.my_packet);
    }

    /** The coins and coupons, a red packet used on the membership it is for, and a page for the account's live course card, whose records list what it paid for. */
    @Test
    public void walletShowsCoinsCouponsAndTheLiveCard() throws Exception {
        WalletActivity wallet = openWallet();
        Screens.awaitText(wallet, "学币：12.0");
        Screens.awaitText(wallet, "红包");
        Screens.awaitText(wallet, "去使用"); // the seed's 10元 red packet for the 12-month membership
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

    /** 去使用 on the 7-day study-package experience coupon uses it; the loading closes and a dialog says so.
     * 去使用 again on its row, which still offers it, is refused with the stand-in's message. */
    @Test
    public void experienceCouponIsUsed() throws Exception {
        WalletActivity wallet = openWallet();
        Screens.awaitText(wallet, "体验红包");
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        StartPath.tap(list.getChildAt(1).findViewById(R.id.tv_use_red_packet)); // the second row: 7天 体验红包
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && StartPath.visibleTexts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), new ArrayList<>()).contains("使用成功！快去体验好分数学习包功能吧！"));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
        assertTrue(StubServer.stored("coupons").matches(".*\"cp7002\"[^}]*\"useStatus\":2.*"));

        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        StartPath.tap(list.getChildAt(1).findViewById(R.id.tv_use_red_packet));
        StartPath.idleUntil(() -> "红包已使用或已过期 4820".equals(ShadowToast.getTextOfLatestToast())); // a code the app has no text for: its msg
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    /** 权益卡 → 立即激活 → 权益确认, the student ticked, 使用: the card shows the day its 30 days end. */
    @Test
    public void rightsCardIsActivated() throws Exception {
        WalletActivity wallet = openWallet();
        Screens.awaitText(wallet, "权益卡");
        StartPath.click(wallet.getWindow().getDecorView(), "权益卡");
        Screens.awaitText(wallet, "有效期：30天");
        StartPath.click(wallet.getWindow().getDecorView(), "立即激活");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StartPath.visibleTexts(confirm.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList("权益确认", "林小雨")));
        Drawable unticked = ((ImageView) confirm.findViewById(R.id.checkIv)).getDrawable().getCurrent();
        StartPath.tap(confirm.findViewById(R.id.checkStudentLl));
        assertNotSame(unticked, ((ImageView) confirm.findViewById(R.id.checkIv)).getDrawable().getCurrent()); // the tick shows it
        StartPath.tap(confirm.findViewById(R.id.okBtn));
        String end = "有效期至：" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        StartPath.awaitReplies(); // activated, the wallet loads its pages again, from the first
        StartPath.click(wallet.getWindow().getDecorView(), "权益卡");
        Screens.awaitText(wallet, end);
    }

    /** The card activated meanwhile on another phone of the account: 立即激活 here is refused with the stand-in's message. */
    @Test
    public void activatedCardIsRefused() throws Exception {
        WalletActivity wallet = openWallet();
        Screens.awaitText(wallet, "权益卡");
        StartPath.click(wallet.getWindow().getDecorView(), "权益卡");
        Screens.awaitText(wallet, "有效期：30天");
        assertEquals(0, Screens.await(new UserCenterTask().activateCard("rc01", HfsCommonPref.getStudentId())).getCode());
        StartPath.click(wallet.getWindow().getDecorView(), "立即激活");
        Dialog confirm = ShadowDialog.getLatestDialog();
        StartPath.tap(confirm.findViewById(R.id.checkStudentLl));
        StartPath.tap(confirm.findViewById(R.id.okBtn));
        StartPath.idleUntil(() -> "权益卡已激活 4820".equals(ShadowToast.getTextOfLatestToast()));
    }
}
