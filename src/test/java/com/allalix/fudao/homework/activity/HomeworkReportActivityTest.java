package com.allalix.fudao.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.allalix.fudao.homework.HomeworkTaskResultHolder;
import com.allalix.fudao.homework.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Issue 12 job 6: a marked homework's report and its analysis, from the homework list; answering a homework. */
public class HomeworkReportActivityTest extends Screens {

    private static HomeworkReportActivity openMarkedReport() throws Exception {
        HomeworkReportActivity report = StartPath.open(HomeworkListActivityTest.tapInList("一般过去时练习"));
        awaitText(report, "共有2题");
        return report;
    }

    @Test
    public void aMarkedHomeworksReportShowsItsMarksAndCredits() throws Exception {
        List<String> texts = StartPath.visibleTexts(openMarkedReport());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("一般过去时练习", "作答时长:15分0秒", "按时完成作业", "+2学分", "本次作业未满分")));
    }

    @Test
    public void tappingAQuestionInTheReportOpensItsAnalysis() throws Exception {
        HomeworkReportActivity report = openMarkedReport();
        RecyclerView grid = report.findViewById(R.id.answer_analyseRv);
        grid.getChildAt(1).findViewById(R.id.tabTv).performClick();
        Intent next = StartPath.nextScreen();
        assertEquals(1, next.getIntExtra("position", -1));
        awaitText(StartPath.open(next), "还不错，半对，下次努力哦~");
    }

    @Test
    public void aFileHomeworksAnalysisShowsItsFileAndAnswerPhotosAwaitingMarks() throws Exception {
        HomeworkReportActivity report = StartPath.open(HomeworkListActivityTest.tapInList("全等三角形课后作业"));
        awaitText(report, "有1道题等待老师批改");
        report.findViewById(R.id.goto_question_analysisTv).performClick();
        HomeworkAnalyseActivity analysis = StartPath.open(StartPath.nextScreen());
        awaitText(analysis, "老师尚未批改");
        List<String> texts = StartPath.visibleTexts(analysis);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全等三角形练习卷.pdf", "2", "无")));
    }

    @Test
    public void submittingTheAnswersOpensTheReportWithTheCreditsEarned() throws Exception {
        EvaluationActivityTest.answerAndSubmit(HomeworkListActivityTest.tapInList("一次函数课后作业"), "B：");
        // the photo question is unanswered: asked to confirm
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交作业");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        HomeworkReportActivity report = StartPath.open(next[0]);
        awaitText(report, "共有2题");
        List<String> texts = StartPath.visibleTexts(report);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("按时完成作业", "+2学分", "本次作业未满分")));
        HomeworkTaskResultHolder.INSTANCE.clearTaskResults(); // the report keeps them until its view goes
    }
}
