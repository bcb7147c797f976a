package com.allalix.fudao.lesson.fudaoTab.mylessons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.allalix.fudao.lesson.R;
import com.allalix.fudao.lessonreport.NewLessonReportActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Issue 28 job 4: a history lesson whose report is ready opens it from the tutoring tab. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HistoryLessonReportTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void aReadyReportOpensFromItsLesson() throws Exception {
        MyLessons4HfsFragment tab = TutoringTab.open();
        Screens.awaitText(tab.requireActivity(), "上课报告"); // 二次函数的图像's; 现在完成时 has none
        StartPath.click(tab.getView(), "上课报告");
        Activity report = StartPath.open(StartPath.nextScreen());
        assertEquals(NewLessonReportActivity.class, report.getClass());
        StartPath.idleUntil(() -> ((TextView) report.findViewById(R.id.lessonNameTv)).getText().length() > 0);
        assertEquals("二次函数的图像", ((TextView) report.findViewById(R.id.lessonNameTv)).getText().toString());
    }
}
