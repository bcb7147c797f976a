/*
 * Drives the stage-evaluation screens through helpers that the homework report tests also call.
 * openEvaluations signs in and routes to the evaluation list. answerFirst wipes kept answers,
 * opens a homework intent and picks an option. submit opens the answer sheet and confirms it. The
 * order matters: the sheet must be opened only after the chosen option shows as picked. The two
 * tests check the subject list and its report link, and the refusal dialog for a test past its
 * deadline.
 */
package com.allalix.fudao.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.fudao.homework.R;
import com.allalix.fudao.homework.widget.QuestionOptionItemView;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask;
import com.allalix.hfs.fudao.datasource.channel.db.AFDDataBase;
import com.allalix.hfs.fudao.datasource.di.KodeinConfigKt;
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stage evaluations by subject, from their route; taking one, and one past its deadline. */
public class EvaluationActivityTest extends Screens {

    /**
     * Routes to the list and returns it only once one known evaluation title is shown, so callers
     * can tap rows right away.
     */
    private static EvaluationActivity openEvaluations() throws Exception {
        HomeworkListActivityTest.signInToTutoring();
        EvaluationActivity evaluations = route("/fd_homework/evaluationActivity");
        awaitText(evaluations, "一次函数阶段测评");
        return evaluations;
    }

    /** Answers the first question of a homework or stage test with the given option and submits it from the answer sheet. */
    static void answerAndSubmit(Intent homework, String option) throws Exception {
        // The dialog or screen that follows the tap is left for the caller to handle.
        submit(answerFirst(homework, option));
    }

    static DoHomeworkActivity answerFirst(Intent homework, String option) throws Exception {
        // no answers left by a former test (the app keeps them, in memory and on file, also after handing in)
        KodeinConfigKt.getKodein().Instance(TypesKt.TT(HomeworkDataSource.class), null).clearCache();
        // Clearing all tables runs on its own thread and is joined. This leaves the tables empty
        // before the homework screen opens.
        Thread clear = new Thread(() -> AFDDataBase.Companion.getDatabase().clearAllTables());
        clear.start();
        clear.join();
        DoHomeworkActivity doing = StartPath.open(homework);
        awaitText(doing, "A：");
        StartPath.click(doing.getWindow().getDecorView(), option);
        // the sheet reads the answers once: open it after the choice is kept
        StartPath.idleUntil(() -> chosen(doing.getWindow().getDecorView()));
        return doing;
    }

    /**
     * Needs a DoHomeworkActivity on which answerFirst has already recorded a choice.
     */
    static void submit(DoHomeworkActivity doing) throws Exception {
        StartPath.click(doing.getWindow().getDecorView(), "答题卡");
        DialogFragment[] sheet = new DialogFragment[1];
        // Polls until the fragment tagged AnswerSheetFragment exists, has a view and has an
        // enabled okBtn. The array carries the found fragment out of the lambda for the tap below.
        StartPath.idleUntil(() -> (sheet[0] = (DialogFragment) doing.getSupportFragmentManager().findFragmentByTag("AnswerSheetFragment")) != null
                && sheet[0].getView() != null && sheet[0].getView().findViewById(R.id.okBtn).isEnabled());
        StartPath.tap(sheet[0].getView().findViewById(R.id.okBtn));
    }

    /**
     * Searches depth first. A QuestionOptionItemView answers with its own getYellowRight and is
     * not searched further. Groups return true at the first child that does. Any other view gives
     * false.
     */
    private static boolean chosen(View v) {
        if (v instanceof QuestionOptionItemView) return ((QuestionOptionItemView) v).getYellowRight();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (chosen(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    @Test
    public void evaluationsShowBySubjectAndOneTakenOpensItsReport() throws Exception {
        EvaluationActivity evaluations = openEvaluations();
        List<String> texts = StartPath.visibleTexts(evaluations);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("数学", "英语", "做测评", "全等三角形阶段测评", "查看报告")));
        assertFalse(texts.toString(), texts.contains("初一英语阶段测评"));
        // 做测评 takes a finger: 48dp each way
        ArrayList<View> take = new ArrayList<>();
        evaluations.getWindow().getDecorView().findViewsWithText(take, "做测评", View.FIND_VIEWS_WITH_TEXT);
        // Every view showing the take-evaluation text is passed in, so each is checked against the
        // others as well as for its own size.
        StartPath.apartAndTappable(take.toArray(new View[0]));
        StartPath.screenshot(evaluations, "evaluations");
        Intent stage = HomeworkListActivityTest.tapRow(evaluations, "一次函数阶段测评", R.id.gotoEvaluation);
        // The row's button must start a stage-type task, not an ordinary homework.
        assertEquals(AfterClassTask.STAGE, stage.getSerializableExtra("homeworkType"));
        DoHomeworkActivity doing = answerFirst(stage, "A：");
        HomeworkListActivityTest.questionPicture(doing);
        StartPath.screenshot(doing, "stage-evaluation");
        submit(doing);
        Intent[] next = new Intent[1];
        // After submitting, the next screen comes asynchronously, so the test polls until one has
        // been started.
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        // The report opens in a web view whose URL ends with the evaluation id se1 and the mobile
        // flag.
        assertTrue(next[0].getStringExtra(WebViewActivity.URL_KEY), next[0].getStringExtra(WebViewActivity.URL_KEY).endsWith("stageEvaluationId=se1&mobile=true"));
    }

    @Test
    public void aTestPastItsDeadlineIsRefusedAndPointsToItsReport() throws Exception {
        // Submitting this evaluation is refused rather than starting a report, so the test then
        // looks for the dialog.
        answerAndSubmit(HomeworkListActivityTest.tapRow(openEvaluations(), "一元一次方程阶段测评", R.id.gotoEvaluation), "A：");
        // Polls the latest dialog until its texts include the refusal message, which also points
        // the student to the report page.
        StartPath.idleUntil(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>()).contains("已超过最迟完成时间无法提交，点击【我知道了】进入测评报告页面可以查看题目解析"));
    }
}
