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
import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.live.gensee.LiveTabTest;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.cclive.live.CCLiveActivity;
import com.allalix.live.gensee.task.LiveTask;
import com.allalix.live.gensee.view.CurriculumView;
import com.allalix.live.gensee.view.DefaultDayTileDrawer;
import com.allalix.yxdnaui.YxTitleBar4a;
import com.allalix.yxrequest.lives.entity.CourseOutline;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My courses from the 直播课 tab's 我的课程, and a session's 进入教室. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MyCourseActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /**
     * The rows show the session going now and the recorded course's teacher; the calendar marks the day of the session
     * going now and lists it; the bought course's page shows its next session's weekday, offers its QQ group and its
     * classroom, and its past session's replay plays.
     */
    @Test
    public void myCoursesCalendarGroupAndReplays() throws Exception {
        Activity main = LiveTabTest.openLiveTab();
        CourseOutline going = new LiveTask().getCourseOutline("lc02").blockingFirst().getData().get(1); // the session going now
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(going.getStartTime()));
        LiveTabTest.await(main, "我的课程");
        MyCourseActivity courses = StartPath.tapOpen(main, "我的课程");

        // the rows: the live course's session going now, the recorded course's teacher
        LiveTabTest.await(courses, "初二数学·几何入门");
        LiveTabTest.await(courses, "正在上课");
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        LiveTabTest.await(courses, hm.format(new Date(going.getStartTime())) + "-" + hm.format(new Date(going.getEndTime())));
        StartPath.click(courses.getWindow().getDecorView(), "录播");
        LiveTabTest.await(courses, "王明老师 / 共2节课");
        StartPath.click(courses.getWindow().getDecorView(), "直播");

        // the calendar: today's session counted on its day and listed under the month
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(((YxTitleBar4a) courses.findViewById(R.id.title)).getRightIconView());
        Activity calendar = StartPath.open(StartPath.nextScreen());
        CurriculumView month = calendar.findViewById(R.id.calendarView);
        DefaultDayTileDrawer days = ReflectionHelpers.getField(month, "tileDrawer");
        StartPath.idleUntil(() -> days.getDayInfo().containsKey(today.substring(0, 6)));
        assertEquals("1节", days.getDayInfo().get(today.substring(0, 6)).get(today));
        LiveTabTest.await(calendar, "2/2节");

        // the bought course: its next session's day, its QQ group row joins through QQ
        RecyclerView list = courses.findViewById(R.id.rv_my_courses);
        StartPath.click(list, "初二数学·几何入门");
        CourseHomePageActivity page = StartPath.open(StartPath.nextScreen());
        LiveTabTest.await(page, "直播课QQ群：685412390");
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(going.getStartTime());
        LiveTabTest.await(page, new SimpleDateFormat("MM月dd日").format(start.getTime()) + " 周" + "日一二三四五六".charAt(start.get(Calendar.DAY_OF_WEEK) - 1)
                + " " + hm.format(start.getTime()) + "~" + hm.format(new Date(going.getEndTime())));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        StartPath.click(page.getWindow().getDecorView(), "一键加群");
        Intent join = StartPath.nextScreen();
        assertTrue(join.getDataString().endsWith("k%3Dqk0202"));
        assertEquals("685412390", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        // the session going now: its classroom opens
        StartPath.click(page.getWindow().getDecorView(), "进入教室");
        Intent[] room = new Intent[1];
        StartPath.idleUntil(() -> (room[0] = StartPath.nextScreen()) != null);
        assertEquals(CCLiveActivity.class.getName(), room[0].getComponent().getClassName());

        // the past session lists its replay, whose row plays it
        StartPath.tap(((LinearLayout) page.findViewById(R.id.ll_all_course)).getChildAt(0));
        Intent[] replays = new Intent[1];
        StartPath.idleUntil(() -> (replays[0] = StartPath.nextScreen()) != null);
        Activity replayList = StartPath.open(replays[0]);
        LiveTabTest.await(replayList, "线段与角(1)");
        StartPath.click(replayList.getWindow().getDecorView(), "线段与角(1)");
        Intent play = StartPath.nextScreen();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://image-service.example/replays/m0201.mp4", play.getStringExtra("video_url"));
    }

    /** The calendar opens on today, whose day's sessions it heads as today's (今天共…), not by their date. */
    @Test
    public void theCalendarHeadsTodaysSessionsAsToday() throws Exception {
        Activity main = LiveTabTest.openLiveTab();
        LiveTabTest.await(main, "我的课程");
        MyCourseActivity courses = StartPath.tapOpen(main, "我的课程");
        LiveTabTest.await(courses, "初二数学·几何入门");
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(((YxTitleBar4a) courses.findViewById(R.id.title)).getRightIconView());
        Activity calendar = StartPath.open(StartPath.nextScreen());
        LiveTabTest.await(calendar, "2/2节");
        assertTrue(StartPath.visibleTexts(calendar).stream().anyMatch(t -> t.startsWith("今天共1节")));
    }
}
