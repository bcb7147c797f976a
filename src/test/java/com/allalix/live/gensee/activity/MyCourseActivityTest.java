package com.allalix.live.gensee.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.cclive.live.CCLiveActivity;
import com.allalix.live.gensee.view.CurriculumView;
import com.allalix.live.gensee.view.DefaultDayTileDrawer;
import com.allalix.yxdnaui.YxTitleBar4a;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 27 jobs 6 and 7 (and job 1's 进入教室): my courses from the mine tab (its own class: one sign-in a class). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MyCourseActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** The calendar marks the day of the session going now and lists it; the bought course's page offers its QQ group, its classroom and its past session's replays. */
    @Test
    public void myCoursesCalendarGroupAndReplays() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 600_000)); // it began ten minutes ago
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        main.findViewById(R.id.id_tab_bottom_my).performClick();
        StartPath.idleUntil(() -> main.findViewById(R.id.tv_my_course) != null);
        MyCourseActivity courses = (MyCourseActivity) StartPath.tapOpen(main, R.id.tv_my_course);

        // the calendar: today's session counted on its day and listed under the month
        ((YxTitleBar4a) courses.findViewById(R.id.title)).getRightIconView().performClick();
        Activity calendar = StartPath.open(StartPath.nextScreen());
        CurriculumView month = calendar.findViewById(R.id.calendarView);
        DefaultDayTileDrawer days = ReflectionHelpers.getField(month, "tileDrawer");
        StartPath.idleUntil(() -> days.getDayInfo().containsKey(today.substring(0, 6)));
        assertEquals("1节", days.getDayInfo().get(today.substring(0, 6)).get(today));
        Screens.awaitText(calendar, "2/2节");

        // the bought course: its QQ group row joins through QQ; its past session lists its replays
        RecyclerView list = courses.findViewById(R.id.rv_my_courses);
        Screens.awaitText(courses, "初二数学·几何入门");
        StartPath.click(list, "初二数学·几何入门");
        CourseHomePageActivity page = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(page, "直播课QQ群：685412390");
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        page.findViewById(R.id.tv_qq_join).performClick();
        Intent join = StartPath.nextScreen();
        assertTrue(join.getDataString().endsWith("k%3Dqk0202"));
        assertEquals("685412390", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        page.findViewById(R.id.tv_next_course_join_class).performClick(); // the session going now: its classroom opens
        Intent[] room = new Intent[1];
        StartPath.idleUntil(() -> (room[0] = StartPath.nextScreen()) != null);
        assertEquals(CCLiveActivity.class.getName(), room[0].getComponent().getClassName());
        ((LinearLayout) page.findViewById(R.id.ll_all_course)).getChildAt(0).performClick();
        Intent[] replays = new Intent[1];
        StartPath.idleUntil(() -> (replays[0] = StartPath.nextScreen()) != null);
        Screens.awaitText(StartPath.open(replays[0]), "线段与角(1)");
    }
}
