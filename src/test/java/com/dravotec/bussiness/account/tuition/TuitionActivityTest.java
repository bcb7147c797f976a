package com.dravotec.bussiness.account.tuition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.fudao.bussiness.account.lessonperiod.PeriodRecordsFragment;
import com.allalix.fudao.tuition.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.util.List;

/** 我的课时 as the 辅导 tab opens it, its periods and their records from the
 * stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuitionActivityTest extends Screens {

    /** From sign-in, the 辅导 tab's 我的课时. */
    private static TuitionActivity open() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("辅导"));
        StartPath.click(main.getWindow().getDecorView(), "辅导");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("我的课时"));
        TuitionActivity a = StartPath.tapOpen(main, "我的课时");
        awaitText(a, "28");
        return a;
    }

    @Test
    public void showsThePeriodsLeftPerPackageAndTheRecordsOfFinishedLessons() throws Exception {
        TuitionActivity a = open();
        List<String> texts = StartPath.visibleTexts(a);
        int at = texts.indexOf("28"); // periods left in all (those in after-sale among them), then per level and the other lessons, each with its booked ones, each labelled
        assertEquals("[总课时, 28, 10课时售后中, 基础课时, 18, 已约1节课, 高级课时, 0, 已约0节课, vip课时, 4, 已约0节课, 其他课时, 6, 已约0节课]",
                texts.subList(at - 1, at + 14).toString());
        awaitText(a, "上课消耗：二次函数的图像"); // a period each finished lesson spent, newest first
        StartPath.screenshot(a, "tuition");
        texts = StartPath.visibleTexts(a);
        at = texts.indexOf("上课消耗：现在完成时");
        assertEquals("[上课消耗：现在完成时, 2023年10月08日 11:00, - 1, 上课消耗：二次函数答疑, 2023年10月05日 10:30, - 1]",
                texts.subList(at, at + 6).toString());
        Activity record = StartPath.tapOpen(a, "上课消耗：二次函数的图像"); // a record's detail: the lesson that spent it
        awaitText(record, "上课老师：王老师");
        awaitText(record, "课时数量：1");
    }

    /** A pending order's 去支付 opens the payment of the order (the upgrade's periods and price), paid as a new
     * purchase is (Alipay, which leaves it unpaid). */
    @Test
    public void aPendingOrdersPaymentPaysItsExchangeOrder() throws Exception {
        TuitionActivity a = open();
        awaitText(a, "课时升级：10基础课时升级为高级课时，待支付");
        Activity pay = StartPath.tapOpen(a, "去支付");
        awaitText(pay, "学费余额￥0.00，可用￥0.00");
        assertEquals("[支付, 好分数辅导课时升级, 10课时, ￥300.00]", StartPath.visibleTexts(pay).subList(0, 4).toString());
        StartPath.tap(pay.findViewById(R.id.checkbox));
        StartPath.tap(pay.findViewById(R.id.pay));
        StartPath.idleUntil(() -> "Alipay is not available".equals(ShadowToast.getTextOfLatestToast()));
        String stored = StubServer.stored("fudaoPayments");
        assertTrue(stored, stored.matches(".*\"exchangeOrderId\":\"po1\",\"amount\":30000,[^}]*\"payThrough\":\"11\",[^}]*\"pendingOrderStatus\":\"1\".*"));
    }

    /** A record of each kind other than a lesson's (its scpType) opens its detail: a settled lesson, a transfer
     * between accounts, periods given back, an upgrade, a package refund. */
    @Test
    public void eachKindOfRecordOpensItsDetail() throws Exception {
        TuitionActivity a = open();
        awaitText(a, "大课套餐退款：退2基础课时");
        RecyclerView list = find(a.getSupportFragmentManager()).getRecyclerView();
        String[][] records = {{"大课结算：初二数学期中串讲", "王老师(数学)"}, {"课时转移：转入2基础课时", "林小雨（13800000009）"},
                {"课时返还：老师请假", "2023-09-16 14:00~15:00课程，系统返回您1基础课时，老师：王老师"}, {"课时升级：增加3高级课时", "4基础课时升级为3高级课时"},
                {"大课套餐退款：退2基础课时", "2基础课时"}};
        for (int i = 0; i < records.length; i++) {
            list.scrollToPosition(5 + i); // below the pending order and the four lessons, as a finger scrolls
            Activity detail = StartPath.tapOpen(a, records[i][0]);
            awaitText(detail, records[i][1]);
            assertEquals("记录详情", StartPath.visibleTexts(detail).get(0));
        }
    }

    /** 我的课时's N课时售后中 lists the orders in after-sale (售后中), each opening its detail. */
    @Test
    public void periodsInAfterSaleLeadToTheirOrders() throws Exception {
        TuitionActivity a = open();
        awaitText(a, "10课时售后中");
        Activity list = StartPath.tapOpen(a, "10课时售后中");
        awaitText(list, "初二数学提高课包");
        List<String> texts = StartPath.visibleTexts(list); // the periods in after-sale in all and per level, 0 where none
        assertEquals("[售后中, 10, 基础课时, 10, 高级课时, 0, vip课时, 0, 其他课时, 0]", texts.subList(texts.indexOf("售后中"), texts.indexOf("售后中") + 10).toString());
        Activity detail = StartPath.tapOpen(list, "初二数学提高课包");
        awaitText(detail, "10基础课时");
    }

    private static PeriodRecordsFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof PeriodRecordsFragment) return (PeriodRecordsFragment) f;
            PeriodRecordsFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
