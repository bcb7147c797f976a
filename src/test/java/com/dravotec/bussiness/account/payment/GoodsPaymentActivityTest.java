/*
 * Drives the payment screen two ways: through the tuition provider's startPayment with hand-made
 * goods, and through the app's own path from sign-in to a 课时包 plan's purchase. The package path is
 * shared by the WeChat and Alipay tests: packagePayment reaches the payment screen and keeps its
 * controller in the static payment field, then payWithAddress taps pay and completes the delivery
 * address the package asks for. Each test ends by reading the payment record the server stored and
 * matching its fields.
 */
package com.dravotec.bussiness.account.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.api.tuition.TuitionApi;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lessonplan.address.ModifyAddressActivity;
import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog;
import com.allalix.fudao.tuition.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsType;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.ui.dialog.YxAddressDialog;
import com.allalix.yxdnaui.YxTitleBar1a;
import com.allalix.yxdnaui.YxTitleBar2a;
import com.allalix.yxsp.YxSP;
import com.alipay.sdk.app.PayTask;
import com.github.salomonbrys.kodein.TypesKt;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for goods through the /fd_tuition/default provider opens the payment screen with the goods, their price and the pay channels.
 * A 课时包 from the 辅导 tab paid by WeChat (no WeChat on the phone) shows its QR code and stays unpaid, and leaving the
 * code unpaid ends its status poll; backing out of Alipay cancels the payment. */
public class GoodsPaymentActivityTest extends Screens {

    /**
     * Signs in first, then starts the payment from a bare fragment in a plain host activity, as a
     * caller of the provider would.
     */
    @Test
    public void showsTheGoodsWithTheirPricesAndThePayChannels() throws Exception {
        // A one-element array gives the subscribe lambda a value it may change, since captured
        // locals must be effectively final.
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        // Prices are given in hundredths: 10000 shows as ￥100.00 and 12000 as ￥120.00, the lower
        // price first in the asserted texts.
        GoodsInfo goods = new GoodsInfo("学豆100个", "赠10个", 1, null, 12000, 10000, null, null, GoodsType.FEE, null, null, null, null, null);
        ARouter.getInstance().navigation(TuitionApi.class).startPayment(page, 0, goods);
        GoodsPaymentActivity a = StartPath.open(StartPath.nextScreen());
        awaitText(a, "学豆100个");
        assertEquals("[支付, 学豆100个, 赠10个, ￥100.00, ￥120.00]", StartPath.visibleTexts(a).subList(0, 5).toString());
        assertTrue(StartPath.visibleTexts(a).containsAll(Arrays.asList("使用支付宝支付", "使用微信支付")));
    }

    /** The payment screen packagePayment opened. */
    private static ActivityController<GoodsPaymentActivity> payment;

    /** From sign-in, the 辅导 tab's 课时包: 初二英语语法精讲's plan, 立即购买 with the purchase agreement agreed to, its payment page. */
    private static Activity packagePayment() throws Exception {
        FragmentActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("辅导"));
        StartPath.click(main.getWindow().getDecorView(), "辅导");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("课时包"));
        StartPath.click(main.getWindow().getDecorView(), "课时包");
        awaitText(main, "初二英语语法精讲");
        Activity plan = StartPath.tapOpen(main, "初二英语语法精讲");
        awaitText(plan, "期末英语语法题全对");
        // Clears the flag stored under showDialogKey before 立即购买, because the next steps tap agree
        // on the latest dialog and expect the agreement dialog to be showing.
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(PackageProtocolDialog.showDialogKey);
        StartPath.tap(plan.findViewById(R.id.buyTv));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
        // The screen is built from the queued intent through a controller kept in payment, so a
        // test can later drive its lifecycle and check that the status poll ends with it.
        payment = Robolectric.buildActivity(GoodsPaymentActivity.class, StartPath.nextScreen()).setup();
        Activity pay = payment.get();
        awaitText(pay, "学费余额￥0.00，可用￥0.00");
        assertEquals("[支付, 好分数辅导正式课, 30课时, ￥5400.00, ￥6000.00]", StartPath.visibleTexts(pay).subList(0, 5).toString());
        // Both package tests rely on this checkbox being ticked before the pay button is tapped.
        StartPath.tap(pay.findViewById(R.id.checkbox));
        return pay;
    }

    /** 确认支付 on the package, whose present asks for a delivery address first: filled in, saved and confirmed. */
    private static void payWithAddress(Activity pay) throws Exception {
        // Tapping pay opens the address page first; the loop waits until its intent is queued.
        StartPath.tap(pay.findViewById(R.id.pay));
        Intent[] asked = new Intent[1];
        StartPath.idleUntil(() -> (asked[0] = StartPath.nextScreen()) != null);
        ModifyAddressActivity page = StartPath.open(asked[0]);
        ((EditText) page.findViewById(R.id.valuePeopleEt)).setText("林小雨");
        ((EditText) page.findViewById(R.id.valuePhoneEt)).setText("13800000001");
        StartPath.tap(page.findViewById(R.id.addressBar));
        awaitText(page, "选择常驻地区");
        // In the region picker 确定 accepts the region it offers first.
        StartPath.click(page.getWindow().getDecorView(), "确定");
        ((EditText) page.findViewById(R.id.valueAddressDetailEt)).setText("文三路90号");
        // The title bar's right view saves the address and finishes the page.
        StartPath.tap(((YxTitleBar2a) page.findViewById(R.id.yxTitlebar)).getRightTitleView());
        StartPath.idleUntil(page::isFinishing);
        // The two screens were built separately, so the page's result is handed back to the
        // payment screen by hand, with the same intent that started the page.
        shadowOf(pay).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(page).getResultIntent());
        // Only after the address result arrives does the address confirmation dialog appear; its
        // positive button goes on to the chosen channel.
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof YxAddressDialog && ShadowDialog.getLatestDialog().isShowing());
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    @Test
    public void weChatWithoutTheAppShowsTheQrCodeAndThePollLeavesItUnpaid() throws Exception {
        Activity pay = packagePayment();
        View row = pay.findViewById(R.id.weiXinPayChannel);
        StartPath.tap(row);
        View icon = row.findViewById(R.id.channelIv), word = row.findViewById(R.id.channelTv), check = row.findViewById(R.id.selectIv);
        // Icon, text and check mark must sit left to right without overlap and end within the
        // row's width.
        assertTrue(icon.getRight() <= word.getLeft() && word.getRight() <= check.getLeft() && check.getRight() <= row.getWidth()); // side by side
        payWithAddress(pay);
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.weixinCodeIv) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("使用微信支付5400.0元", ((TextView) qr.findViewById(R.id.moneyTv)).getText().toString());
        // Lets the status request the QR code started get its reply before the dialog and the
        // stored record are checked.
        StartPath.awaitReplies(); // the payment's status, asked as the code shows
        assertTrue(qr.isShowing());
        String stored = StubServer.stored("fudaoPayments");
        // 540000 is ￥5400.00 in hundredths, matching the dialog's 5400.0元; [^}]* keeps every field
        // match inside the same JSON object.
        assertTrue(stored, stored.matches(".*\"copies\":540000,[^}]*\"amount\":540000,[^}]*\"payThrough\":\"22\",[^}]*\"pendingOrderStatus\":\"1\".*"));
        assertFalse(stored.contains("isCancelled"));
        // the code closed and the screen left unpaid: its status is asked no more
        assertStatusPollEndsWithTheScreen(qr, ((YxTitleBar1a) pay.findViewById(R.id.afdTitleBar)).getLeftIconView(), payment);
    }

    @Test
    public void backingOutOfAlipayCancelsThePayment() throws Exception {
        Activity pay = packagePayment();
        // Set before the pay tap, so the Alipay call made by payWithAddress returns the
        // user-cancel result.
        PayTask.nextResult = PayTask.RESULT_USER_CANCEL; // the user leaves Alipay without paying
        payWithAddress(pay);
        StartPath.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        StartPath.awaitReplies();
        String stored = StubServer.stored("fudaoPayments");
        // Unlike the WeChat case, the stored record here must carry isCancelled true.
        assertTrue(stored, stored.matches(".*\"payThrough\":\"11\",[^}]*\"pendingOrderStatus\":\"1\",[^}]*\"isCancelled\":true.*"));
    }
}
