package com.allalix.fudao.fudao.gcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.mall.activity.CreditMallActivity;

import org.junit.Test;

/** Issue 12 job 11: the credit strategy page (by its route) keeps its links out of the web view and opens the
 * credit tasks for a task link; they list the student's tasks from the stand-in server. */
public class EarnCreditActivityTest extends Screens {

    @Test
    public void strategysTaskLinkOpensTheStudentsCreditTasks() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        CreditStrategyActivity strategy = route("/fd_lesson/creditStrategyActivity");
        WebView web = strategy.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/app/fudaoTask"));
        EarnCreditActivity a = StartPath.open(StartPath.nextScreen());
        awaitText(a, "累积获得20学分");
        assertEquals("[邀请好友一起学，赚更多学分, 按时上课, 累积获得20学分, 准时进教室，每节课得2学分, 学习周排名, 累积获得15学分, 按每周学习时长排名奖励学分, 更多好分数任务]",
                StartPath.visibleTexts(a).toString());
    }

    @Test
    public void strategysMarketLinkOpensTheCreditMallAtItsGoodsTab() throws Exception {
        CreditStrategyActivity strategy = route("/fd_lesson/creditStrategyActivity");
        WebView web = strategy.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/app/creditMarket"));
        Intent mall = StartPath.nextScreen();
        assertEquals(CreditMallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(1, mall.getIntExtra("index", 0));
    }
}
