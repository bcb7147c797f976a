package com.allalix.fudao.lesson.curriculum;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

/** Issue 12 job 2: the timetable by its route, opened on the day of a lesson, against the stand-in server. */
public class CurriculumActivityTest extends Screens {

    private static long lessonTime;

    /** The seed with lesson fl01 (teacher 王's) moved to 10:00 today: the calendar pages 36 months either way. */
    @BeforeClass
    public static void lessonToday() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        lessonTime = c.getTimeInMillis();
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"startTime\": 1696154400000, \"endTime\": 1696158000000",
                        "\"startTime\": " + lessonTime + ", \"endTime\": " + (lessonTime + 3600000));
        File today = File.createTempFile("seed", ".json");
        Files.write(today.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.server.seed", today.getPath());
    }

    @AfterClass
    public static void seedBack() {
        System.clearProperty("stub.server.seed");
    }

    @Test
    public void showsTheDaysLessonsWithTheirTeacher() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        ARouter.getInstance().build("/fd_lesson/curriculumActivity").withLong("lessonTime", lessonTime)
                .navigation(RuntimeEnvironment.getApplication());
        Activity timetable = StartPath.open(StartPath.nextScreen());
        Calendar c = Calendar.getInstance();
        awaitText(timetable, (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日  共1节课");
        awaitText(timetable, "王老师");
        awaitText(timetable, "10:00~11:00");
        // the calendar's month arrows page to the next month and back
        StartPath.tap(timetable.findViewById(R.id.nextMonthIv));
        c.add(Calendar.MONTH, 1);
        awaitText(timetable, c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
        StartPath.tap(timetable.findViewById(R.id.previousMonthIv));
        c.add(Calendar.MONTH, -1);
        awaitText(timetable, c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
    }
}
