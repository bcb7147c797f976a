package com.allalix.hfs.knowledge;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.knowledge.download.DownloadManagerActivity;
import com.allalix.hfs.knowledge.index.KnowledgeBaseActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;
import com.allalix.yxdnaui.YxTitleBar3a;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** Issue 10 job 8: the raise book exported as a PDF. A class of its own: it signs in on the sign-in screen, and the
 * app keeps the account's settings in static stores that the knowledge base's other tests must not see. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RaiseBookPdfTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** Job 8: a member bound to a student downloads the book's error-prone questions with answers: they are written
     * as a review PDF in the account's download folder, which the knowledge base's downloads manager lists (issue 25 job 11). */
    @Test
    public void memberDownloadsRaiseBookAsPdf() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000003", "hfs333333"); // 赵晨, in 初三 by her study settings
        Screens.awaitText(main, "练习馆");
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.click(main.getWindow().getDecorView(), "练习馆");
        Activity place = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(place, "知识库");
        StartPath.click(place.getWindow().getDecorView(), "知识库");
        KnowledgeBaseActivity home = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(home, "2024年杭州市中考数学试卷"); // the grade's raise book
        Activity books = StartPath.tapOpen(home, R.id.raise_book_more_ll);
        StartPath.idleUntil(() -> StartPath.visibleTexts(books).contains("2024年杭州市中考数学试卷"));
        StartPath.click(books.getWindow().getDecorView(), "2024年杭州市中考数学试卷");
        RaiseBookQuestionListActivity questions = KnowledgeBaseTest.openQuestions(StartPath.nextScreen());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its storage
        questions.findViewById(R.id.download_btn).performClick();
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载"); // not on wifi: the app asks first
        ShadowDialog.getLatestDialog().findViewById(R.id.with_answer).performClick();
        StartPath.idleUntil(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(questions.getString(R.string.download_success)));
        RecyclerView list = Robolectric.buildActivity(RaiseBookActivity.class).setup().get().findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() == 1); // the export counted one more download
        assertEquals("4", KnowledgeBaseTest.text(list, 0, R.id.download_time_tv).getText().toString());
        ((YxTitleBar3a) home.findViewById(R.id.title)).getRightTitleView().performClick(); // the home's downloads
        DownloadManagerActivity downloads = StartPath.open(StartPath.nextScreen());
        RecyclerView files = downloads.findViewById(R.id.recyclerView);
        StartPath.idleUntil(() -> files.getAdapter().getItemCount() == 1);
        assertEquals("数学_2024年杭州市中考数学试卷_复习.pdf", KnowledgeBaseTest.text(files, 0, R.id.file_title).getText().toString());
    }
}
