/*
 * Checks the stored rules of five student-store singletons: wrong subjects, paper analysis,
 * practice answers, download files and the hot feed cache. Each test works on a database that
 * RoomDataModule installs before the test and that StudentDataBase.reset drops after it. Small
 * builders make each test's input, and the assertions trace what each store gives back after one
 * or more saves.
 */
package com.allalix.hfs.room.student.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.allalix.hfs.room.RoomDataModule;
import com.allalix.hfs.room.student.StudentDataBase;
import com.allalix.yxrequest.exam.entity.DownloadFile;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;
import com.allalix.yxrequest.wrongItems.entity.WrongSemester;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the student stores that the exam, wrong-book and practice screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreRulesTest {

    @Before
    public void open() {
        // Every store singleton below goes through this module, so it must be installed before any
        // save.
        RoomDataModule.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        StudentDataBase.reset();
    }

    /**
     * Takes at most three counts, one per semester name in the array's order. It also adds three
     * exams at times 100, 300 and 200, out of order, so any sorting on save shows.
     */
    private static WrongSubject subject(int... wrongNums) {
        WrongSubject s = new WrongSubject();
        s.setSubject("数学");
        List<WrongSemester> semesters = new ArrayList<>();
        String[] names = {"2022-2023学年第二学期", "2023-2024学年第二学期", "2023-2024学年第一学期"};
        for (int i = 0; i < wrongNums.length; i++) {
            WrongSemester semester = new WrongSemester();
            semester.setName(names[i]);
            semester.setWrongNum(wrongNums[i]);
            semesters.add(semester);
        }
        s.setSemesterList(semesters);
        List<WrongSubject.WrongExam> exams = new ArrayList<>();
        for (long time : new long[]{100L, 300L, 200L}) {
            // WrongExam is an inner class, so each instance is made through its outer subject.
            WrongSubject.WrongExam exam = s.new WrongExam();
            exam.setExamTime(time);
            exams.add(exam);
        }
        s.setExamList(exams);
        return s;
    }

    /** Semesters newest first, exams latest first; the read mark survives a save only while the wrong count does not grow. */
    @Test
    public void wrongSubjectsOrderAndNewWrongMark() {
        // Semesters go in oldest name first. The store is expected to reorder them newest first:
        // 2023-2024 second term first and 2022-2023 second term last. Exams come back as 300 first
        // and 100 last.
        WrongSubjectImpl.INSTANCE.saveWrongSubjects(Arrays.asList(subject(1, 2, 3)));
        WrongSubject saved = WrongSubjectImpl.INSTANCE.getWrongSubject("数学");
        assertEquals("2023-2024学年第二学期", saved.getSemesterList().get(0).getName());
        assertEquals("2022-2023学年第二学期", saved.getSemesterList().get(2).getName());
        assertEquals(300L, saved.getExamList().get(0).getExamTime());
        assertEquals(100L, saved.getExamList().get(2).getExamTime());
        assertFalse(saved.isNewWrongRead());

        // The first mark returns true, and a second mark on the already-read subject returns
        // false.
        assertTrue(WrongSubjectImpl.INSTANCE.markNewWrongRead("数学"));
        assertFalse(WrongSubjectImpl.INSTANCE.markNewWrongRead("数学"));
        // The total wrong count stays 6 (1+2+3, then 3+2+1), even though the first semester's
        // count rises from 1 to 3, so the read mark survives.
        WrongSubjectImpl.INSTANCE.saveWrongSubjects(Arrays.asList(subject(3, 2, 1)));
        assertTrue(WrongSubjectImpl.INSTANCE.getWrongSubjects().get(0).isNewWrongRead());
        // The total grows from 6 to 7 (3+2+2), so the read mark is cleared.
        WrongSubjectImpl.INSTANCE.saveWrongSubjects(Arrays.asList(subject(3, 2, 2)));
        assertFalse(WrongSubjectImpl.INSTANCE.getWrongSubjects().get(0).isNewWrongRead());
        // Three saves of the same subject still leave three semesters, not nine.
        assertEquals(3, WrongSubjectImpl.INSTANCE.getWrongSubject("数学").getSemesterList().size());
    }

    /**
     * Full marks are always 10, so a question has lost points whenever its score is under 10.
     */
    private static PaperQuestionDetail.QuestionListBean question(String id, float score) {
        PaperQuestionDetail.QuestionListBean q = new PaperQuestionDetail.QuestionListBean();
        q.setId(id);
        q.setScore(score);
        q.setManfen(10f);
        return q;
    }

    /** A paper's analysis: all questions or only the lost ones, notes written back, unlock kept. */
    @Test
    public void paperAnalysisQuestionsAndUnlock() {
        PaperQuestionDetail detail = new PaperQuestionDetail();
        detail.setXbAnsUnlocked(1);
        // q1 scores 6 of 10 and q2 a full 10, with the answer unlock at 1.
        detail.setQuestionList(Arrays.asList(question("q1", 6f), question("q2", 10f)));
        PaperQuestionAnalysisDbImpl.INSTANCE.saveDetail("e1", "p1", detail);

        assertEquals(2, PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions("e1", "p1", true).size());
        // false keeps only questions that lost points: q1, missing 4, and not q2.
        List<PaperQuestionDetail.QuestionListBean> lost = PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions("e1", "p1", false);
        assertEquals(1, lost.size());
        assertEquals("q1", lost.get(0).getId());
        // An exam id that was never saved gives null, not an empty list.
        assertNull(PaperQuestionAnalysisDbImpl.INSTANCE.getQuestions("e2", "p1", true));

        // The note is looked up by question id alone, without the exam or paper.
        PaperQuestionAnalysisDbImpl.INSTANCE.updateQuestionAnswers("q2", "笔记", Arrays.asList("a.png"));
        assertEquals("笔记", PaperQuestionAnalysisDbImpl.INSTANCE.findQuestion("q2").getNoteText());
        PaperQuestionAnalysisDbImpl.INSTANCE.unlockAnalysis("e1", "p1");
        // Unlocking moves the answer unlock from 1 to 2, while the question statistics unlock
        // stays at 0.
        assertEquals(2, PaperQuestionAnalysisDbImpl.INSTANCE.getDetail("e1", "p1").getXbAnsUnlocked());
        assertEquals(0, PaperQuestionAnalysisDbImpl.INSTANCE.getDetail("e1", "p1").getQuestionStatUnlocked());
    }

    private static AnalysisEntity answer(long questionId, float score) {
        AnalysisEntity a = new AnalysisEntity();
        a.setQuestionId(questionId);
        a.setScore(score);
        // The knowledge name k plus the id shows which saved answer a row came from.
        a.setKnowledgeName("k" + questionId);
        return a;
    }

    /** Any mode but 0 replaces a practice's answers; mode 0 updates stored questions only and adds none. */
    @Test
    public void practiceAnswersReplaceAndUpdate() {
        // Mode 1 stores questions 1 and 2 with score 0.
        PracticeAnswersImpl.INSTANCE.saveAnswers(false, "pr1", Arrays.asList(answer(1, 0f), answer(2, 0f)), 1);
        // Mode 0 updates question 2's score to 5 and drops question 3, which was not stored, so
        // the count stays 2.
        PracticeAnswersImpl.INSTANCE.saveAnswers(true, "pr1", Arrays.asList(answer(2, 5f), answer(3, 5f)), 0);
        assertEquals(2, PracticeAnswersImpl.INSTANCE.getAnswers("pr1").size());
        assertEquals(5f, PracticeAnswersImpl.INSTANCE.getAnswerByQuestion("pr1", 2).getScore(), 0f);
        assertNull(PracticeAnswersImpl.INSTANCE.getAnswerByQuestion("pr1", 3));

        // Mode 1 again replaces the whole set, so only question 4 remains.
        PracticeAnswersImpl.INSTANCE.saveAnswers(false, "pr1", Arrays.asList(answer(4, 1f)), 1);
        assertEquals(1, PracticeAnswersImpl.INSTANCE.getAnswers("pr1").size());
        assertEquals("k4", PracticeAnswersImpl.INSTANCE.getAnswers("pr1").get(0).getKnowledgeName());
    }

    private static DownloadFile file(String id, int status) {
        DownloadFile f = new DownloadFile();
        f.setId(id);
        f.setName(id + ".pdf");
        f.setStatus(status);
        return f;
    }

    /** A file saved again under its id is updated, not doubled; downloading and finished files are listed apart. */
    @Test
    public void downloadFilesUpsertByIdAndListByStatus() {
        DownloadFileDbImpl.INSTANCE.saveDownloadFile(file("f1", DownloadFile.STATUS_RUNNING));
        DownloadFileDbImpl.INSTANCE.saveDownloadFile(file("f2", DownloadFile.STATUS_RUNNING));
        // Saving f1 again, now finished, updates its single row instead of adding a second one.
        DownloadFileDbImpl.INSTANCE.saveDownloadFile(file("f1", DownloadFile.STATUS_SUCCESSFUL));
        // Only f2 is still running, so it is the only row in this list.
        assertEquals(1, DownloadFileDbImpl.INSTANCE.getDownloadFileList().size());
        assertEquals("f2", DownloadFileDbImpl.INSTANCE.getDownloadFileList().get(0).getId());
        assertEquals("f1", DownloadFileDbImpl.INSTANCE.getAllDownloadFiles().get(0).getId());
        // An empty id matches no file and gives null.
        assertNull(DownloadFileDbImpl.INSTANCE.getDownloadFile(""));
    }

    private static FeedContent feed(String id) {
        FeedContent f = new FeedContent();
        f.setFeedId(id);
        f.setTitle("标题" + id);
        return f;
    }

    /** The hot feed cache is replaced by each non-empty list, and an empty reply keeps the last one. */
    @Test
    public void hotFeedCacheReplacedButNotWiped() {
        // Before any save, the cache gives null, not an empty list.
        assertNull(FeedContenDbImpl.INSTANCE.getHotFeedContents());
        FeedContenDbImpl.INSTANCE.saveHotFeedContents(Arrays.asList(feed("a"), feed("b")));
        FeedContenDbImpl.INSTANCE.saveHotFeedContents(Arrays.asList(feed("c")));
        // An empty list leaves the last saved list, c alone, in place.
        FeedContenDbImpl.INSTANCE.saveHotFeedContents(new ArrayList<FeedContent>());
        List<FeedContent> hot = FeedContenDbImpl.INSTANCE.getHotFeedContents();
        assertEquals(1, hot.size());
        assertEquals("标题c", hot.get(0).getTitle());
    }
}
