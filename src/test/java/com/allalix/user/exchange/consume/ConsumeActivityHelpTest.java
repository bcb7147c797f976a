package com.allalix.user.exchange.consume;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.user.R;
import com.allalix.user.exchange.activity.ConsumePaymentActivity;
import com.allalix.user.exchange.CreditConsumeTask;
import com.allalix.user.exchange.activity.CreditConsumeActivity;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 6 job 4: a report unlocked through the /api_user/consume provider (price 200 points or 12.5 coins). */
public class ConsumeActivityHelpTest extends Screens {

    private static CreditConsumeActivity openReportPurchase(String points) throws Exception {
        return openPurchase(VirtualGoodCode.FUNCTION_EXAM_ANALYSIS, "成绩分析报告", points);
    }

    private static CreditConsumeActivity openPurchase(VirtualGoodCode good, String name, String points) throws Exception {
        FragmentActivity examScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().navigation(ConsumeActivityApi.class).consume(examScreen, good, "e1001").subscribe();
        CreditConsumeActivity consume = StartPath.open(StartPath.nextScreen());
        awaitText(consume, name);
        awaitText(consume, points);
        return consume;
    }

    @Test
    public void coinsShortOfTheReportPriceOfferCashPayment() throws Exception {
        CreditConsumeActivity consume = openReportPurchase("学币：12"); // enough points, but 12 coins short of 12.5
        consume.findViewById(R.id.xuebiBuyBtn).performClick();
        assertEquals(ConsumePaymentActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }

    /** With the seed's statistics ticket spent, 30 of the 300 points buy one (good g9014), which is then used; 2 of the 12 study coins buy another. */
    @Test
    public void pointsBuyATicketThatIsThenUsed() throws Exception {
        await(new CreditConsumeTask().exchangeCredit(new ExchangeServiceReq(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS, "e1001", null)));
        CreditConsumeActivity consume = openPurchase(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS, "试题统计分析", "积分：300");
        consume.findViewById(R.id.creditBuyBtn).performClick();
        Activity success = StartPath.open(StartPath.nextScreen()); // the purchase's success page, closed by its button
        awaitText(success, "兑换成功");
        StartPath.click(success.getWindow().getDecorView(), "知道了");
        assertTrue(success.isFinishing());
        awaitText(consume, "立即使用");
        StartPath.click(consume.getWindow().getDecorView(), "立即使用");
        StartPath.idleUntil(consume::isFinishing);
        CreditCurrencyInfo wallet = await(new CreditManagerTask().getCreditCurrencyInfo()).getData();
        assertEquals(270, wallet.getPoint());
        assertEquals(0, (int) wallet.getTickets().get(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS));
        consume = openPurchase(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS, "试题统计分析", "学币：12");
        consume.findViewById(R.id.xuebiBuyBtn).performClick();
        awaitText(consume, "立即使用");
        wallet = await(new CreditManagerTask().getCreditCurrencyInfo()).getData();
        assertEquals(10f, wallet.getStudyCoinFloat(), 0f);
        assertEquals(1, (int) wallet.getTickets().get(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS));
    }

    @Test
    public void pointsShortOfThePriceSendTheStudentToTheParent() throws Exception {
        ExchangeReq notebook = new ExchangeReq(); // 120 of the 300 points spent in the mall first
        notebook.setSoldGood("g8001");
        notebook.setSpecification("A5");
        notebook.setNumber(1);
        notebook.setPayThrough(1);
        await(new CreditMallTask().exchange(notebook));
        CreditConsumeActivity consume = openReportPurchase("积分：180");
        assertEquals(View.VISIBLE, consume.findViewById(R.id.ll_go_parent).getVisibility());
        assertEquals(View.GONE, consume.findViewById(R.id.buyCardLy).getVisibility());
    }
}
