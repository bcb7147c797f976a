/*
 * Runs Robolectric UI tests of the timetable screen reached through its ARouter route. Before any
 * test, the server seed JSON is rewritten so two lessons start at 10:00 today and tomorrow. The
 * rewritten copy goes to a temp file whose path is put in the "stub.server.seed" property, which
 * is cleared after the class. Each test signs in, waits for the login to emit, navigates with a
 * lessonTime extra, then opens the intent that navigation started. The leave test also swipes a
 * row with swipeLeft, confirms the dialog and checks the server's stored lessons.
 */
package com.allalix.fudao.lesson.curriculum;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import stub.server.StubServer;

/** The timetable by its route, opened on the day of a lesson, against the stand-in server. */
public class CurriculumActivityTest extends Screens {

    /**
     * Milliseconds in 24 hours (24 × 60 × 60 × 1000). Adding it to lessonTime gives the same clock
     * time on the next day.
     */
    private static final long DAY = 86400000;
    /**
     * Set once in lessonToday and read by both tests, so the seed and the routes agree on the day.
     */
    private static long lessonTime;

    /** The seed with lesson fl01 (teacher 王's) moved to 10:00 today and the booked fl03 (his too) to 10:00 tomorrow: the
     * calendar pages 36 months either way. */
    @BeforeClass
    public static void lessonToday() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        lessonTime = c.getTimeInMillis();
        // The replacements match the exact JSON text, spacing included; a seed without that text
        // passes through unchanged. Each end stays 3600000 ms (one hour) after its start, which
        // gives the "10:00~11:00" the test expects.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"startTime\": 1696154400000, \"endTime\": 1696158000000",
                        "\"startTime\": " + lessonTime + ", \"endTime\": " + (lessonTime + 3600000))
                .replace("\"startTime\": 4102459200000, \"endTime\": 4102462800000",
                        "\"startTime\": " + (lessonTime + DAY) + ", \"endTime\": " + (lessonTime + DAY + 3600000));
        // Writing a copy leaves the seed file on disk untouched for other classes.
        File today = File.createTempFile("seed", ".json");
        Files.write(today.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.server.seed", today.getPath());
    }

    @AfterClass
    public static void seedBack() {
        // Removing the property keeps later classes in the same JVM from loading the shifted seed.
        System.clearProperty("stub.server.seed");
    }

    @Test
    public void showsTheDaysLessonsWithTheirTeacher() throws Exception {
        // A one-element array, because the lambda can only capture an effectively final local.
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        ARouter.getInstance().build("/fd_lesson/curriculumActivity").withLong("lessonTime", lessonTime)
                .navigation(RuntimeEnvironment.getApplication());
        // nextScreen yields the intent the route started, and open launches that activity.
        Activity timetable = StartPath.open(StartPath.nextScreen());
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: on 5 March this reads "3月5日  共1节课", with two
        // spaces. Only fl01 is listed, because fl03 now falls on tomorrow.
        awaitText(timetable, (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日  共1节课");
        awaitText(timetable, "王老师");
        awaitText(timetable, "10:00~11:00");
        // the calendar's month arrows page to the next month and back
        StartPath.tap(timetable.findViewById(R.id.nextMonthIv));
        // Calendar.add rolls the year over, so from December the header expected is January of the
        // next year.
        c.add(Calendar.MONTH, 1);
        awaitText(timetable, c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
        StartPath.tap(timetable.findViewById(R.id.previousMonthIv));
        c.add(Calendar.MONTH, -1);
        awaitText(timetable, c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
    }

    /** 请假 on tomorrow's booked lesson, its row swiped open as a finger does and the leave confirmed: the
     * stand-in removes the lesson and the day lists none. */
    @Test
    public void leaveRemovesTheBookedLesson() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        ARouter.getInstance().build("/fd_lesson/curriculumActivity").withLong("lessonTime", lessonTime + DAY)
                .navigation(RuntimeEnvironment.getApplication());
        Activity timetable = StartPath.open(StartPath.nextScreen());
        Calendar c = Calendar.getInstance();
        // The next day's date comes from Calendar, so a lesson on the 31st correctly reads as the
        // 1st of the next month.
        c.setTimeInMillis(lessonTime + DAY);
        awaitText(timetable, (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日  共1节课");
        StartPath.awaitReplies();
        StartPath.screenshot(timetable, "curriculum-guide");
        // The guide is dismissed before the row is touched.
        StartPath.click(timetable.getWindow().getDecorView(), "我知道了"); // the first use's guide to 请假
        // The day lists one lesson, so child 0 is its row.
        View row = ((RecyclerView) timetable.findViewById(R.id.recyclerView)).getChildAt(0);
        swipeLeft(row);
        StartPath.tap(row.findViewById(R.id.deleteTv));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StartPath.idleUntil(() -> "请假成功".equals(ShadowToast.getTextOfLatestToast()));
        StartPath.idleUntil(() -> !StartPath.visibleTexts(timetable).contains("王老师"));
        // Checks the server's storage as well as the screen, so a row hidden only on the client
        // would fail.
        assertFalse(StubServer.stored("fudaoLessons").contains("\"fl03\""));
    }

    /** Drags the row from its right towards its left, as a finger opens a row's menu. */
    private static void swipeLeft(View row) throws InterruptedException {
        View root = row.getRootView();
        root.requestLayout();
        // Laying out and idling the main looper gives the row a real position and height before
        // its coordinates are read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 600, y, 0));
        // Ten moves go from x 560 to 200 in 40-pixel steps. Their event times, down + 600 − x,
        // rise from 40 to 400 ms.
        for (int x = 560; x >= 200; x -= 40) root.dispatchTouchEvent(MotionEvent.obtain(down, down + 600 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        // The lift comes at 500 ms, after the last move at 400 ms, and at the last move's x.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 200, y, 0));
    }
}
