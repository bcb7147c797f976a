package com.allalix.fudao.lesson.fudaoTab.mylessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.fudao.lesson.R;
import com.allalix.fudao.lessonreport.NewLessonReportActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.dravotec.bussiness.ReplayLocalActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** A history lesson whose report is ready opens it from the tutoring tab, with each section
 * from the stand-in server and the credit that viewing it brings; left, the time it was read goes to the server.
 * A trial lesson's report with its diagnosis and playback, a question's explanation in its playback. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryLessonReportTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aReadyReportOpensFromItsLessonWithItsSectionsAndCredit() throws Exception {
        MyLessons4HfsFragment tab = TutoringTab.open();
        Screens.awaitText(tab.requireActivity(), "二次函数的图像"); // its row laid out
        StartPath.click(TutoringTab.row(tab, "二次函数的图像"), "上课报告");
        ActivityController<NewLessonReportActivity> screen = Robolectric.buildActivity(NewLessonReportActivity.class, StartPath.nextScreen()).setup();
        Activity report = screen.get();
        assertEquals(NewLessonReportActivity.class, report.getClass());
        Screens.awaitText(report, "+26学分"); // the lesson's credit: 20 for the lesson, 2 for each praise and thanks
        Screens.awaitText(report, "53.3%"); // teacher's scores 5 and 3 of 3 questions' 15
        StartPath.awaitReplies(); // the report's other sections, each by its own request
        StartPath.screenshot(report, "lesson-report");
        assertEquals("二次函数的图像", text(report, R.id.lessonNameTv));
        assertEquals("数学  |  王老师  |  第1节课  |  2023-10-01", text(report, R.id.teacher_nameTv));
        assertEquals("课堂专注，函数图像掌握扎实", text(report, R.id.judgementTv));
        assertEquals("2/3道", text(report, R.id.accuracyTv));
        assertTrue(text(report, R.id.saysTv).contains("------"));
        List<String> texts = StartPath.visibleTexts(report);
        assertTrue(texts.toString(), texts.contains("二次函数的顶点")); // a knowledge point's row
        assertEquals("[3道, 课堂题目, 3次, 老师表扬, 1次, 感谢老师]", texts.subList(texts.indexOf("3道"), texts.indexOf("3道") + 6).toString());
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.knowledge_progressRv)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.teacher_praiseRv)).getAdapter().getItemCount()); // kinds of praise
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.creditRv)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.base_info_errorTv, R.id.knowledge_progress_errorTv, R.id.question_analys_errorTv,
                R.id.interaction_statistics_errorTv, R.id.answer_circumstance_errorTv, R.id.teacher_judgement_errorTv}) {
            assertEquals(View.GONE, report.findViewById(id).getVisibility());
        }
        assertFalse(ShadowToast.showedToast("课程不存在"));
        assertFalse(ShadowToast.showedToast("数据或网络异常"));
        // viewing the report is the task of its operation: its credit pops up
        Dialog credit = ShadowDialog.getLatestDialog();
        assertEquals("奖励2学分", ((TextView) credit.findViewById(R.id.tv_credit)).getText().toString());
        credit.dismiss();
        // the questions' details: each with the teacher's score and the answers, one opened
        Activity questions = StartPath.tapOpen(report, R.id.goto_question_listTv);
        Screens.awaitText(questions, "第1题(在线讲义-客观题)");
        StartPath.screenshot(questions, "lesson-questions");
        assertTrue(StartPath.visibleTexts(questions).contains("老师打分5分   正确率100.0%   正确答案B   我的答案B"));
        Activity question = StartPath.tapOpen(questions, "查看详情");
        Screens.awaitText(question, "二次函数的图像"); // its knowledge point
        // back on the list, the first question's 查看讲解回放 opens the player on its playback where it was explained
        question.onBackPressed();
        StartPath.click(questions.getWindow().getDecorView(), "查看讲解回放");
        Intent[] player = {null};
        StartPath.idleUntil(() -> (player[0] = StartPath.nextScreen()) != null);
        assertEquals(ReplayLocalActivity.class.getName(), player[0].getComponent().getClassName());
        assertEquals("http://image-service.example/objects/fudao-playback/ps01.mp4", player[0].getStringExtra("url"));
        assertEquals(600000L, player[0].getLongExtra("startTime", 0));
        // left, the report tells the server how long it was read (LearnType.VIEW_LESSON_REPORT, 2)
        report.onBackPressed();
        assertTrue(report.isFinishing());
        screen.pause().stop().destroy();
        StartPath.idleUntil(() -> StubServer.stored("fudaoLearningInfo").contains("\"type\":2"));
        long ms = JsonParser.parseString(StubServer.stored("fudaoLearningInfo")).getAsJsonArray().get(0).getAsJsonObject().get("duration").getAsLong();
        assertTrue(String.valueOf(ms), ms >= 1000);
    }

    /** The reading times of lesson reports (LearnType.VIEW_LESSON_REPORT, 2) the server has, in ms, oldest first. */
    private static List<Long> reportReadings() {
        List<Long> ms = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StubServer.stored("fudaoLearningInfo")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("type").getAsInt() == 2) ms.add(e.getAsJsonObject().get("duration").getAsLong());
        }
        return ms;
    }

    /** The report put behind another app (home pressed) counts no reading time until it is back. */
    @Test
    public void aReportInTheBackgroundCountsNoReadingTime() throws Exception {
        MyLessons4HfsFragment tab = TutoringTab.open();
        Screens.awaitText(tab.requireActivity(), "二次函数的图像");
        StartPath.click(TutoringTab.row(tab, "二次函数的图像"), "上课报告");
        Intent next = StartPath.nextScreen();
        int before = reportReadings().size();
        long opened = System.currentTimeMillis();
        ActivityController<NewLessonReportActivity> screen = Robolectric.buildActivity(NewLessonReportActivity.class, next).setup();
        Screens.awaitText(screen.get(), "+26学分");
        screen.pause();
        long shown = System.currentTimeMillis() - opened; // at most this long in front
        screen.stop();
        Thread.sleep(4000);
        screen.destroy();
        StartPath.idleUntil(() -> reportReadings().size() > before);
        long ms = reportReadings().get(reportReadings().size() - 1);
        assertTrue(ms + " ms read, shown " + shown + " ms", ms <= (shown / 1000 + 1) * 1000);
    }

    @Test
    public void aTrialLessonsReportShowsItsDiagnosisAndPlaysItsPlayback() throws Exception {
        MyLessons4HfsFragment tab = TutoringTab.open();
        Screens.awaitText(tab.requireActivity(), "英语试听课"); // its row laid out
        StartPath.tap(TutoringTab.row(tab, "英语试听课").findViewById(R.id.lessonReportTv));
        Activity report = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(report, "建议每周两节正式课，先系统学习现在完成时，再配合每天15分钟的单词复习"); // 诊断与建议
        StartPath.awaitReplies();
        StartPath.screenshot(report, "trial-report");
        assertEquals("英语  |  李老师  |  测评课  |  2023-10-03", text(report, R.id.teacher_nameTv));
        assertEquals("基础知识：一般现在时、一般过去时掌握较好，现在完成时的构成还不熟", text(report, R.id.basicKnowledgeTv));
        assertEquals(View.GONE, report.findViewById(R.id.diagnosis_errorTv).getVisibility());
        assertEquals("60`0``", text(report, R.id.replayTv)); // its playback's length (FreeLessonsService)
        // its playbacks listed, the one there played
        Activity playbacks = StartPath.tapOpen(report, R.id.goto_replay_listTv);
        Screens.awaitText(playbacks, "试听");
        RecyclerView sessions = playbacks.findViewById(com.allalix.fudao.replay.R.id.recyclerView);
        StartPath.tap(sessions.getChildAt(0).findViewById(com.allalix.fudao.replay.R.id.playbackIv));
        Intent replay = StartPath.nextScreen();
        assertEquals(ReplayLocalActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("http://image-service.example/objects/fudao-playback/ps03.mp4", replay.getStringExtra("url"));
    }
}
