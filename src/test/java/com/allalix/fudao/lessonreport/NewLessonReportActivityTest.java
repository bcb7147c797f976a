package com.allalix.fudao.lessonreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** Issue 12 job 3: a finished lesson's report by its route, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewLessonReportActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLessonsInfoAndJudgementAndFailsTheSectionsWithoutData() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        ARouter.getInstance().build("/fd_lesson/newLessonReportActivity").withString("lessonId", "fl01")
                .withSerializable("lessonType", LessonType.FORMAL).withString("title", "课堂报告")
                .navigation(RuntimeEnvironment.getApplication());
        Activity report = StartPath.open(StartPath.nextScreen());
        StartPath.idleUntil(() -> text(report, R.id.lessonNameTv).length() > 0 && text(report, R.id.judgementTv).length() > 0);
        assertEquals("二次函数的图像", text(report, R.id.lessonNameTv));
        assertEquals("数学  |  王老师  |  第1节课  |  2023-10-01", text(report, R.id.teacher_nameTv));
        assertEquals("课堂专注，函数图像掌握扎实", text(report, R.id.judgementTv));
        StartPath.idleUntil(() -> report.findViewById(R.id.knowledge_progress_errorTv).getVisibility() == View.VISIBLE);
    }
}
