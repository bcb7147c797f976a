package com.allalix.user.exchange.consume;

import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.exchange.activity.ConsumePaymentActivity;
import com.allalix.user.exchange.activity.CreditConsumeActivity;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Issue 6 job 4: a report unlocked through the /api_user/consume provider; too few coins lead to cash payment. */
public class ConsumeActivityHelpTest extends Screens {

    @Test
    public void coinsShortOfTheReportPriceOfferCashPayment() throws Exception {
        FragmentActivity examScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().navigation(ConsumeActivityApi.class).consume(examScreen, VirtualGoodCode.FUNCTION_EXAM_ANALYSIS, "e1001").subscribe();

        CreditConsumeActivity consume = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(consume, "成绩分析报告");
        Screens.awaitText(consume, "积分：300"); // enough points, but no coins for the 12.5 asked
        consume.findViewById(R.id.xuebiBuyBtn).performClick();
        assertEquals(ConsumePaymentActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }
}
