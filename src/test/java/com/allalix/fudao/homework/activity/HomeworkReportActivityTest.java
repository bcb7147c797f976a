/*
 * Checks a homework's report and analysis screens, plus answering 一次函数课后作业, using helpers from the
 * list and evaluation tests. openMarkedReport reaches the marked 一般过去时练习 from the finished tab.
 * openPhotoQuestion answers the choice so the pager moves on to the photo question.
 * submitPhotoAnswer submits, waits for the report, clears HomeworkTaskResultHolder and returns the
 * fudaoHomework text that StubServer stored. Both photo-answer tests, by camera and by rough book,
 * end by finding question q2's uploaded answer link in that text.
 */
package com.allalix.fudao.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.allalix.fudao.homework.HomeworkTaskResultHolder;
import com.allalix.fudao.homework.R;
import com.allalix.fudao.util.FileCacheUtil;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A marked homework's report and its analysis, from the homework list; answering a homework. */
public class HomeworkReportActivityTest extends Screens {

    /**
     * Waits for the question count so the report's data has arrived before the caller reads it.
     */
    private static HomeworkReportActivity openMarkedReport() throws Exception {
        HomeworkReportActivity report = StartPath.open(HomeworkListActivityTest.tapInFinished("一般过去时练习"));
        awaitText(report, "共有2题");
        return report;
    }

    @Test
    public void aMarkedHomeworksReportShowsItsMarksAndCredits() throws Exception {
        HomeworkReportActivity report = openMarkedReport();
        List<String> texts = StartPath.visibleTexts(report);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("一般过去时练习", "作答时长:15分0秒", "按时完成作业", "+2学分", "本次作业未满分")));
        // each count over what it counts
        assertEquals(Arrays.asList("1", "答对", "1", "半对", "0", "答错"), StartPath.visibleTexts(report.findViewById(R.id.answerQnv), new ArrayList<>()));
        // The help icon must open a dialog that contains the rule heading.
        StartPath.tap(report.findViewById(R.id.showDialogIv)); // the credits' help icon explains their rule
        assertTrue(StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("规则说明"));
    }

    /** The student leaves the report for another app and comes back; the time away is not counted as time reading it. */
    @Test
    public void timeAwayFromTheReportIsNotCountedAsReadingIt() throws Exception {
        Intent open = HomeworkListActivityTest.tapInFinished("一般过去时练习");
        long opened = System.currentTimeMillis();
        ActivityController<HomeworkReportActivity> report = Robolectric.buildActivity(HomeworkReportActivity.class, open).setup();
        awaitText(report.get(), "共有2题");
        // Type 4 picks the report-reading entries from the stored learning info. The homework test
        // passes 3 for time spent doing a homework.
        HomeworkListActivityTest.onlyTimeInSightIsCounted(report, opened, 4); // LearnType.VIEW_HOMEWORK_REPORT
    }

    @Test
    public void tappingAQuestionInTheReportOpensItsAnalysis() throws Exception {
        HomeworkReportActivity report = openMarkedReport();
        RecyclerView grid = report.findViewById(R.id.answer_analyseRv);
        // Taps the second cell of the grid, so the analysis must be started with position 1,
        // counting from zero.
        StartPath.tap(grid.getChildAt(1).findViewById(R.id.tabTv));
        Intent next = StartPath.nextScreen();
        assertEquals(1, next.getIntExtra("position", -1));
        awaitText(StartPath.open(next), "还不错，半对，下次努力哦~");
    }

    @Test
    public void aFileHomeworksAnalysisShowsItsFileAndAnswerPhotosAwaitingMarks() throws Exception {
        // This homework is answered but not yet marked, so its list button opens the report rather
        // than the homework.
        HomeworkReportActivity report = StartPath.open(HomeworkListActivityTest.tapInList("全等三角形课后作业"));
        awaitText(report, "有1道题等待老师批改");
        // The waiting row reads one question awaiting marks.
        assertEquals(Arrays.asList("1", "待批改"), StartPath.visibleTexts(report.findViewById(R.id.waitLl), new ArrayList<>()));
        StartPath.tap(report.findViewById(R.id.goto_question_analysisTv));
        HomeworkAnalyseActivity analysis = StartPath.open(StartPath.nextScreen());
        // The analysis must say the teacher has not marked yet, and must also list the homework's
        // PDF file.
        awaitText(analysis, "老师尚未批改");
        List<String> texts = StartPath.visibleTexts(analysis);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全等三角形练习卷.pdf", "2", "无")));
    }

    @Test
    public void submittingTheAnswersOpensTheReportWithTheCreditsEarned() throws Exception {
        // B answers the choice question. The photo question is left empty, which brings up the
        // confirmation dialog clicked below.
        EvaluationActivityTest.answerAndSubmit(HomeworkListActivityTest.tapInList("一次函数课后作业"), "B：");
        // the photo question is unanswered: asked to confirm
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交作业");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        // Opening the report uses the intent that the confirmed submit started.
        HomeworkReportActivity report = StartPath.open(next[0]);
        awaitText(report, "共有2题");
        List<String> texts = StartPath.visibleTexts(report);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("按时完成作业", "+2学分", "本次作业未满分")));
        HomeworkTaskResultHolder.INSTANCE.clearTaskResults(); // the report keeps them until its view goes
    }

    /** Answers the choice of 一次函数课后作业 (C), which moves on to its photo question. */
    private static DoHomeworkActivity openPhotoQuestion() throws Exception {
        // Write permission is granted before the homework opens, because both photo tests later
        // store a picture as the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DoHomeworkActivity doing = EvaluationActivityTest.answerFirst(HomeworkListActivityTest.tapInList("一次函数课后作业"), "C：");
        // Waits for the pager to reach item 1, the photo question, before sliding it.
        StartPath.idleUntil(() -> ((ViewPager) doing.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        StartPath.slide(doing.findViewById(R.id.viewPager));
        return doing;
    }

    /** Submits once the photo question lists its answer picture: the server's homework store, once the report shows. */
    private static String submitPhotoAnswer(DoHomeworkActivity doing) throws Exception {
        // homework_photoIv appears only once the answer picture is listed. Waiting for it ties the
        // submit to the picture being in place.
        StartPath.idleUntil(() -> doing.findViewById(R.id.homework_photoIv) != null);
        EvaluationActivityTest.submit(doing);
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        awaitText(StartPath.open(next[0]), "有1道题等待老师批改");
        // Clears the results the report holds, so the next test does not start with them.
        HomeworkTaskResultHolder.INSTANCE.clearTaskResults();
        return StubServer.stored("fudaoHomework");
    }

    /**
     * Expected start of q2's stored answer: a style-3 question with no right answer, whose student
     * answer is an uploaded link. Each photo test checks that the stored homework contains this
     * text.
     */
    private static final String UPLOADED_Q2 = "\"questionId\":\"q2\",\"questionStyle\":\"3\",\"rightAnswer\":[],\"studentAnswer\":[\"http://image-service.example/objects/fudao-homework/answer-";

    /** A question answered by a photo taken with the camera: it is uploaded on submitting and the server keeps its link as the answer. */
    @Test
    public void aQuestionsPhotoAnswerIsUploadedWithTheAnswers() throws Exception {
        // Camera permission, one registered camera and mounted storage let the take-photo choice
        // start a capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DoHomeworkActivity doing = openPhotoQuestion();
        StartPath.tap(doing.findViewById(R.id.takephotoTv));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_takeTv));
        Intent camera = StartPath.nextScreen();
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera app writes the file behind it
        // The output Uri's path carries an /external/ prefix. Dropping it gives the file's place
        // under the external storage directory, where a 40×30 PNG is written as the shot.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), shot.getPath().replaceFirst("/external/", "")))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data, as a camera returns when it has written to EXTRA_OUTPUT.
        shadowOf(doing).receiveResult(camera, Activity.RESULT_OK, null);
        String stored = submitPhotoAnswer(doing);
        assertTrue(stored, stored.contains(UPLOADED_Q2));
    }

    /** The rough book opens from the photo question after its guide; a stroke drawn there (undone, redone) is saved as a picture, the question's answer. */
    @Test
    public void aDrawingSavedInTheRoughBookIsTheQuestionsAnswer() throws Exception {
        DoHomeworkActivity doing = openPhotoQuestion();
        StartPath.tap(doing.findViewById(R.id.rough_bookTv));
        // The rough book opens in a dialog, so the test polls until the latest dialog holds
        // rough_book.
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rough_book) != null);
        View book = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Dismisses the guide shown over the rough book.
        StartPath.click(book, "我知道了");
        View pad = book.findViewById(R.id.rough_book), save = book.findViewById(R.id.saveIv);
        // The pad must be laid out before the touch events below reach it.
        StartPath.idleUntil(() -> pad.getWidth() > 0);
        // Nothing is drawn yet, so save starts disabled.
        assertFalse(save.isEnabled());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + 10 * action, 30, 0));
        StartPath.tap(book.findViewById(R.id.undoIv));
        // Undoing the only stroke leaves nothing to save, so save is disabled again. Redo restores
        // the stroke so save can be tapped.
        assertFalse(save.isEnabled());
        StartPath.tap(book.findViewById(R.id.redoIv));
        StartPath.tap(save);
        String stored = submitPhotoAnswer(doing);
        // Exactly one file starting with question_1_ must lie in the homework directory: the saved
        // drawing.
        assertEquals(1, FileCacheUtil.getHomeworkDir().list((dir, name) -> name.startsWith("question_1_")).length);
        assertTrue(stored, stored.contains(UPLOADED_Q2));
    }
}
