package com.allalix.live.gensee;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.live.gensee.activity.CourseIntroductionActivity;
import com.allalix.live.gensee.cclive.live.CCLiveActivity;
import com.allalix.live.gensee.fragment.LiveFragment;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.utils.DateUtils;
import com.allalix.yxdnaui.YxTitleBar2a;
import com.allalix.yxrequest.lives.entity.CourseDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 直播课 tab after sign-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class LiveTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** Signs in as the seed's student and opens the main screen's 直播课 tab, as a user does. */
    public static Activity openLiveTab() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.iv_tab_bottom_live_circle) != null
                && main.findViewById(R.id.iv_tab_bottom_live_circle).getVisibility() == View.VISIBLE); // courses changed since last seen
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_live));
        return main;
    }

    /** Waits until the screen shows the text, then lays it out at phone size again (the wait lays it out taller). */
    public static void await(Activity a, String text) throws InterruptedException {
        Screens.awaitText(a, text);
        a.getWindow().getDecorView().requestLayout();
        StartPath.idleUntil(() -> a.getWindow().getDecorView().getHeight() == 1280);
    }

    /** Swipes the screen up, as a finger does, until the shown text lies on the screen above the tabs. */
    public static void swipeUpTo(Activity a, String text) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            View t = shownText(root, text);
            Rect r = new Rect();
            if (t != null && t.getGlobalVisibleRect(r) && r.bottom <= 1100 && r.height() == t.getHeight()) return;
            long down = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 360, 1000, 0));
            for (int y = 950; y >= 400; y -= 50) root.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000 - y, MotionEvent.ACTION_MOVE, 360, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 360, 400, 0));
            StartPath.idleUntil(() -> true);
        }
        throw new AssertionError(text + " not reached by swiping");
    }

    private static View shownText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shownText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * The tab's dot and banner, the free courses' times, the grade menu, and the class going now: joined, then left
     * (reported); 往期精选 lists the grade's courses that are over; a course's 老师介绍 shows the
     * teacher's profile.
     */
    @Test
    public void liveTabShowsTheClassGoingNowAndFreeCourses() throws Exception {
        Activity main = openLiveTab();
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab_bottom_live_circle).getVisibility());

        // the free courses of the grade: one on air, one later today at its session's time
        CourseDetail later = new LiveTask().getCourseDetail("lc05").blockingFirst().getData();
        Screens.awaitText(main, "直播中");
        Screens.awaitText(main, DateUtils.formatDate(later.getStartTime(), "MM月dd日 HH:mm") + "~" + DateUtils.formatDate(later.getEndTime(), "HH:mm"));
        await(main, "初二数学·几何入门");
        View live = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveFragment).findFirst().get().getView();
        ViewPager banner = live.findViewById(R.id.banner_auto_scroll_pager);
        StartPath.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        assertTrue(live.findViewById(R.id.fl_banner_show).isShown());

        // the class going now opens the classroom; leaving it reports the session's statistics
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).stream().anyMatch(t -> t.startsWith("正在上课：第2节 ")));
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.tap(live.findViewById(R.id.ll_now_course));
        Intent[] room = new Intent[1];
        StartPath.idleUntil(() -> (room[0] = StartPath.nextScreen()) != null);
        assertEquals(CCLiveActivity.class.getName(), room[0].getComponent().getClassName());
        CCLiveActivity classroom = StartPath.open(room[0]);
        classroom.onBackPressed();
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton));
        StartPath.idleUntil(() -> StubServer.stored("liveStatistics").contains("\"mtgKey\":\"m0202\""));

        // all the grade's free courses, by subject
        Activity free = StartPath.tapOpen(main, R.id.tv_free_more);
        Screens.awaitText(free, "860人购买");
        Screens.awaitText(free, "初二数学·几何入门");

        // 往期精选: the grade's courses that are over, by subject
        Activity past = StartPath.tapOpen(main, "往期精选");
        await(past, "初二数学·因式分解专题");
        assertTrue(StartPath.visibleTexts(past).contains("数学"));
        assertFalse(StartPath.visibleTexts(past).contains("初二数学·期中冲刺")); // not over yet

        // a course of the subject list (its name after its subject and grade tags): 老师介绍 shows the teacher's profile
        CourseIntroductionActivity page = StartPath.tapOpen(main, "数初二初二数学·期中冲刺");
        await(page, "老师介绍");
        TabLayout tabs = page.findViewById(R.id.tabs);
        StartPath.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2)); // 老师介绍: a tab selects itself on a tap, it has no listener
        await(page, "初中，数学");
        Screens.awaitText(page, "共授课1260.5小时");
        Screens.awaitText(page, "十年初中数学教学，带过三届毕业班");

        // the grade menu: another grade retitles the tab and has no free course
        StartPath.tap(((YxTitleBar2a) live.findViewById(R.id.title)).getTitleView());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 720, 1280);
        StartPath.click(menu, "高一");
        assertEquals("高一", ((YxTitleBar2a) live.findViewById(R.id.title)).getTitleView().getText().toString());
        StartPath.idleUntil(() -> !live.findViewById(R.id.ll_free_live).isShown());
    }

    /** 赵晨's student record and her profile agree: the tab opens on her grade, 初三, as her personal page says. */
    @Test
    public void theTabOpensOnTheStudentsGrade() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000003", "hfs333333");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_live) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_live));
        StartPath.idleUntil(() -> ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveFragment && f.getView() != null));
        View live = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveFragment).findFirst().get().getView();
        assertEquals("初三", ((YxTitleBar2a) live.findViewById(R.id.title)).getTitleView().getText().toString());
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.cl_head) != null);
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        Screens.awaitText(StartPath.tapOpen(main, R.id.cl_head), "初三");
    }
}
