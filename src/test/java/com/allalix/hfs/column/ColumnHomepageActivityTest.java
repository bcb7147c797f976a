package com.allalix.hfs.column;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.feed.FeedLiveCardTest;
import com.allalix.hfs.feed.FeedMySubscribeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;

import static com.allalix.hfs.credit.Screens.awaitText;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's 我的订阅 subscribes to a recommended column (shown with its picture), which its
 * my-columns row then opens: the column's page with its articles; an article's picture, long pressed, offers to be shared or saved. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ColumnHomepageActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void subscribedColumnOpensItsPageAndArticle() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "我的订阅");
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.click(main.getWindow().getDecorView(), "我的订阅");
        awaitText(main, "物理小课堂");
        // a recommended column shows its stored picture (物理小课堂's plain yellow)
        View card = (View) FeedLiveCardTest.shown(main.getWindow().getDecorView(), "物理小课堂").getParent();
        FeedLiveCardTest.showsPicture(card.findViewById(R.id.iv_pic), 0xFFFDD835);
        StartPath.click(main.getWindow().getDecorView(), "订阅"); // the first recommended card's: 学霸笔记
        awaitText(main, "已订阅");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the subscribed card leaves the strip before the pull
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof FeedMySubscribeFragment) ((FeedMySubscribeFragment) f).refreshData(); // the tab's pull to refresh
            }
        }
        awaitText(main, "订阅更多");
        Activity column = StartPath.tapOpen(main, "学霸笔记");
        awaitText(column, "已订阅 211 人");
        awaitText(column, "英语听力每天十分钟");
        StartPath.click(column.getWindow().getDecorView(), "期中考试后，三步做好试卷分析");

        Activity article = StartPath.open(StartPath.nextScreen());
        WebView web = article.findViewById(R.id.webview);
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://m.edu.example/img/f5001.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web); // a long press (the web view hands performLongClick to its engine)
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartPath.idleUntil(() -> StartPath.visibleTexts(dialog, new ArrayList<>()).contains("添加到\"照片\""));
        StartPath.click(dialog, "取消");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its slide-out first
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
