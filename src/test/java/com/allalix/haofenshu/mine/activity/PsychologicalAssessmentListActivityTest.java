package com.allalix.haofenshu.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.ui.NoScrollViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static com.allalix.hfs.credit.Screens.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's 家长端 page (HFS.myAssessment()) lists the records; the unfinished one's questionnaire, answered, gives its report and gift
 * (the 10 coins its button promises, which 我的学币 lists). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class PsychologicalAssessmentListActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void listsRecordsAndAnswersTheUnfinishedOne() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.my_parent) != null);
        WebViewActivity page = (WebViewActivity) StartPath.tapOpen(main, R.id.my_parent); // 家长端: the parents' page
        ((CommonJsInterface) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME)).myAssessment(); // the page's HFS.myAssessment()
        Activity activity = StartPath.open(StartPath.nextScreen());
        RecyclerView list = activity.findViewById(R.id.lv_content_list);
        awaitText(activity, "学习压力自评");
        assertEquals("亲子关系与适应性测评", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pa_title)).getText().toString());

        StartPath.tap(list.getChildAt(0));
        Intent next = StartPath.nextScreen();
        assertEquals("ps5001", next.getStringExtra("PYSCHO_NO"));
        PsychologicalAssessmentActivity questions = StartPath.open(next);
        NoScrollViewPager pager = questions.findViewById(R.id.vp_pa_page);
        awaitText(questions, "遇到烦恼时，你会和家长说吗？");
        for (int i = 0; i < 4; i++) { // each page answered 经常 (the second option) moves on to the next
            awaitText(questions, "经常");
            StartPath.click(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), "经常");
        }
        awaitText(questions, "提交");
        Activity report = StartPath.tapOpen(questions, "提交");
        awaitText(report, "家长亲密度方面【较好】");
        awaitText(report, "适应性方面【较好】");
        StartPath.click(report.getWindow().getDecorView(), "领取10个学币");
        awaitText(report, "已经成功领取10个学币");
        assertTrue(StubServer.accountField("13800000001", "paymentInfo").contains("\"studyCoinFloat\":22.0")); // 12 and the 10 promised
        // 我的学币 (the page's HFS.coinDetail()) lists the 10 coins with the seed's 12
        ((CommonJsInterface) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME)).coinDetail();
        Activity coins = StartPath.open(StartPath.nextScreen());
        awaitText(coins, "完成测评：亲子关系与适应性测评");
        awaitText(coins, "22.0"); // the balance comes by a request of its own, beside the records'
        assertTrue(StartPath.visibleTexts(coins).containsAll(java.util.Arrays.asList("22.0", "+10", "新用户赠送学币")));
    }

    /** A double tap on the unfinished record opens its questionnaire twice; once one screen has handed the answers in, the
     * other's hand-in is refused, which it shows, and its 正在提交 spinner goes. */
    @Test
    public void aRefusedHandInTakesTheSpinnerAway() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.my_parent) != null);
        WebViewActivity page = (WebViewActivity) StartPath.tapOpen(main, R.id.my_parent);
        ((CommonJsInterface) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME)).myAssessment();
        Activity activity = StartPath.open(StartPath.nextScreen());
        RecyclerView list = activity.findViewById(R.id.lv_content_list);
        awaitText(activity, "亲子关系与适应性测评");
        StartPath.tap(list.getChildAt(0));
        StartPath.tap(list.getChildAt(0));
        Intent first = StartPath.nextScreen(), second = StartPath.nextScreen();
        PsychologicalAssessmentActivity behind = StartPath.open(first), front = StartPath.open(second);
        for (PsychologicalAssessmentActivity questions : new PsychologicalAssessmentActivity[]{front, behind}) {
            NoScrollViewPager pager = questions.findViewById(R.id.vp_pa_page);
            awaitText(questions, "遇到烦恼时，你会和家长说吗？");
            for (int i = 0; i < 4; i++) {
                awaitText(questions, "经常");
                StartPath.click(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), "经常");
            }
            awaitText(questions, "提交");
        }
        Activity report = StartPath.tapOpen(front, "提交");
        awaitText(report, "家长亲密度方面【较好】");

        StartPath.click(behind.getWindow().getDecorView(), "提交");
        StartPath.awaitReplies();
        assertEquals("数据或网络异常,无法获取测评记录", ShadowToast.getTextOfLatestToast()); // the app's text for the refusal
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
