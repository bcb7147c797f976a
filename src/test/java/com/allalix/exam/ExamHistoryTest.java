package com.allalix.exam;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.exam.history.view.DataClubDescriptionActivity;
import android.widget.LinearLayout;

import com.allalix.exam.associated.AssociatedNewActivity;
import com.allalix.exam.classCross.ClassCrossActivity;
import com.allalix.exam.gossip.view.GossipActivity;
import com.allalix.exam.history.view.HistoryExamActivity;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.exam.sample.ScoreReportSampleActivity;
import com.allalix.exam.scorepk.view.ScorePkActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.IntentHelp;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.give.view.GiveSelectStudentActivity;
import com.allalix.user.exchange.activity.CreditConsumeActivity;
import com.allalix.yxrequest.config.entity.AdData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam history from the main screen, which loads the school's switches (its own class: the switches stay in the
 * test JVM's preferences, and a second sign-in in one class never sees the main screen start). */
public class ExamHistoryTest extends Screens {

    /** From the home tab's 考试 with the school's switches the main screen loads: the newest exam offers 成绩PK, 班级穿越,
     * 模拟成绩 and 八卦报告, the older, joint exam's row, unfolded, 联考报告 too; a non-member buys the gossip and joint-exam tickets with
     * points on the consume screen, and the reports open; ad codes 21 and 22 open class cross (the wallet's ticket used) and the score PK;
     * the list's back leaves it. */
    @Test
    public void historyFromTheHomeTabOffersTheSchoolsAnalyses() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        awaitText(main, "考试");
        HistoryExamActivity history = StartPath.tapOpen(main, "考试");
        awaitText(history, "八卦报告");
        RecyclerView list = history.findViewById(R.id.rv_history_exam);
        View newest = list.getChildAt(0), joint = list.getChildAt(1);
        assertEquals(Arrays.asList("成绩PK", "班级穿越", "模拟成绩", "八卦报告"), StartPath.visibleTexts(newest.findViewById(R.id.ji_rl), new ArrayList<>()));
        assertFalse(newest.findViewById(R.id.liankaoTv).isShown());
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(newest.findViewById(R.id.help_tv)); // the help icon explains the analyses
        assertEquals(DataClubDescriptionActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
        StartPath.tap(joint.findViewById(R.id.open_tv));
        awaitText(history, "联考报告");
        StartPath.tap(newest.findViewById(R.id.gossipTv));
        Intent gossip = StartPath.nextScreen(); // the report's 购买 screen gives it to a classmate by its 赠送
        CreditConsumeActivity consume = StartPath.open(gossip);
        awaitText(consume, "赠送");
        GiveSelectStudentActivity give = StartPath.tapOpen(consume, "赠送");
        awaitText(give, "可可");
        assertTrue(StartPath.visibleTexts(give).containsAll(Arrays.asList("成绩八卦报告", "吴越")));
        ExamScreensTest.useTicket(history, gossip, consume, "成绩八卦报告");
        assertEquals(GossipActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
        StartPath.tap(joint.findViewById(R.id.liankaoTv));
        ExamScreensTest.useTicket(history, "成绩联考报告");
        Intent report = StartPath.nextScreen();
        assertEquals(AssociatedNewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("e601", report.getStringExtra("examId"));

        IntentHelp help = HfsApp.getInstance().getIntentHelp();
        help.createAdIntent(history, new AdData().setMode(2).setTarget("21")); // opened in place, once the newest exam is in
        Intent[] opened = new Intent[1];
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        ClassCrossActivity cross = StartPath.open(opened[0]);
        LinearLayout classes = cross.findViewById(R.id.ll_cross_classes);
        StartPath.idleUntil(() -> classes.getChildCount() == 2);
        StartPath.tap(classes.getChildAt(0));
        ExamScreensTest.useTicket(cross);
        awaitText(cross, "初二(1)班：第2名");
        help.createAdIntent(history, new AdData().setMode(2).setTarget("22"));
        StartPath.idleUntil(() -> (opened[0] = StartPath.nextScreen()) != null);
        assertEquals(ScorePkActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("e602", opened[0].getStringExtra("examId"));
        // the list's bar has the title of the entry that opened it, and its back leaves the list
        assertEquals("考试", StartPath.visibleTexts(history.findViewById(R.id.title), new ArrayList<>()).get(0));
        StartPath.tap(history.findViewById(R.id.leftContainer));
        assertTrue(history.isFinishing());
    }

    /** The newest exam's 成绩报告 from 考试, not unlocked, shows the guides; M2's 查看样例报告 opens the sample
     * report, whose rank page shows the sample exam by level bands (the school has no score stages): 档位 C, 4 in the grade, 2 in class. */
    @Test
    public void sampleReportRankPageShowsLevelBands() throws Exception {
        ScoreReportActivity report = openFromNewestExam("13800000001", "hfs123456", "八卦报告", R.id.scoreAnalysisDt);
        awaitText(report, "查看样例报告");
        ScoreReportSampleActivity sample = StartPath.tapOpen(report, "查看样例报告");
        awaitText(sample, "档位");
        List<String> shown = StartPath.visibleTexts(sample);
        assertEquals(Arrays.asList("C", "档位", "4", "2"), shown.subList(shown.indexOf("档位") - 1, shown.indexOf("档位") + 3));
    }

    /** The member 赵晨's newest exam from 考试: 成绩PK's 我也要PK lists her classmates of 初二(2)班, and a PK
     * with 郑爽 (a member's free use) puts her 181 against his 150. */
    @Test
    public void aMembersScorePkFindsHerClassmates() throws Exception {
        ScorePkActivity pk = openFromNewestExam("13800000003", "hfs333333", "成绩PK", R.id.pkTv);
        awaitText(pk, "我也要PK");
        ExamScreensTest.challenge(pk, "郑爽");
        Intent request = StartPath.nextScreen(); // the consume screen: one of the day's free uses
        CreditConsumeActivity consume = StartPath.open(request);
        awaitText(consume, "免费使用");
        StartPath.click(consume.getWindow().getDecorView(), "免费使用");
        StartPath.idleUntil(consume::isFinishing);
        shadowOf(pk).receiveResult(request, Activity.RESULT_OK, shadowOf(consume).getResultIntent());
        awaitText(pk, "郑爽");
        assertEquals(Arrays.asList("总分", "胜利", "181"), ExamScreensTest.pkRows(pk).subList(0, 3));
    }

    /** Signs in, opens 考试 from the home tab once it shows this text, and taps the newest exam's entry: the screen it starts. */
    private static <T extends Activity> T openFromNewestExam(String account, String password, String shown, int entry) throws Exception {
        MainActivity main = StartPath.signInAndOpen(account, password);
        awaitText(main, "考试");
        HistoryExamActivity history = StartPath.tapOpen(main, "考试");
        awaitText(history, shown);
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(((RecyclerView) history.findViewById(R.id.rv_history_exam)).getChildAt(0).findViewById(entry));
        return StartPath.open(StartPath.nextScreen());
    }

    /** As ExamScreensTest's: the screen laid out at phone size again once the text shows. */
    public static void awaitText(Activity a, String text) throws InterruptedException {
        ExamScreensTest.awaitText(a, text);
    }
}
