package com.allalix.live.gensee;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 27 jobs 1 to 3: the 直播课 tab after sign-in (its own class: one sign-in a class). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class LiveTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The tab's dot and banner, the free courses' times, the grade menu, and the class going now: joined, then left (reported). */
    @Test
    public void liveTabShowsTheClassGoingNowAndFreeCourses() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.iv_tab_bottom_live_circle) != null
                && main.findViewById(R.id.iv_tab_bottom_live_circle).getVisibility() == View.VISIBLE); // courses changed since last seen
        main.findViewById(R.id.id_tab_bottom_live).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab_bottom_live_circle).getVisibility());

        // the free courses of the grade: one on air, one later today at its session's time
        CourseDetail later = new LiveTask().getCourseDetail("lc05").blockingFirst().getData();
        Screens.awaitText(main, "直播中");
        Screens.awaitText(main, DateUtils.formatDate(later.getStartTime(), "MM月dd日 HH:mm") + "~" + DateUtils.formatDate(later.getEndTime(), "HH:mm"));
        Screens.awaitText(main, "初二数学·几何入门");
        View live = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveFragment).findFirst().get().getView();
        ViewPager banner = live.findViewById(R.id.banner_auto_scroll_pager);
        StartPath.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        assertTrue(live.findViewById(R.id.fl_banner_show).isShown());

        // the class going now opens the classroom; leaving it reports the session's statistics
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).stream().anyMatch(t -> t.startsWith("正在上课：第2节 ")));
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        live.findViewById(R.id.ll_now_course).performClick();
        Intent[] room = new Intent[1];
        StartPath.idleUntil(() -> (room[0] = StartPath.nextScreen()) != null);
        assertEquals(CCLiveActivity.class.getName(), room[0].getComponent().getClassName());
        CCLiveActivity classroom = StartPath.open(room[0]);
        classroom.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(com.allalix.ui.R.id.positiveButton).performClick();
        StartPath.idleUntil(() -> StubServer.stored("liveStatistics").contains("\"mtgKey\":\"m0202\""));

        // all the grade's free courses, by subject
        Activity free = StartPath.tapOpen(main, R.id.tv_free_more);
        Screens.awaitText(free, "860人购买");
        Screens.awaitText(free, "初二数学·几何入门");

        // the grade menu: another grade retitles the tab and has no free course
        ((YxTitleBar2a) live.findViewById(R.id.title)).getTitleView().performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 720, 1280);
        StartPath.click(menu, "高一");
        assertEquals("高一", ((YxTitleBar2a) live.findViewById(R.id.title)).getTitleView().getText().toString());
        StartPath.idleUntil(() -> !live.findViewById(R.id.ll_free_live).isShown());
    }
}
