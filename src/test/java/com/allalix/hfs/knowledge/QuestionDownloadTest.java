package com.allalix.hfs.knowledge;

import android.content.Intent;
import android.os.Environment;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointQuestionListActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;
import com.allalix.user.start.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The question bank's download into the paper library's download folder. A class of its own: it
 * signs in on the sign-in screen (downloads need a bound student), and the app keeps that in static stores. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QuestionDownloadTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** A knowledge point's chosen question downloaded with answers: a Word document holding the question and its answer. */
    @Test
    public void chosenQuestionsDownloadAsWordDocument() throws Exception {
        StartPath.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.nextScreen() != null); // signed in: the app goes on to its home
        KnowledgePointQuestionListActivity questions = StartPath.open(new Intent(RuntimeEnvironment.getApplication(),
                KnowledgePointQuestionListActivity.class).putExtra("key_knowledge_id", 402L) // as a knowledge point's row opens it
                .putExtra("key_knowledge_name", "二次函数的图像与性质").putExtra("key_subject", "数学"));
        StartPath.idleUntil(() -> StartPath.visibleTexts(questions).contains("共1道题"));
        StartPath.click(questions.getWindow().getDecorView(), "选择下载");
        StartPath.idleUntil(() -> questions.findViewById(R.id.checkbox).isShown());
        StartPath.tap(questions.findViewById(R.id.checkbox));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its storage
        StartPath.tap(questions.findViewById(R.id.chosen_ok_btn));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载"); // not on wifi: the app asks first
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.with_answer));
        StartPath.idleUntil(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(questions.getString(R.string.download_success)));
        File doc = new File(questions.getExternalCacheDir(), "pagers/" + KnowledgePref.getUserId() + "/2/数学_二次函数的图像与性质_复习.docx");
        try (ZipFile zip = new ZipFile(doc)) {
            String text = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("抛物线y=x²-2x+3的对称轴是") && text.contains("答案：A"));
        }
        // the raise book's PDF is for members: 林小雨 is offered membership and nothing is written
        RaiseBookQuestionListActivity book = KnowledgeBaseTest.openQuestions(new Intent(RuntimeEnvironment.getApplication(),
                RaiseBookQuestionListActivity.class).putExtra(RaiseBookQuestionListActivity.KEY_PAPER_ID, "ap701")
                .putExtra(RaiseBookQuestionListActivity.KEY_RAISE_BOOK_NAME, "2024年杭州市中考数学试卷")
                .putExtra(RaiseBookQuestionListActivity.KEY_RAISE_BOOK_SUBJECT, "数学"));
        StartPath.tap(book.findViewById(R.id.download_btn));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载");
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.with_answer));
        assertTrue(StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(book.getString(R.string.download_be_member)));
        assertFalse(new File(book.getExternalCacheDir(), "pagers/" + HfsCommonPref.getStudentName() + "/3").exists());
    }
}
