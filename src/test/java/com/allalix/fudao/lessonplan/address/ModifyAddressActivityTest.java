/*
 * Follows one purchase from the tutoring tab to payment, through ModifyAddressActivity and the
 * address dialog. Intents are taken from StartPath.nextScreen and opened by hand. Robolectric does
 * not pass results between activities, so the saved page's result intent is handed back to the
 * payment activity with receiveResult. Later steps reuse the address dialog and sheet captured
 * earlier, so the steps must run in this order. The helpers poll for the next intent, set field
 * text and collect the shown NumberPickers.
 */
package com.allalix.fudao.lessonplan.address;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog;
import com.allalix.fudao.tuition.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.ui.dialog.YxAddressDialog;
import com.allalix.yxdnaui.YxTitleBar2a;
import com.allalix.yxsp.YxSP;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.util.ArrayList;
import java.util.List;

/** A package with a real present is bought with a delivery address: none saved, 确认支付 opens the address page,
 * which checks what is typed, picks the area from the stand-in's areas and saves; the address dialog shows it, 修改 reopens
 * the page filled, whose back asks before leaving, and the dialog's confirm goes on to the payment. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ModifyAddressActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the test, so sign-in, the package lists and stored payments all use the
        // same seeded server.
        StartPath.startServer();
    }

    @Test
    public void aPackageWithAPresentIsPaidOnceItsDeliveryAddressIsSaved() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("辅导"));
        StartPath.click(main.getWindow().getDecorView(), "辅导");
        // The tab's content loads after the click, so the unbought-tab switch must exist and be
        // shown before it is tapped.
        StartPath.idleUntil(() -> main.findViewById(R.id.noBuyTabTv) != null && main.findViewById(R.id.noBuyTabTv).isShown());
        StartPath.tap(main.findViewById(R.id.noBuyTabTv));
        Screens.awaitText(main, "初二英语语法精讲");
        // the agreement is asked until agreed to; the preferences Kodein keeps outlive a test
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(YxSP.class), null).remove2(PackageProtocolDialog.showDialogKey);
        Activity plan = StartPath.tapOpen(main, "初二英语语法精讲");
        Screens.awaitText(plan, "初二英语语法手册"); // the present
        StartPath.tap(plan.findViewById(R.id.buyTv));
        // The agreement dialog shows here only because its shown-flag was removed above; agree
        // goes on to the payment screen.
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
        Activity pay = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(pay, "学费余额￥0.00，可用￥0.00");
        StartPath.tap(pay.findViewById(R.id.checkbox));
        StartPath.tap(pay.findViewById(R.id.pay));

        // no address saved: the page to fill one in, with its title and save word
        Intent asked = next();
        ModifyAddressActivity page = StartPath.open(asked);
        YxTitleBar2a bar = page.findViewById(R.id.yxTitlebar);
        assertEquals("填写收件信息", bar.getTitleView().getText().toString());
        // Saving with every field empty fails on the recipient first, which is what the toast
        // below checks.
        StartPath.tap(bar.getRightTitleView());
        assertEquals("请填写收件人", ShadowToast.getTextOfLatestToast());
        type(page, R.id.valuePeopleEt, "林小雨");
        // With the recipient now filled, the seven-digit number fails the phone check and gives
        // its own toast.
        type(page, R.id.valuePhoneEt, "1380000");
        StartPath.tap(bar.getRightTitleView());
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.valuePhoneEt, "13800000001");
        StartPath.tap(page.findViewById(R.id.addressBar));
        Screens.awaitText(page, "选择常驻地区");
        // Pickers are collected in view-tree order; their displayed values show index 0 as
        // province, 1 as city and 2 as district.
        List<NumberPicker> wheels = wheels(page.getWindow().getDecorView(), new ArrayList<>());
        assertArrayEquals(new String[]{"浙江省", "江苏省"}, wheels.get(0).getDisplayedValues());
        assertArrayEquals(new String[]{"杭州市", "宁波市"}, wheels.get(1).getDisplayedValues());
        assertArrayEquals(new String[]{"西湖区", "拱墅区"}, wheels.get(2).getDisplayedValues());
        // With the wheels left untouched, 确定 takes each wheel's first entry, giving 浙江省杭州市西湖区.
        StartPath.click(page.getWindow().getDecorView(), "确定");
        assertEquals("浙江省杭州市西湖区", ((TextView) page.findViewById(R.id.valueAddressEt)).getText().toString());
        type(page, R.id.valueAddressDetailEt, "文三路90号");
        StartPath.tap(bar.getRightTitleView());
        // A save that passes every check finishes the page; only after that can its result intent
        // be read.
        StartPath.idleUntil(page::isFinishing);

        // the address dialog shows what was saved; 修改 reopens the page filled
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof YxAddressDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog address = ShadowDialog.getLatestDialog();
        View sheet = address.getWindow().getDecorView();
        List<String> shown = StartPath.visibleTexts(sheet, new ArrayList<>());
        // Only the first five texts are compared: title, edit action, recipient, phone and the
        // area joined to the detail.
        assertEquals("[确认收件信息, 修改, 林小雨, 13800000001, 浙江省杭州市西湖区文三路90号]", shown.subList(0, 5).toString());
        StartPath.tap(sheet.findViewById(R.id.title_right));
        ModifyAddressActivity again = StartPath.open(next());
        YxTitleBar2a againBar = again.findViewById(R.id.yxTitlebar);
        assertEquals("修改收件人信息", againBar.getTitleView().getText().toString());
        // The reopened page is filled from the saved address, with the area and the detail back in
        // separate fields.
        assertEquals("[修改收件人信息, 保存, 林小雨, 13800000001, 浙江省杭州市西湖区, 文三路90号]", StartPath.visibleTexts(again).toString());

        // its back asks first: 继续填写 keeps the page as it was, 离开 closes it
        StartPath.tap(againBar.getLeftIconView());
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        assertEquals("[是否离开填写收件信息页面\n离开后无法保存收件信息, 离开, 继续填写]",
                StartPath.visibleTexts(leave.getWindow().getDecorView(), new ArrayList<>()).toString());
        // okBtn is the button that keeps the page (继续填写) and cancelBtn the one that leaves; the
        // two asserts that follow confirm this.
        StartPath.tap(leave.findViewById(R.id.okBtn));
        assertFalse(leave.isShowing());
        assertFalse(again.isFinishing());
        assertEquals("[修改收件人信息, 保存, 林小雨, 13800000001, 浙江省杭州市西湖区, 文三路90号]", StartPath.visibleTexts(again).toString());
        StartPath.tap(againBar.getLeftIconView());
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn));
        assertTrue(again.isFinishing());

        // the address confirmed, the package is paid as one without a present: its fee through Alipay, left unpaid
        assertTrue(address.isShowing());
        StartPath.tap(sheet.findViewById(R.id.positiveButton));
        // The payment stops at this toast, so the order is stored but stays pending; the regex
        // below checks that stored record.
        StartPath.idleUntil(() -> "Alipay is not available".equals(ShadowToast.getTextOfLatestToast()));
        String stored = StubServer.stored("fudaoPayments");
        // [^}]* keeps each match within one stored JSON object, and passing stored as the message
        // shows the whole store when the match fails.
        assertTrue(stored, stored.matches(".*\"goodsNo\":1001,\"copies\":540000,[^}]*\"amount\":540000,[^}]*\"pendingOrderStatus\":\"1\".*"));

        // paying again, the saved address is asked to be confirmed at once
        StartPath.tap(pay.findViewById(R.id.pay));
        // The earlier dialog may still be the latest, so it is excluded until a new address dialog
        // shows.
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != address && ShadowDialog.getLatestDialog() instanceof YxAddressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[确认收件信息, 修改, 林小雨, 13800000001, 浙江省杭州市西湖区文三路90号]",
                StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).subList(0, 5).toString());
        // No screen is started: with an address saved, the fill-in page is skipped.
        assertNull(StartPath.nextScreen());
    }

    /**
     * Polls until an intent is queued, unlike a single nextScreen call, which can return null
     * before the click's navigation runs.
     */
    private static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        return next[0];
    }

    /**
     * setText replaces any earlier text, so typing the phone a second time overwrites the short
     * number.
     */
    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /**
     * Walks the view tree depth-first in child order and adds only NumberPickers that are shown,
     * filling and returning the same list.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.isShown()) out.add((NumberPicker) v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) wheels(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
