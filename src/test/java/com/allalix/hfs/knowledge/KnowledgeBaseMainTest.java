package com.allalix.hfs.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.knowledge.download.DownloadManagerActivity;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperAnalysisActivity;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperListActivity;
import com.allalix.hfs.knowledge.index.KnowledgeBaseActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The knowledge base as the member 赵晨 (13800000003, in 初三 by her study settings) reaches it: signed in on the
 * sign-in screen, the main screen's 练习馆, then 知识库. */
public class KnowledgeBaseMainTest extends Screens {

    private static KnowledgeBaseActivity openKnowledgeBase() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000003", "hfs333333");
        awaitText(main, "练习馆");
        Activity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "知识库");
        StartPath.click(place.getWindow().getDecorView(), "知识库");
        return StartPath.open(StartPath.nextScreen());
    }

    /** A member bound to a student downloads the book's error-prone questions with answers: they are written
     * as a review PDF in the account's download folder, which the knowledge base's downloads manager lists. */
    @Test
    public void memberDownloadsRaiseBookAsPdf() throws Exception {
        KnowledgeBaseActivity home = openKnowledgeBase();
        awaitText(home, "2024年杭州市中考数学试卷"); // the grade's raise book
        Activity books = StartPath.tapOpen(home, R.id.raise_book_more_ll);
        StartPath.idleUntil(() -> StartPath.visibleTexts(books).contains("2024年杭州市中考数学试卷"));
        StartPath.click(books.getWindow().getDecorView(), "2024年杭州市中考数学试卷");
        RaiseBookQuestionListActivity questions = KnowledgeBaseTest.openQuestions(StartPath.nextScreen());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its storage
        StartPath.tap(questions.findViewById(R.id.download_btn));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载"); // not on wifi: the app asks first
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.with_answer));
        StartPath.idleUntil(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(questions.getString(R.string.download_success)));
        RecyclerView list = Robolectric.buildActivity(RaiseBookActivity.class).setup().get().findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() == 1); // the export counted one more download
        assertEquals("4", KnowledgeBaseTest.text(list, 0, R.id.download_time_tv).getText().toString());
        StartPath.click(home.getWindow().getDecorView(), "下载管理"); // the home's downloads, by its title bar's word
        DownloadManagerActivity downloads = StartPath.open(StartPath.nextScreen());
        RecyclerView files = downloads.findViewById(R.id.recyclerView);
        StartPath.idleUntil(() -> files.getAdapter().getItemCount() == 1);
        assertEquals("数学_2024年杭州市中考数学试卷_复习.pdf", KnowledgeBaseTest.text(files, 0, R.id.file_title).getText().toString());
    }

    /** A question of the grade's raise book opens its detail; the server finds it by its picture and
     * answers it, for a member, with its answer and knowledge point; 下一题 shows the next question. */
    @Test
    public void raiseBookQuestionShowsItsAnswer() throws Exception {
        KnowledgeBaseActivity home = openKnowledgeBase();
        awaitText(home, "2024年杭州市中考数学试卷");
        Activity books = StartPath.tapOpen(home, R.id.raise_book_more_ll);
        awaitText(books, "2024年杭州市中考数学试卷");
        StartPath.click(books.getWindow().getDecorView(), "2024年杭州市中考数学试卷");
        RaiseBookQuestionListActivity questions = KnowledgeBaseTest.openQuestions(StartPath.nextScreen());
        StartPath.click(questions.getWindow().getDecorView(), "全卷试题(2)");
        Activity detail = StartPath.tapOpen(questions, "第1题");
        awaitText(detail, "正确答案");
        awaitText(detail, "A");
        awaitText(detail, "一元二次方程的解法");
        // under the page, 下一题 turns to the book's second question
        awaitText(detail, "1/2");
        StartPath.click(detail.getWindow().getDecorView(), "下一题");
        awaitText(detail, "2/2");
    }

    /** A paper of the library's list opens its analysis, with the paper as the server answers it:
     * its full score, its scores by question type and its first-level knowledge points. */
    @Test
    public void paperOpensItsAnalysis() throws Exception {
        KnowledgeBaseActivity home = openKnowledgeBase();
        Activity library = StartPath.tapOpen(home, R.id.exam_paper_more_tv);
        RecyclerView subjects = library.findViewById(R.id.subject_recycler_view);
        StartPath.idleUntil(() -> subjects.getAdapter().getItemCount() == 2);
        KnowledgeBaseTest.text(subjects, 0, R.id.size_tv);
        StartPath.tap(subjects.getChildAt(0).findViewById(R.id.item_rl)); // 数学
        ExamPaperListActivity papers = StartPath.open(StartPath.nextScreen());
        awaitText(papers, "2024年杭州市中考数学试卷");
        StartPath.click(papers.getWindow().getDecorView(), "2024年杭州市中考数学试卷");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        ExamPaperAnalysisActivity analysis = StartPath.open(next[0]);
        awaitText(analysis, "满分120");
        assertTrue(StartPath.visibleTexts(analysis).containsAll(Arrays.asList("2024年杭州市中考数学试卷", "选择题", "30", "解答题", "66", "数与代数", "图形与几何")));
    }
}
