/*
 * Tests that the credit strategy page, opened by its route, handles its own links instead of
 * loading them in the web view. A task link starts the credit tasks screen, whose rows and
 * per-task rule dialogs are checked. A market link starts the credit mall. In each test the screen
 * a link started is read back with StartPath.nextScreen().
 */
package com.allalix.fudao.fudao.gcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.mall.activity.CreditMallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The credit strategy page (by its route) keeps its links out of the web view and opens the
 * credit tasks for a task link; they list the student's tasks from the stand-in server. */
public class EarnCreditActivityTest extends Screens {

    @Test
    public void strategysTaskLinkOpensTheStudentsCreditTasks() throws Exception {
        // The one-element array lets the lambda set a flag, and idleUntil keeps running until the
        // login reports success, so the tasks load for the signed-in student.
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        CreditStrategyActivity strategy = route("/fd_lesson/creditStrategyActivity");
        WebView web = strategy.findViewById(R.id.webView);
        // A true result means the page's client took the link itself rather than letting the web
        // view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/app/fudaoTask"));
        // The intent the link started is launched here, so this is the screen the strategy page
        // asked for.
        EarnCreditActivity a = StartPath.open(StartPath.nextScreen());
        // Waiting for one task's total makes sure the list has loaded before every visible text is
        // compared in order.
        awaitText(a, "累积获得20学分");
        assertEquals("[邀请好友一起学，赚更多学分, 按时上课, 累积获得20学分, 准时进教室，每节课得2学分, 学习周排名, 累积获得15学分, 按每周学习时长排名奖励学分, 更多好分数任务]",
                StartPath.visibleTexts(a).toString());
        // each task's "?" shows its rules (学习周排名's around its reward table)
        for (String[] task : new String[][]{{"按时上课", "上课开始前进入教室即可获得2学分。"}, {"学习周排名", "每周一按上周学习时长排名发放学分："}}) {
            // The task's title view is found by its text, and its parent row holds that task's
            // help view.
            ArrayList<View> title = new ArrayList<>();
            a.getWindow().getDecorView().findViewsWithText(title, task[0], View.FIND_VIEWS_WITH_TEXT);
            StartPath.tap(((View) title.get(0).getParent()).findViewById(R.id.help));
            // The tap shows the rules, so the newest dialog is that task's rules.
            Dialog rules = ShadowDialog.getLatestDialog();
            assertTrue(rules.isShowing());
            List<String> texts = StartPath.visibleTexts(rules.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("规则说明", task[1])));
            // The dialog is closed so that the next task's tap opens its own rules.
            rules.dismiss();
        }
    }

    @Test
    public void strategysMarketLinkOpensTheCreditMallAtItsGoodsTab() throws Exception {
        CreditStrategyActivity strategy = route("/fd_lesson/creditStrategyActivity");
        WebView web = strategy.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/app/creditMarket"));
        Intent mall = StartPath.nextScreen();
        assertEquals(CreditMallActivity.class.getName(), mall.getComponent().getClassName());
        // The default of 0 means a missing "index" extra fails this check, not only a wrong tab.
        assertEquals(1, mall.getIntExtra("index", 0));
    }
}
