package com.allalix.hfs.raise;

import com.allalix.hfs.credit.Screens;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.raise.activity.IntelligentPracticeStudentActivity;
import com.allalix.hfs.raise.activity.PracticeRecordNavigationActivity;
import com.allalix.hfs.raise.activity.PracticeQuestionActivity;
import com.allalix.hfs.raise.activity.PractiseRecordActivity;
import com.allalix.hfs.raise.activity.TeacherCoachReportActivity;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.raise.mentionfen.activity.MentionFenActivity;
import com.allalix.hfs.raise.task.ImprovePlanTask;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intelligent practice home by its route, and starting a subject's practice. */
public class IntelligentPracticeTest extends Screens {

    /** The home pages the student's subjects; starting maths opens the new practice's questions, submitted they
     * make its report, whose question opens its analysis; the parent's home pages them without the practice button. */
    @Test
    public void homeShowsSubjectsAndStartsPractice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/raise/practice_student_activity").withInt("subject_code", 2).navigation(app);
        IntelligentPracticeStudentActivity activity = StartPath.open(StartPath.nextScreen());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        StartPath.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 2);
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(pager.getCurrentItem());
        assertEquals("数学", ((TextView) page.findViewById(R.id.subject_name_tv)).getText().toString());
        assertEquals("薄弱知识点2个", ((TextView) page.findViewById(R.id.weak_knowledge_tv)).getText().toString());
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(activity.findViewById(R.id.xuebi_icon_iv)); // no 学币 received yet: its icon opens the guide's questions
        assertEquals("guide_problem_practice_id", StartPath.nextScreen().getStringExtra("practiceId"));

        StartPath.tap(page.findViewById(R.id.practice_action_tv));
        Intent[] opened = new Intent[1];
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        Intent next = opened[0];
        assertEquals(PracticeQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, new RaiseTask().getOldQuestions(next.getStringExtra("practiceId")).blockingFirst().getData().size());
        PracticeQuestionActivity questions = StartPath.open(next);
        awaitText(questions, "一元二次方程"); // the first question, on its knowledge point
        StartPath.click(questions.getWindow().getDecorView(), "A."); // right; the second question is left unanswered
        StartPath.idleUntil(() -> PracticeStatusImpl.INSTANCE.getStatus(next.getStringExtra("practiceId"), 91001L) != null);
        awaitText(questions, "2/2"); // the choice goes on to 91002, which shows its stem
        StartPath.idleUntil(() -> StartPath.visibleTexts(questions).stream().anyMatch(s -> s.contains("直角三角形的两条直角边长分别为6和8，求斜边的长")));
        StartPath.tap(questions.findViewById(R.id.title).findViewById(R.id.rightContainer));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        TeacherCoachReportActivity report = StartPath.open(opened[0]); // the submitted practice's report
        awaitText(report, "共2题");
        List<String> shown = StartPath.visibleTexts(report); // of all, wrong, right, half right
        assertEquals(Arrays.asList("共2题", "1题", "1题", "0题"), shown.subList(shown.indexOf("共2题"), shown.indexOf("共2题") + 4));
        StartPath.click(report.getWindow().getDecorView(), "1"); // question 1 of the report's grid: its analysis
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        assertTrue(StartPath.visibleTexts(StartPath.open(opened[0])).containsAll(Arrays.asList("1/2", "正确", "【解析】", "【解答】")));
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(activity.findViewById(R.id.practice_record_rl)); // the home's practice records list it, done
        awaitText(StartPath.open(StartPath.nextScreen()), "已完成");
        ARouter.getInstance().build("/raise/practice_parent_activity").withInt("subject_code", 2).navigation(app);
        ViewPager parents = StartPath.open(StartPath.nextScreen()).findViewById(R.id.view_pager);
        StartPath.idleUntil(() -> parents.getAdapter() != null && parents.getAdapter().getCount() == 2);
        assertFalse(parents.getChildAt(parents.getCurrentItem()).findViewById(R.id.practice_action_tv).isShown()); // a parent only looks
    }

    /** A photo answer whose picture is gone from the phone by the time the practice is submitted can't be uploaded:
     * the submit says so and the questions stay open. */
    @Test
    public void submitWithAMissingPhotoSaysSoAndStays() throws Exception {
        ARouter.getInstance().build("/raise/practice_student_activity").withInt("subject_code", 2).navigation(RuntimeEnvironment.getApplication());
        ViewPager pager = StartPath.open(StartPath.nextScreen()).findViewById(R.id.view_pager);
        StartPath.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 2);
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.practice_action_tv));
        Intent[] opened = new Intent[1];
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        PracticeQuestionActivity questions = StartPath.open(opened[0]);
        awaitText(questions, "一元二次方程");
        StartPath.click(questions.getWindow().getDecorView(), "A.");
        StartPath.idleUntil(() -> StartPath.visibleTexts(questions).stream().anyMatch(s -> s.contains("直角三角形的两条直角边长分别为6和8，求斜边的长")));
        StartPath.tap(questions.findViewById(R.id.iv_send_note)); // the second question's answer: a note with a photo
        File photo = File.createTempFile("answer", ".jpg");
        shadowOf(questions).receiveResult(shadowOf(questions).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_pics", new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertTrue(photo.delete()); // then deleted from the phone's pictures
        StartPath.tap(questions.findViewById(R.id.title).findViewById(R.id.rightContainer));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        StartPath.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据或网络异常,请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StartPath.nextScreen());
    }

    /** From the main screen's 练习馆, 智能练习's first-use tip starts the guide's questions (the app's own);
     * answered and submitted, the server takes the guide and the report shows both questions. The tip shows once per
     * student on a phone (StudentInfoSPCache's stored flag): the student starts as a first-time user, with none of the
     * flags that another test's visit to the practice home stored for s2001 (the app's stores outlive Robolectric's
     * per-test app). */
    @Test
    public void firstUseGuideFromThePracticeHall() throws Exception {
        StudentInfoSPCache.clearAll();
        android.app.Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "练习馆");
        android.app.Activity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "智能练习");
        StartPath.tapOpen(place, "智能练习");
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && StartPath.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>()).contains("开始练习"));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始练习");
        PracticeQuestionActivity guide = StartPath.open(StartPath.nextScreen());
        awaitText(guide, "1/2");
        awaitText(guide, "有理数的加法");
        StartPath.click(guide.getWindow().getDecorView(), "A."); // a choice goes on to the next question
        awaitText(guide, "2/2");
        StartPath.click(guide.getWindow().getDecorView(), "B.");
        StartPath.tap(guide.findViewById(R.id.title).findViewById(R.id.rightContainer));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        Intent[] opened = new Intent[1];
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        TeacherCoachReportActivity report = StartPath.open(opened[0]);
        awaitText(report, "智能练习体验题");
        awaitText(report, "共2题");
        assertEquals("[{\"studentId\":\"s2001\",\"allCorrect\":2}]", StubServer.stored("practiceGuides")); // not all right
    }

    /** A subject without tries left is refused by the server. */
    @Test
    public void noTriesLeftIsRefused() {
        assertFalse(new RaiseTask().startSpecific(3, 1).blockingFirst().isSuccess());
    }

    /** The improve plan by its route (the web pages' improveScorePlan) lists the subjects' plans; joining one marks
     * it, joining again is refused. Its 智能练习提分 lists the plans joined, and 数学's 放弃计划 with a reason
     * leaves the plan on the server. */
    @Test
    public void improvePlanJoinsASubject() throws Exception {
        ARouter.getInstance().build("/raise/MentionFenActivity").navigation(RuntimeEnvironment.getApplication());
        MentionFenActivity plan = StartPath.open(StartPath.nextScreen());
        ViewGroup subjects = plan.findViewById(R.id.item_container_ll);
        StartPath.idleUntil(() -> subjects.getChildCount() == 2);
        assertEquals("已参加", ((TextView) plan.findViewById(R.id.tv_mention_mysc_join_state)).getText().toString());
        TextView maths = subjects.getChildAt(0).findViewById(R.id.subjectJoinState);
        assertEquals("120人参加", ((TextView) subjects.getChildAt(0).findViewById(R.id.subjectJoinCount)).getText().toString());
        StartPath.tap(maths);
        StartPath.idleUntil(() -> "已参加".contentEquals(((TextView) plan.findViewById(R.id.item_container_ll)
                .findViewById(R.id.subjectJoinState)).getText()));
        assertFalse(new ImprovePlanTask().getSubjectPlan(3).blockingFirst().getCode() == 0);
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭窗口");

        android.app.Activity mine = StartPath.tapOpen(plan, R.id.rl_znlxtf_btn);
        awaitText(mine, "英语");
        StartPath.click(mine.getWindow().getDecorView(), "放弃计划"); // the first row: 数学, joined just now
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cb_giveup_02)); // 题目太难
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃计划");
        awaitText(mine, "未参加");
        StartPath.idleUntil(() -> StubServer.stored("improvePlans").contains("\"quits\":[{\"studentId\":\"s2001\",\"reasons\":\"2\"}]"));
        assertTrue(StubServer.stored("improvePlans").contains("{\"subject\":2,\"planMemberNum\":120,\"members\":[]"));

        awaitText(StartPath.tapOpen(plan, R.id.tv_mention_ljlc_btn), "提分计划流程"); // the plan's process page takes its title bar by id
    }

    /** The practice records (the mine page's entry) list a finished practice with its right answers; its row
     * opens the practice's question grid. */
    @Test
    public void practiceRecordsOpenAPractice() throws Exception {
        RaiseReportTest.donePractice();
        PractiseRecordActivity records = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), PractiseRecordActivity.class));
        awaitText(records, "数学, " + DateUtils.formatDate(System.currentTimeMillis()) + ", 共2道, 对1道");
        while (StartPath.nextScreen() != null) { }
        StartPath.click(records.getWindow().getDecorView(), "智能练习");
        android.app.Activity practice = StartPath.open(StartPath.nextScreen());
        awaitText(practice, "共2题");
        assertTrue(StartPath.visibleTexts(practice).containsAll(Arrays.asList("1", "2", "1题", "0题")));
    }

    /** A practice's question grid whose analyses come while the app is in the background shows once the app is back. */
    @Test
    public void practiceRecordLoadedInTheBackgroundShowsOnReturn() throws Exception {
        RaiseReportTest.donePractice();
        PractiseRecordActivity records = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), PractiseRecordActivity.class));
        awaitText(records, "数学, " + DateUtils.formatDate(System.currentTimeMillis()) + ", 共2道, 对1道");
        while (StartPath.nextScreen() != null) { }
        StartPath.click(records.getWindow().getDecorView(), "智能练习");
        Intent next = StartPath.nextScreen();
        ActivityController<PracticeRecordNavigationActivity> practice;
        StartPath.holdReplies(true);
        try {
            practice = Robolectric.buildActivity(PracticeRecordNavigationActivity.class, next).setup();
            practice.pause().saveInstanceState(new Bundle()).stop(); // the home button before the analyses come
        } finally {
            StartPath.holdReplies(false);
        }
        StartPath.awaitReplies();
        practice.restart().start().resume();
        awaitText(practice.get(), "共2题");
    }
}
