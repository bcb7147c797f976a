/*
 * Walks the student's tutoring tab from end to end, checking each screen by the texts it shows.
 * The tab is reached through TutoringTab.open. The unbought list leads to a package's plan detail.
 * The bought list leads to a unit's lessons sheet and its video list. The tab's main activity
 * stays open the whole time. Other screens are opened from the intents that StartPath.nextScreen
 * hands back.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.allalix.fudao.LessonVideoListActivity;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.feed.FeedLiveCardTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The tutoring tab's 课时包 (teaching packages on sale) and 已购课程 (the units bought), on to a package's
 * plan detail, a unit's lesson videos and its 1对1 step's lessons. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeachingPackagesTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class, so every sign-in and list load here reaches the
        // same seeded server.
        StartPath.startServer();
    }

    @Test
    public void packagesOnSaleOpenTheirPlanAndBoughtUnitsTheirVideos() throws Exception {
        MyLessons4HfsFragment tab = TutoringTab.open();
        Activity main = tab.requireActivity();
        // Waits until the adapter holds four history lessons, so the taps below meet a loaded tab
        // and not its empty state.
        StartPath.idleUntil(() -> TutoringTab.lessons(tab).size() == 4);

        StartPath.tap(tab.getView().findViewById(R.id.noBuyTabTv));
        Screens.awaitText(main, "初二英语语法精讲");
        StartPath.click(tab.getView(), "初二英语语法精讲");
        // The click only queues an intent; StartPath.open turns the intent from nextScreen into a
        // running activity that can be inspected.
        Activity plan = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(plan, "期末英语语法题全对");
        Screens.awaitText(plan, "现在完成时");
        FeedLiveCardTest.showsPicture(plan.findViewById(R.id.detailIv), 0xFF80CBC4); // 课程详情's picture (plain teal)
        StartPath.screenshot(plan, "teaching-package-detail");

        // The plan activity is never finished, so the bought-units switch is reached again through
        // the same tab fragment's view.
        StartPath.tap(tab.getView().findViewById(R.id.boughtTabTv));
        Screens.awaitText(main, "时态");
        StartPath.click(tab.getView(), "一次函数");
        Screens.awaitText(main, "立即观看");
        StartPath.click(tab.getView(), "学习记录"); // the unit's 1对1 step: its lessons in a sheet
        // The lessons sheet is a dialog and not a new screen, so it is found through ShadowDialog
        // and polled until it shows.
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartPath.idleUntil(() -> StartPath.visibleTexts(sheet, new ArrayList<>()).contains("二次函数的图像"));
        assertTrue(StartPath.visibleTexts(sheet, new ArrayList<>()).contains("学习记录"));
        StartPath.tap(sheet.findViewById(R.id.close));
        // Closing hides the same dialog instance, so getLatestDialog still returns it and its
        // isShowing is now false.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StartPath.click(tab.getView(), "立即观看");
        Activity videos = StartPath.open(StartPath.nextScreen());
        assertEquals(LessonVideoListActivity.class, videos.getClass());
        Screens.awaitText(videos, "共2节课");
        Screens.awaitText(videos, "二次函数的顶点");
    }
}
