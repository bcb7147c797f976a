package com.allalix.hfs.knowledge;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.user.start.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
     * as a review PDF in the student's download folder. */
    @Test
    public void memberDownloadsRaiseBookAsPdf() throws Exception {
        StartPath.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000003", "hfs333333");
        StartPath.idleUntil(() -> StartPath.nextScreen() != null); // signed in: the app goes on to its home
        StudentInfoSPCache.setGrade(9);
        RaiseBookActivity books = Robolectric.buildActivity(RaiseBookActivity.class).setup().get();
        StartPath.idleUntil(() -> StartPath.visibleTexts(books).contains("2024年杭州市中考数学试卷"));
        StartPath.click(books.getWindow().getDecorView(), "2024年杭州市中考数学试卷");
        RaiseBookQuestionListActivity questions = KnowledgeBaseTest.openQuestions(StartPath.nextScreen());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its storage
        questions.findViewById(R.id.download_btn).performClick();
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载"); // not on wifi: the app asks first
        ShadowDialog.getLatestDialog().findViewById(R.id.with_answer).performClick();
        File dir = new File(questions.getExternalCacheDir(), "pagers/" + HfsCommonPref.getStudentName() + "/3");
        StartPath.idleUntil(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(questions.getString(R.string.download_success)));
        assertTrue(new File(dir, "数学_2024年杭州市中考数学试卷_复习.pdf").length() > 0);
        RecyclerView list = Robolectric.buildActivity(RaiseBookActivity.class).setup().get().findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() == 1); // the export counted one more download
        assertEquals("4", KnowledgeBaseTest.text(list, 0, R.id.download_time_tv).getText().toString());
    }
}
