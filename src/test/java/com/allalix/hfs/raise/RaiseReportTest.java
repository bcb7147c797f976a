package com.allalix.hfs.raise;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.raise.activity.RaiseStudentActivity;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The raise report, opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class RaiseReportTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** A maths practice done this week (the choice question right, the other one unanswered) shows in the report: its
     * knowledge points practised (its count opens them), weak points left, questions by difficulty, the raisable score,
     * the points' levels before and after; no wrong questions of this week's exams. */
    @Test
    public void mineTabOpensTheStudentsReport() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        donePractice();
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.my_raise) != null);
        Activity report = StartPath.tapOpen(main, R.id.my_raise);
        assertTrue(report instanceof RaiseStudentActivity);
        Screens.awaitText(report, "共练习2题");
        TextView practised = report.findViewById(R.id.weak_knowledge_point_got_size_tv), weakLeft = report.findViewById(R.id.weak_knowledge_point_left_size_tv);
        StartPath.idleUntil(() -> "2".contentEquals(practised.getText()) && "1".contentEquals(weakLeft.getText()));
        StartPath.awaitReplies(); // the report's other panels (练习成果, 错题本使用) load beside it
        List<String> shown = StartPath.visibleTexts(report);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("较易", "1/1", "中等", "0/1", "0.8", "暂无数据")));
        ViewGroup points = report.findViewById(R.id.exercise_result_knowledge_point_container_ll); // this week's: 一元二次方程 first
        assertEquals(0.5f, ((RatingBar) points.getChildAt(0).findViewById(R.id.iv_diffcult)).getRating(), 0f); // before: its level 1
        StartPath.tap(report.findViewById(R.id.knowledge_point_after_rb)); // after: one up for its right answer
        assertEquals(1f, ((RatingBar) points.getChildAt(0).findViewById(R.id.iv_diffcult)).getRating(), 0f);
        StartPath.tap(report.findViewById(R.id.intelligent_exercise_month_rb)); // by month, from this month back
        Screens.awaitText(report, "本月");
        Activity practisedPoints = StartPath.tapOpen(report, R.id.layout_exercised_knowledge_count);
        Screens.awaitText(practisedPoints, "勾股定理");
        assertTrue(StartPath.visibleTexts(practisedPoints).containsAll(Arrays.asList("共2个知识点", "一元二次方程", "80%")));
    }

    /** The signed-in student's maths practice, done now: the choice question answered right, the other one left. */
    static void donePractice() throws Exception {
        RaiseTask task = new RaiseTask();
        String practiceId = Screens.await(task.startSpecific(2, 1)).getData().getPracticeId();
        Answer a = new Answer();
        a.setType(Answer.ANSWER_CHOICE);
        a.setValue("A");
        Response right = new Response();
        right.setId(91001L);
        right.setAnswers(Collections.singletonList(a));
        right.setScore(-1f);
        PracticeStatusImpl.INSTANCE.saveStatus(practiceId, right);
        assertEquals(0, Screens.await(task.submitSpecificResponse(practiceId)).getCode());
    }
}
