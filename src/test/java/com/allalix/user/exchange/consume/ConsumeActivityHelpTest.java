package com.allalix.user.exchange.consume;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.history.view.HistoryExamActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.hfs.raise.activity.PracticeQuestionActivity;
import com.allalix.user.R;
import com.allalix.user.exchange.CardUseTask;
import com.allalix.user.exchange.activity.ConsumePaymentActivity;
import com.allalix.user.exchange.CreditConsumeTask;
import com.allalix.user.exchange.activity.CreditConsumeActivity;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;
import com.allalix.yxrequest.creditmall.request.ExchangeServiceReq;
import com.allalix.yxrequest.enums.VirtualGoodCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A report unlocked through the /api_user/consume provider (price 200 points or 12.5 coins).
 * A member's free uses of the day; a practice's ticket bought by a non-member (intelligent and knowledge practice). */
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
        StartPath.tap(consume.findViewById(R.id.xuebiBuyBtn));
        assertEquals(ConsumePaymentActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }

    /** With the seed's statistics ticket spent, 30 of the 300 points buy one (good g9014), which is then used; 2 of the 12 study coins buy another. */
    @Test
    public void pointsBuyATicketThatIsThenUsed() throws Exception {
        await(new CreditConsumeTask().exchangeCredit(new ExchangeServiceReq(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS, "e1001", null)));
        CreditConsumeActivity consume = openPurchase(VirtualGoodCode.FUNCTION_PAPER_STATISTICS_ANALYSIS, "试题统计分析", "积分：300");
        StartPath.tap(consume.findViewById(R.id.creditBuyBtn));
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
        StartPath.tap(consume.findViewById(R.id.xuebiBuyBtn));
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

    /** The consume screen {@code from} started, its ticket (or free use) used and its result handed back to {@code from}. */
    private static void use(Activity from, Intent request, CreditConsumeActivity consume, String action) throws Exception {
        awaitText(consume, action);
        StartPath.click(consume.getWindow().getDecorView(), action);
        StartPath.idleUntil(consume::isFinishing);
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(consume).getResultIntent());
    }

    /** The member 赵晨 simulates a grade rank of her exam from the home tab's 考试: the consume screen offers
     * the day's 3 free uses, and each simulation takes one. */
    @Test
    public void aMembersSimulationsUseTheDaysFreeChances() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000003", "hfs333333");
        awaitText(main, "考试");
        HistoryExamActivity history = StartPath.tapOpen(main, "考试");
        awaitText(history, "模拟成绩");
        Activity simulation = StartPath.tapOpen(history, "模拟成绩");
        for (String left : new String[]{"尊敬的会员：今日剩余3次免费次数", "尊敬的会员：今日剩余2次免费次数，明天自动恢复为3次"}) {
            StartPath.idleUntil(() -> ((TextView) simulation.findViewById(R.id.tv_grade_rank)).getText().length() > 0);
            while (StartPath.nextScreen() != null) { }
            StartPath.tap(simulation.findViewById(R.id.ll_simulate_grade_rank)); // 2nd in the grade
            View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) input.findViewById(R.id.et_alert_dialog_content)).setText("2");
            StartPath.click(input, "确定");
            Intent request = StartPath.nextScreen();
            CreditConsumeActivity consume = StartPath.open(request);
            awaitText(consume, left);
            use(simulation, request, consume, "免费使用");
            awaitText(StartPath.open(StartPath.nextScreen()), "模拟年级排名：2");
        }
        assertEquals(1, await(new CardUseTask().queryFreeChance(VirtualGoodCode.FUNCTION_SIMULATION)).getData().getLeftFreeChance());
    }

    /** 英语's intelligent practice has no tries left: a non-member buys its ticket with 50 of the 300 points on
     * the consume screen and uses it, and the practice is there to go on with, its 英语 question. */
    @Test
    public void aPracticeWithNoTriesLeftTakesATicketBoughtWithPoints() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "练习馆");
        Activity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "智能练习");
        Activity practice = StartPath.tapOpen(place, "智能练习");
        ViewPager pager = practice.findViewById(R.id.view_pager);
        StartPath.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        StartPath.awaitReplies(); // the stored and served overviews and the weak points, each of which makes the pages anew
        pager.setCurrentItem(1); // swiped on to 英语
        View[] english = new View[1];
        StartPath.idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if ("英语".contentEquals(((TextView) pager.getChildAt(i).findViewById(R.id.subject_name_tv)).getText())) english[0] = pager.getChildAt(i);
            }
            return english[0] != null;
        });
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(english[0].findViewById(R.id.practice_action_tv));
        Intent request = StartPath.nextScreen();
        CreditConsumeActivity consume = StartPath.open(request);
        awaitText(consume, "积分 50 或 学币 3");
        StartPath.tap(consume.findViewById(R.id.creditBuyBtn));
        Activity success = StartPath.open(StartPath.nextScreen());
        StartPath.click(success.getWindow().getDecorView(), "知道了");
        use(practice, request, consume, "立即使用");
        awaitText(practice, "继续练习");
        CreditCurrencyInfo wallet = await(new CreditManagerTask().getCreditCurrencyInfo()).getData();
        assertEquals(250, wallet.getPoint());
        assertEquals(0, (int) wallet.getTickets().get(VirtualGoodCode.FUNCTION_SPECIFIC_PRACTICE));
        // the practice holds the bank's 英语 question, on the weak point 现在完成时
        while (StartPath.nextScreen() != null) { }
        StartPath.click(practice.getWindow().getDecorView(), "继续练习");
        Activity questions = StartPath.open(StartPath.nextScreen());
        awaitText(questions, "1/1");
        awaitText(questions, "现在完成时");
    }

    /** A knowledge point's 开始练习 for a non-member, from the practice hall's 同步学: its ticket bought with 2 of
     * the 12 study coins on the consume screen and used, the practice opens. */
    @Test
    public void aKnowledgePracticeTakesATicketBoughtWithCoins() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "练习馆");
        Activity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "同步学");
        Activity timeline = StartPath.tapOpen(place, "同步学");
        awaitText(timeline, "一元二次方程");
        Activity detail = StartPath.tapOpen(timeline, "一元二次方程");
        awaitText(detail, "开始练习");
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(detail.findViewById(R.id.start_practise));
        Intent request = StartPath.nextScreen();
        CreditConsumeActivity consume = StartPath.open(request);
        awaitText(consume, "积分 30 或 学币 2");
        StartPath.tap(consume.findViewById(R.id.xuebiBuyBtn));
        use(detail, request, consume, "立即使用");
        Intent[] opened = new Intent[1];
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        assertEquals(PracticeQuestionActivity.class.getName(), opened[0].getComponent().getClassName());
        CreditCurrencyInfo wallet = await(new CreditManagerTask().getCreditCurrencyInfo()).getData();
        assertEquals(10f, wallet.getStudyCoinFloat(), 0f);
        assertEquals(0, (int) wallet.getTickets().get(VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE));
    }
}
