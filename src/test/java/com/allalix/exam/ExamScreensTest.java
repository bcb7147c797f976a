package com.allalix.exam;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.associated.AssociatedNewActivity;
import com.allalix.exam.gossip.view.GossipActivity;
import com.allalix.exam.history.view.HistoryExamActivity;
import com.allalix.exam.lostAnalysis.activity.ExamLostAnalysisActivity;
import com.allalix.exam.paperAnalysis.activity.PaperAnalysisActivity;
import com.allalix.exam.paperAnalysis.activity.PaperAnalyzeDetailActivity;
import com.allalix.exam.paperAnalysis.activity.PaperOverViewActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.exam.rankAnalysis.RankAnalysisActivity;
import com.allalix.exam.schoolNotice.NoticeSchoolListActivity;
import com.allalix.exam.schoolNotice.view.SchoolNoticeCenterTask;
import com.allalix.exam.scorepk.view.PrivacyActivity;
import com.allalix.exam.scorepk.view.ScorePkActivity;
import com.allalix.exam.scoreSimulation.SimulateScoreActivity;
import com.allalix.exam.subjectAnalysis.ExamSubjectAnalysisActivity;
import com.allalix.exam.report.ReportCommentActivity;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.exam.report.ScoreReportTask;
import com.allalix.exam.sample.ScoreReportSampleActivity;
import com.allalix.yxrequest.v3.enums.NotMemberAnalysisSelection;
import com.allalix.hfs.api.exam.LastExamApi;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.score.enums.ExamPage;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar5;
import com.allalix.user.exchange.activity.CreditConsumeActivity;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.exam.paperAnalysis.task.PaperAnalysisTask;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;
import com.allalix.hfs.mine.task.PaymentsTask;

import org.junit.Before;
import stub.server.StubServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam screens, started the way the app starts them, against the stand-in server. */
public class ExamScreensTest extends Screens {

    private Application app;

    @Before
    public void app() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The history list by its route, then /api_exam/lastexam opens the newest exam's report. */
    @Test
    public void historyListsExamsAndLastExamOpensNewest() throws Exception {
        ARouter.getInstance().build("/exam/HistoryExamActivity").navigation(app);
        HistoryExamActivity history = Robolectric.buildActivity(HistoryExamActivity.class,
                StartPath.nextScreen()).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_history_exam);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        ARouter.getInstance().navigation(LastExamApi.class).openLastExam(history, ExamPage.SCORE_REPORT);
        Intent[] opened = new Intent[1];
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        assertEquals(ScoreReportActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("e602", opened[0].getStringExtra("extra_examid"));
    }

    /** The score report of one exam shows its name and score, the members' guide and the knowledge points each paper tested;
     * a paper's teacher comment opens, is thanked and given a flower for study coins, and the teacher's page counts them; 志愿填报 opens once the phone is verified. */
    @Test
    public void scoreReportShowsTheExam() throws Exception {
        ScoreReportActivity report = Robolectric.buildActivity(ScoreReportActivity.class,
                new Intent(app, ScoreReportActivity.class).putExtra("extra_examid", "e601")).setup().get();
        TextView score = report.findViewById(R.id.tv_mine_score);
        StartPath.idleUntil(() -> score.getText().length() > 0);
        assertEquals("期中考试", ((TextView) report.findViewById(R.id.tv_exam_name)).getText().toString());
        assertEquals("186", score.getText().toString());
        awaitText(report, "数学：一元二次方程的解法、二次函数的图像与性质");
        awaitText(report, "优势学科物理非预期失分5分；薄弱学科数学"); // 物理's 第15题, lost 5 though the grade scored 80% on it
        StartPath.tap(report.findViewById(R.id.commentTv)); // 数学's teacher comment, thanked once
        ReportCommentActivity comment = StartPath.open(StartPath.nextScreen());
        assertEquals("王老师 数学", ((TextView) comment.findViewById(R.id.nameSubjectTv)).getText().toString());
        StartPath.tap(comment.findViewById(R.id.thanksTv));
        awaitText(comment, "已感谢");
        assertEquals(1, await(new ScoreReportTask().getExamOverView(false, "e601")).getData().getPapers().get(0).getComment().getThank());
        HfsCommonPref.saveRePaymentInfo(await(new PaymentsTask().getUserPaymentInfo()).getData()); // as the home screen keeps it: 12 coins
        StartPath.tap(comment.findViewById(R.id.flowerTv)); // a flower for 5 coins, confirmed
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        awaitText(comment, "已赠送");
        assertEquals(7f, await(new PaymentsTask().getUserPaymentInfo()).getData().getStudyCoinFloat(), 0);
        StartPath.tap(comment.findViewById(R.id.avatarIv)); // the teacher's page counts the comment, its thanks and flower
        Activity teacher = StartPath.open(StartPath.nextScreen());
        awaitText(teacher, "1条");
        assertEquals("1", ((TextView) teacher.findViewById(R.id.thankTv)).getText().toString());
        assertEquals("1", ((TextView) teacher.findViewById(R.id.flowerTv)).getText().toString());
        View recommend = report.findViewById(R.id.ll_go_recommended); // 志愿填报: the phone is verified by SMS, then the recommendation opens
        StartPath.idleUntil(recommend::hasOnClickListeners);
        StartPath.tap(recommend);
        View ylt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) ylt.findViewById(R.id.et_phone)).setText("13800000001");
        StartPath.tap(ylt.findViewById(R.id.tv_verify_code));
        StartPath.idleUntil(() -> StubServer.lastSmsCode("13800000001") != null);
        ((EditText) ylt.findViewById(R.id.et_verify_code)).setText(StubServer.lastSmsCode("13800000001"));
        StartPath.tap(ylt.findViewById(R.id.btn_come_in));
        assertTrue(StartPath.nextScreen().getStringExtra("url").contains("collegeRecommend.html?examId=e601&role=1"));
    }

    /** A non-member's report (e602 not unlocked) shows the guides: M2 the question furthest below the same group's average,
     * it opens the sample report; M3 lists the four analyses to choose from; the choice is kept and shows its free analysis (数学, the best paper:
     * the school shows ranks (rankDegree), so its grade rank, 6th of 10). */
    @Test
    public void nonMemberReportShowsGuidesAndKeepsTheChosenAnalysis() throws Exception {
        ScoreReportActivity report = Robolectric.buildActivity(ScoreReportActivity.class,
                new Intent(app, ScoreReportActivity.class).putExtra("extra_examid", "e602")).setup().get();
        awaitText(report, "与同层次同学相比，数学的第8题同层次平均得分1.9分，你得了0分，这些题目提升空间较大");
        StartPath.tap(report.findViewById(R.id.sampleReportTv)); // M2's entry to the sample report
        Intent sampleIntent = StartPath.nextScreen();
        assertEquals(ScoreReportSampleActivity.class.getName(), sampleIntent.getComponent().getClassName());
        awaitText(StartPath.open(sampleIntent), "我的成绩：171分"); // the sample exam from the bundled assets (e602 as served)
        ViewGroup options = report.findViewById(R.id.m3OptionLy);
        StartPath.idleUntil(() -> options.getChildCount() == 4);
        awaitText(report, "我最好的学科在年级中处于什么水平？"); // the choices' texts
        StartPath.tap(options.getChildAt(1)); // BEST_SUBJECT_EXCELLENT_LEVEL
        awaitText(report, "你想了解数学的优势。以下是为你免费生成的分析：数学是你本次考试表现最好的学科，在年级中排名第6名；");
        assertEquals(1, options.getChildCount());
        assertEquals(NotMemberAnalysisSelection.BEST_SUBJECT_EXCELLENT_LEVEL, await(new ScoreReportTask().getM3Choice("e602")).getData().getChoice());
    }

    /** Rank analysis of one exam, its pages built from the exam's brief, shows the student's band; the school shows ranks
     * (rankDegree) and levels, not score bands: the whole exam's trend charts the share of the grade each exam's score beat (4th of 11,
     * then 4th of 10: 60%), the 数学 tab the paper's level (101 of 120 in the top 20-point band, A) and its trend up to this exam
     * (4th of 11: 7/11 beaten). */
    @Test
    public void rankAnalysisShowsMyScoreAndTrends() throws Exception {
        RankAnalysisActivity rank = Robolectric.buildActivity(RankAnalysisActivity.class,
                new Intent(app, RankAnalysisActivity.class).putExtra(RankAnalysisActivity.EXTRA_EXAMID, "e601")).setup().get();
        StartPath.idleUntil(() -> rank.getSupportFragmentManager().getFragments().size() == 2);
        View all = rank.getSupportFragmentManager().getFragments().get(0).getView(), paper = rank.getSupportFragmentManager().getFragments().get(1).getView();
        LineChart examTrend = all.findViewById(R.id.trendChart), paperTrend = paper.findViewById(R.id.trendChart);
        StartPath.idleUntil(() -> examTrend.getData() != null && paperTrend.getData() != null
                && ((TextView) paper.findViewById(R.id.mineScoreSectionTv)).getText().length() > 0);
        assertEquals("我的成绩：186分", ((TextView) all.findViewById(R.id.mineScoreTv)).getText().toString());
        assertEquals(6 / 10f * 100, examTrend.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        assertEquals("A", ((TextView) paper.findViewById(R.id.mineScoreSectionTv)).getText().toString());
        assertEquals(1, paperTrend.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(7 / 11f * 100, paperTrend.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
    }

    /** The school notices by their route list the school's messages, newest first, with their sender and attachment tag; the score
     * evaluation of 五月月考 places the student among the grade (the school shows levels, not score bands: 4th of 10, in the second
     * rank quarter B with the 5th), in class (2nd, as last time) and by subject;
     * a notice opens and is marked read; the downloads list shows none downloading. */
    @Test
    public void schoolNoticesListTheSchoolsMessages() throws Exception {
        ARouter.getInstance().build("/exam/NoticeSchoolListActivity").navigation(app);
        NoticeSchoolListActivity notices = Robolectric.buildActivity(NoticeSchoolListActivity.class,
                StartPath.nextScreen()).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_schoolmessage_list);
        StartPath.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("王老师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_teacher_name)).getText().toString());
        assertEquals("[附件]期中考试将于5月8日开始，请同学们做好复习。", ((TextView) list.getChildAt(0).findViewById(R.id.attachmentTv)).getText().toString());
        StartPath.tap(list.getChildAt(2).findViewById(R.id.fl_scontent));
        Activity evaluation = StartPath.open(StartPath.nextScreen());
        awaitText(evaluation, "你的成绩：171分");
        assertTrue(StartPath.visibleTexts(evaluation).containsAll(Arrays.asList("年级里有2人和你学习水平差不多，都在B档位。",
                "在班级第2名，与上次持平，继续努力吧！\n你的数学考得还不错，建议继续保持日常的知识积累与练习。", "跟水平相近的同学比起来，你的物理科目就稍微弱一些了。")));
        StartPath.tap(list.getChildAt(0).findViewById(R.id.fl_scontent)); // the unread notice opens and is marked read
        awaitText(StartPath.open(StartPath.nextScreen()), "期中考试将于5月8日开始，请同学们做好复习。");
        StartPath.idleUntil(() -> new SchoolNoticeCenterTask().loadSchoolMessageDetail("m701").blockingFirst().getData().isHasCheck());
        StartPath.tap(notices.findViewById(R.id.yx_btn_right_b)); // the downloads list: nothing is downloading
        awaitText(StartPath.open(StartPath.nextScreen()), "没有正在下载的附件");
    }

    /** Waits for the text as Screens does (which lays the screen out taller), then lays it out at phone size again for the taps that follow. */
    public static void awaitText(Activity a, String text) throws InterruptedException {
        Screens.awaitText(a, text);
        View root = a.getWindow().getDecorView();
        root.requestLayout();
        StartPath.idleUntil(() -> root.getHeight() == 1280);
    }

    /** Taps a tab as a finger does: a tab's view selects it on a tap, it has no listener. */
    public static void tapTab(View tabs, int index) {
        StartPath.tap(((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(index));
    }

    /** The exam as the history list holds it and hands it on to the analyses. */
    private static HistoryExam.ListBean listed(String examId) {
        for (HistoryExam.ListBean e : ServiceCreator.create(ExamService.class).getExamList(0, 10).blockingFirst().getData().getList())
            if (e.getExamId().equals(examId)) return e;
        return null;
    }

    /** Score simulation, opened with the listed exam as LastExamApiImpl opens it, shows the score and both ranks; simulating a
     * grade rank spends the simulation ticket on the consume screen and shows the score it takes and the ranks it gives. */
    @Test
    public void simulationShowsScoreAndRanks() throws Exception {
        SimulateScoreActivity sim = Robolectric.buildActivity(SimulateScoreActivity.class,
                new Intent(app, SimulateScoreActivity.class).putExtra("extra_trend", listed("e601"))).setup().get();
        TextView classRank = sim.findViewById(R.id.tv_class_rank);
        StartPath.idleUntil(() -> classRank.getText().length() > 0);
        assertEquals("2", classRank.getText().toString());
        assertEquals("4", ((TextView) sim.findViewById(R.id.tv_grade_rank)).getText().toString());
        StartPath.tap(sim.findViewById(R.id.ll_simulate_grade_rank)); // 2nd in the grade, on the consume screen with the simulation ticket
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_alert_dialog_content)).setText("2");
        StartPath.click(input, "确定");
        useTicket(sim);
        Activity result = StartPath.open(StartPath.nextScreen()); // 190 takes it, 1st in class
        assertEquals("模拟年级排名：2", ((TextView) result.findViewById(R.id.tv_current_simulate)).getText().toString());
        assertEquals("190", ((TextView) result.findViewById(R.id.tv_simulate_score)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_simulate_class_rank)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_grade_rank_change)).getText().toString());
    }

    /** A rank typed and then cancelled is not simulated later: 确定 in the next simulation, with nothing typed, asks for a
     * number and opens no consume screen. */
    @Test
    public void cancelledSimulationValueIsNotSent() throws Exception {
        SimulateScoreActivity sim = Robolectric.buildActivity(SimulateScoreActivity.class,
                new Intent(app, SimulateScoreActivity.class).putExtra("extra_trend", listed("e601"))).setup().get();
        TextView classRank = sim.findViewById(R.id.tv_class_rank);
        StartPath.idleUntil(() -> classRank.getText().length() > 0);
        StartPath.tap(sim.findViewById(R.id.ll_simulate_grade_rank));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_alert_dialog_content)).setText("2");
        StartPath.click(input, "取消");
        StartPath.tap(sim.findViewById(R.id.ll_simulate_class_rank));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StartPath.awaitReplies();
        assertEquals("请输入大于0的数字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, StartPath.nextScreen());
    }

    /** Subject analysis charts each paper's score rate against the whole exam's (数学 101/120 below 186/220, 物理 85/100 above). */
    @Test
    public void subjectAnalysisChartsEachPapersContribution() throws Exception {
        HistoryExam.ListBean exam = listed("e601");
        ExamSubjectAnalysisActivity subjects = Robolectric.buildActivity(ExamSubjectAnalysisActivity.class,
                new Intent(app, ExamSubjectAnalysisActivity.class).putExtra("key_exam_id", "e601")
                        .putExtra("key_exam_mode", exam.getMode())).setup().get();
        BarChart chart = subjects.findViewById(R.id.bar_chart);
        StartPath.idleUntil(() -> chart.getData() != null);
        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(2, bars.getEntryCount());
        assertEquals(-0.4f, bars.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(0.5f, bars.getEntryForIndex(1).getY(), 0.001f);
        explains(((View) chart.getParent()).findViewById(R.id.tip_iv), "学科趋势说明"); // the chart's help icon
    }

    /** The PK privacy switch, opened from the PK screen's title (its 隐私), starts closed; opened by the student, it stays open. */
    @Test
    public void pkPrivacySwitchIsKept() throws Exception {
        ScorePkActivity pk = Robolectric.buildActivity(ScorePkActivity.class,
                new Intent(app, ScorePkActivity.class).putExtra(ScorePkActivity.KEY_EXAM_ID, "e601")).setup().get();
        PrivacyActivity privacy = StartPath.tapOpen(pk, "隐私");
        assertEquals("隐私设置", StartPath.visibleTexts(privacy).get(0));
        Intent intent = privacy.getIntent();
        CheckBox check = privacy.findViewById(R.id.check);
        StartPath.idleUntil(() -> ReflectionHelpers.getField(check, "mOnCheckedChangeListener") != null); // the switch has loaded
        assertFalse(check.isChecked());
        StartPath.tap(check);
        StartPath.idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0); // the server's answer
        assertEquals("设置成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        CheckBox again = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.check);
        StartPath.idleUntil(again::isChecked);
        assertTrue(again.isChecked());
    }

    /** The score PK of 五月月考, as the history list opens it: one classmate PKed the student (a non-member sees how many);
     * choosing 吴越, PKed before, from the class shows the PK again: 171 beats 166 in all, 96 beats 94 in 数学. */
    @Test
    public void scorePkWithAClassmate() throws Exception {
        ScorePkActivity pk = Robolectric.buildActivity(ScorePkActivity.class,
                new Intent(app, ScorePkActivity.class).putExtra(ScorePkActivity.KEY_EXAM_ID, "e602")).setup().get();
        awaitText(pk, "1个同学与你PK过成绩");
        challenge(pk, "吴越");
        awaitText(pk, "吴越");
        assertEquals(Arrays.asList("总分", "胜利", "171", "数学", "胜利", "96"), pkRows(pk));
        YxTitleBar5 title = pk.findViewById(R.id.title);
        explains(title.getRightIconView(), "PK说明");
        StartPath.tap(title.getLeftIconView()); // back
        assertTrue(pk.isFinishing());
    }

    /** A first PK, with 周明, goes through the consume screen, which uses the student's PK ticket: 171 loses to 183. */
    @Test
    public void firstPkUsesAPkTicket() throws Exception {
        ScorePkActivity pk = Robolectric.buildActivity(ScorePkActivity.class,
                new Intent(app, ScorePkActivity.class).putExtra(ScorePkActivity.KEY_EXAM_ID, "e602")).setup().get();
        awaitText(pk, "1个同学与你PK过成绩");
        challenge(pk, "周明");
        useTicket(pk);
        awaitText(pk, "周明");
        assertEquals(Arrays.asList("总分", "失败", "171", "数学", "失败", "96"), pkRows(pk));
    }

    /** 确定挑战 with nobody chosen asks for a classmate first; the class list opened again, 周明 chosen and 考虑一下 tapped,
     * no PK starts (no consume screen for a PK ticket). */
    @Test
    public void declinedPkStartsNothing() throws Exception {
        ScorePkActivity pk = Robolectric.buildActivity(ScorePkActivity.class,
                new Intent(app, ScorePkActivity.class).putExtra(ScorePkActivity.KEY_EXAM_ID, "e602")).setup().get();
        awaitText(pk, "1个同学与你PK过成绩");
        StartPath.click(classList(pk, R.id.pkBtn, "周明"), "确定挑战");
        StartPath.awaitReplies(); // the list closes
        assertEquals("请先选择要PK的同学", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        View list = classList(pk, R.id.choicePkBtn, "周明"); // the screen's own button, now on 我要PK
        StartPath.click(list, "周明");
        StartPath.click(list, "考虑一下");
        StartPath.awaitReplies();
        assertEquals(null, StartPath.nextScreen());
    }

    /** Picks a classmate from the PK screen's class list (it comes after the loading dialog) and challenges them. */
    /** On the consume screen {@code from} started: uses the ticket and hands the screen's result back to {@code from}. */
    static void useTicket(Activity from) throws Exception {
        useTicket(from, null);
    }

    /** The same, a ticket of the good named first bought with points. */
    static void useTicket(Activity from, String good) throws Exception {
        Intent request = StartPath.nextScreen();
        useTicket(from, request, StartPath.open(request), good);
    }

    /** The same on the consume screen already opened from the request. */
    static void useTicket(Activity from, Intent request, CreditConsumeActivity consume, String good) throws Exception {
        if (good != null) {
            awaitText(consume, good);
            StartPath.awaitReplies(); // the balances, which the buy buttons wait for, can come after the good
            StartPath.tap(consume.findViewById(R.id.creditBuyBtn));
            awaitText(consume, "立即使用");
            while (StartPath.nextScreen() != null) { } // the purchase's success page
        }
        awaitText(consume, "立即使用");
        StartPath.click(consume.getWindow().getDecorView(), "立即使用");
        StartPath.idleUntil(consume::isFinishing);
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(consume).getResultIntent());
    }

    /** The PK's total and first paper rows: name, won or lost, the student's score. */
    /** The help icon, tapped, explains under this title; 我知道了 closes it. */
    private static void explains(View help, String title) {
        StartPath.tap(help);
        View explained = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartPath.visibleTexts(explained, new ArrayList<>()).contains(title));
        StartPath.click(explained, "我知道了");
    }

    static List<String> pkRows(ScorePkActivity pk) {
        List<String> texts = StartPath.visibleTexts(pk);
        return texts.subList(texts.indexOf("总分"), texts.indexOf("总分") + 6);
    }

    static void challenge(ScorePkActivity pk, String name) throws InterruptedException {
        View dialog = classList(pk, R.id.pkBtn, name); // PK我的's 我也要PK
        StartPath.click(dialog, name);
        StartPath.click(dialog, "确定挑战");
    }

    /** Opens the class list by the button (it comes after the loading dialog) once it shows the classmate. */
    static View classList(ScorePkActivity pk, int button, String name) throws InterruptedException {
        StartPath.tap(pk.findViewById(button));
        View[] dialog = new View[1];
        StartPath.idleUntil(() -> {
            if (!ShadowDialog.getLatestDialog().isShowing()) return false; // not the list closed before
            dialog[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            dialog[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            dialog[0].layout(0, 0, 720, 1280);
            return StartPath.visibleTexts(dialog[0], new java.util.ArrayList<>()).contains(name);
        });
        return dialog[0];
    }

    /** Lost-score analysis, a tab per paper from the exam's brief; 数学 lost 4 + 6 points, worth 2 grade places (186 → 196),
     * its knowledge points with the student's and the grade's score rates, and its questions' scores. */
    @Test
    public void lostScoreAnalysisShowsPointsToWinBack() throws Exception {
        ExamLostAnalysisActivity lost = Robolectric.buildActivity(ExamLostAnalysisActivity.class,
                new Intent(app, ExamLostAnalysisActivity.class).putExtra("key_exam_id", "e601")).setup().get();
        StartPath.idleUntil(() -> lost.findViewById(R.id.total_raise_tv) != null
                && ((TextView) lost.findViewById(R.id.total_raise_tv)).getText().length() > 0);
        assertTrue(((TextView) lost.findViewById(R.id.subject_raise_tv)).getText().toString().endsWith(":10分"));
        assertTrue(((TextView) lost.findViewById(R.id.total_raise_tv)).getText().toString().endsWith(":2位"));
        awaitText(lost, "二次函数的图像与性质"); // its knowledge points: the student scored 4 of 10 there, the grade 58%
        assertTrue(StartPath.visibleTexts(lost).containsAll(Arrays.asList("40%", "58%", "丢10分"))); // both questions middling (the grade 58%)
        explains(lost.findViewById(R.id.exam_question_knowledge_stat_fragment_container_ll).findViewById(R.id.tip_iv), "知识点分析说明"); // the points' help
        StartPath.tap(lost.findViewById(R.id.question_lost_score_entrance_rl)); // its questions: 第21题 4 of 10, the class 62%, the grade 58%
        Activity scores = StartPath.open(StartPath.nextScreen());
        awaitText(scores, "第21题");
        assertTrue(StartPath.visibleTexts(scores).containsAll(Arrays.asList("40%", "62%", "58%")));
    }

    /** Paper analysis, a tab per paper; 数学's questions list, its answer sheet shows the student's answer pages,
     * and a question opens its detail with both answers and its locked statistics, unlocked by a ticket; a note with a picture is kept on a subjective question. */
    @Test
    public void paperAnalysisOpensQuestionDetail() throws Exception {
        PaperAnalysisActivity paper = Robolectric.buildActivity(PaperAnalysisActivity.class,
                new Intent(app, PaperAnalysisActivity.class).putExtra("extra_examId", "e601")).setup().get();
        StartPath.idleUntil(() -> paper.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) paper.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        StartPath.tap(paper.findViewById(R.id.ll_exam_evaluation));
        PaperOverViewActivity sheet = StartPath.open(StartPath.nextScreen());
        assertEquals(1, ((ViewGroup) sheet.findViewById(R.id.ll_my_paper_img)).getChildCount());
        RecyclerView list = paper.findViewById(R.id.recycler_view);
        StartPath.tap(list.getChildAt(0));
        PaperAnalyzeDetailActivity detail = StartPath.open(StartPath.nextScreen());
        StartPath.idleUntil(() -> detail.findViewById(R.id.tv_question_answer) != null);
        assertEquals("B", ((TextView) detail.findViewById(R.id.tv_question_answer)).getText().toString());
        assertEquals("C", ((TextView) detail.findViewById(R.id.tv_my_answer)).getText().toString());
        View first = page(detail, "第12题"); // its statistics tab, locked: the bundled sample paper's rates and the way to unlock
        tapTab(first.findViewById(R.id.tabs), 1);
        assertTrue(first.findViewById(R.id.ll_not_member).isShown());
        BarChart rates = first.findViewById(R.id.score_contrast_chart);
        StartPath.idleUntil(() -> rates.getData() != null);
        assertEquals(81.3f, rates.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
        StartPath.tap(first.findViewById(R.id.btn_get_analysis)); // unlocked by the student's statistics ticket: the page reloads
        useTicket(detail);
        StartPath.idleUntil(() -> page(detail, "第12题") != first);
        View open = page(detail, "第12题");
        tapTab(open.findViewById(R.id.tabs), 1);
        assertFalse(open.findViewById(R.id.ll_not_member).isShown()); // the question's own class rate: 119.04 of 48 x 4
        assertEquals(62f, ((BarChart) open.findViewById(R.id.score_contrast_chart)).getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
        StartPath.tap(detail.findViewById(R.id.next)); // 下一题: the next, subjective question, once the pager's slide has run
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((ViewPager) detail.findViewById(R.id.view_pager)).computeScroll();
        ((ViewPager) detail.findViewById(R.id.view_pager)).computeScroll();
        View page = page(detail, "第21题");
        StartPath.tap(page.findViewById(R.id.add_note)); // a note: its picture uploaded, sent with the text
        File pic = File.createTempFile("note", ".png");
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("extra_content", "辅助线先画出来").putStringArrayListExtra("extra_pics", new ArrayList<>(Arrays.asList(pic.getPath()))));
        StartPath.idleUntil(() -> page.findViewById(R.id.my_note).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_my_note1).getVisibility()); // shown from the reply's links
        PaperQuestionDetail.QuestionListBean q = await(new PaperAnalysisTask().fetchQuestionDetail(true, "e601", "p601-m")).getData().getQuestionList()
                .stream().filter(b -> "第21题".equals(b.getName())).findFirst().get();
        assertEquals("辅助线先画出来", q.getNoteText());
        assertTrue(q.getNotePics().get(0).endsWith(pic.getName()));
    }

    /** A question's detail turned to landscape is built again and still shows the paper's questions. */
    @Test
    public void questionDetailKeepsItsPaperWhenTurned() throws Exception {
        PaperAnalysisActivity paper = Robolectric.buildActivity(PaperAnalysisActivity.class,
                new Intent(app, PaperAnalysisActivity.class).putExtra("extra_examId", "e601")).setup().get();
        StartPath.idleUntil(() -> paper.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) paper.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        StartPath.tap(((RecyclerView) paper.findViewById(R.id.recycler_view)).getChildAt(0));
        ActivityController<PaperAnalyzeDetailActivity> detail = Robolectric.buildActivity(PaperAnalyzeDetailActivity.class, StartPath.nextScreen()).setup();
        String shown = ((TextView) detail.get().findViewById(R.id.page_number)).getText().toString();
        assertTrue(shown, shown.startsWith("1/"));
        RuntimeEnvironment.setQualifiers("+land");
        detail.configurationChange();
        assertEquals(shown, ((TextView) detail.get().findViewById(R.id.page_number)).getText().toString());
    }

    private static View page(PaperAnalyzeDetailActivity detail, String name) {
        return detail.getSupportFragmentManager().getFragments().stream().map(f -> f.getView()).filter(v -> v != null
                && v.findViewById(R.id.tv_question_name) != null && name.contentEquals(((TextView) v.findViewById(R.id.tv_question_name)).getText())).findFirst().get();
    }

    /** An exam id the list doesn't hold opens the newest exam instead. */
    @Test
    public void unknownExamOpensTheNewest() throws Exception {
        ARouter.getInstance().build("/exam/HistoryExamActivity").navigation(app);
        HistoryExamActivity history = Robolectric.buildActivity(HistoryExamActivity.class,
                StartPath.nextScreen()).setup().get();
        ARouter.getInstance().navigation(LastExamApi.class).openExam(history, ExamPage.RANK_ANALYSIS, "e999");
        Intent[] opened = new Intent[1];
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        assertEquals(RankAnalysisActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("e602", opened[0].getStringExtra("extra_examid"));
    }

    /** The joint-exam report, opened as the history list's joint-exam button opens it, counts the schools and students;
     * its whole-exam tab places the student among the 16 (5 in 180-200, 14 points more pass 3), the 数学 tab in the paper's top band. */
    @Test
    public void jointExamCountsSchoolsAndStudents() throws Exception {
        AssociatedNewActivity joint = Robolectric.buildActivity(AssociatedNewActivity.class,
                new Intent(app, AssociatedNewActivity.class).putExtra("examId", "e601").putExtra("examName", "期中考试")
                        .putExtra("examMode", listed("e601").getMode())).setup().get();
        TextView total = joint.findViewById(R.id.tv_num_all);
        StartPath.idleUntil(() -> total.getText().length() > 0);
        assertEquals("本次联考参与的学校有3所，参与的考生16人", total.getText().toString());
        assertEquals("186", ((TextView) joint.findViewById(R.id.tv_my_score)).getText().toString());
        awaitText(joint, "该分数段有5名考生");
        awaitText(joint, "再提高14分，可超越3名考生");
        tapTab(joint.findViewById(R.id.subject_tabs), 1);
        awaitText(joint, "你的成绩101分，处于100-120分数段");
        awaitText(joint, "你已处于最高分数段");
    }

    /** The gossip report, opened as the history list opens it, tops the grade's climbers since the last exam (李想 10th → 5th). */
    @Test
    public void gossipListsWhoMovedUp() throws Exception {
        GossipActivity gossip = Robolectric.buildActivity(GossipActivity.class, new Intent(app, GossipActivity.class)
                .putExtra("examId", "e602").putExtra("examMode", listed("e602").getMode())).setup().get();
        StartPath.idleUntil(() -> gossip.findViewById(R.id.studentScoreRv) != null);
        RecyclerView list = gossip.findViewById(R.id.studentScoreRv);
        StartPath.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 5 && !"0".equals(((TextView) list.getChildAt(0).findViewById(R.id.classMaxScore)).getText().toString());
        });
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.headerView).getVisibility());
        assertEquals("183", ((TextView) list.getChildAt(0).findViewById(R.id.classMaxScore)).getText().toString());
        assertEquals("李想", ((TextView) list.getChildAt(1).findViewById(R.id.studentNameTV)).getText().toString());
        assertEquals("1班", ((TextView) list.getChildAt(1).findViewById(R.id.classNameTv)).getText().toString());
    }

    /** A paper's tab ranks the grade's climbers in that paper (数学: 李想 11th → 2nd) under the class's and grade's score rates. */
    @Test
    public void gossipPaperTabRanksThePapersClimbers() throws Exception {
        GossipActivity gossip = Robolectric.buildActivity(GossipActivity.class, new Intent(app, GossipActivity.class)
                .putExtra("examId", "e602").putExtra("examMode", listed("e602").getMode())).setup().get();
        StartPath.idleUntil(() -> gossip.getSupportFragmentManager().getFragments().size() > 1);
        RecyclerView list = gossip.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.studentScoreRv);
        StartPath.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 4 && ((TextView) list.getChildAt(0).findViewById(R.id.examDes)).getText().toString().startsWith("数学");
        });
        assertEquals("数学（1班,2班）班级得分率 80%，年级得分率 81.8%",
                ((TextView) list.getChildAt(0).findViewById(R.id.examDes)).getText().toString());
        assertEquals("李想", ((TextView) list.getChildAt(1).findViewById(R.id.studentNameTV)).getText().toString());
    }
}
