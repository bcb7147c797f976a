package com.allalix.hfs.knowledge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.pdf.ExportPDFService;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.knowledge.download.DownloadManagerActivity;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperActivity;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperConfigSettingActivity;
import com.allalix.hfs.knowledge.exampaper.activity.ExamPaperListActivity;
import com.allalix.hfs.knowledge.examquestion.activity.ExamQuestionSettingActivity;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointQuestionDetailActivity;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointQuestionListActivity;
import com.allalix.hfs.knowledge.examquestion.activity.SubjectKnowledgeActivity;
import com.allalix.hfs.knowledge.task.ExamPaperTask;
import com.allalix.hfs.knowledge.task.ExamQuestionTask;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.knowledge.index.KnowledgeBaseActivity;
import com.allalix.hfs.knowledge.list.KnowledgeListActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The knowledge base home by its route, for a student in 初三. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KnowledgeBaseTest {

    private KnowledgeBaseActivity home;

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private void openHome() throws Exception {
        StudentInfoSPCache.setGrade(9);
        ARouter.getInstance().build("/knowledge/index/KnowledgeBaseActivity").navigation(RuntimeEnvironment.getApplication());
        home = StartPath.open(StartPath.nextScreen());
    }

    static TextView text(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(row).findViewById(id);
    }

    /** The period's recent papers, question counts by subject and the grade's raise book; a subject opens its knowledge tree. */
    @Test
    public void homeShowsPapersQuestionsAndRaiseBook() throws Exception {
        openHome();
        RecyclerView subjects = home.findViewById(R.id.exam_question_recycler_view);
        RecyclerView raiseBooks = home.findViewById(R.id.raise_book_recycler_view);
        TextView recent = home.findViewById(R.id.last_update_size_tv); // the three load side by side
        StartPath.idleUntil(() -> subjects.getAdapter().getItemCount() == 2 && raiseBooks.getAdapter().getItemCount() == 1
                && "最近更新 3套".contentEquals(recent.getText()));
        assertEquals("3100道试题", text(subjects, 0, R.id.size_tv).getText().toString());
        assertEquals("2024年杭州市中考数学试卷", text(raiseBooks, 0, R.id.raise_book_name_tv).getText().toString());
        StartPath.tap(subjects.getChildAt(0));
        Intent next = StartPath.nextScreen();
        assertEquals(SubjectKnowledgeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("数学", next.getStringExtra("key_subject"));
    }

    /** The paper library from the home's "more" shows the period's papers by subject; a subject opens its list. */
    @Test
    public void paperLibraryCountsPapersBySubject() throws Exception {
        openHome();
        StartPath.tap(home.findViewById(R.id.exam_paper_more_tv));
        ExamPaperActivity papers = StartPath.open(StartPath.nextScreen());
        RecyclerView subjects = papers.findViewById(R.id.subject_recycler_view);
        StartPath.idleUntil(() -> subjects.getAdapter().getItemCount() == 2);
        assertEquals("3套", ((TextView) papers.findViewById(R.id.exam_paper_size_tv)).getText().toString());
        assertEquals("共1套", text(subjects, 1, R.id.size_tv).getText().toString());
        StartPath.tap(subjects.getChildAt(1).findViewById(R.id.item_rl));
        Intent next = StartPath.nextScreen();
        assertEquals(ExamPaperListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("物理", next.getStringExtra("key_subject_name"));
    }

    /** The paper list by its route holds the setting's category; a province and then a city of the region picker
     * keep only that city's papers. */
    @Test
    public void paperListFiltersByRegion() throws Exception {
        ExamPaperListActivity list = openPaperList();
        RecyclerView papers = list.findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> { // the picker opens once the regions with papers have arrived
            StartPath.tap(list.findViewById(R.id.province_ll));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        StartPath.click(popup(), "江苏省");
        StartPath.click(popup(), "南京市");
        StartPath.idleUntil(() -> papers.getAdapter().getItemCount() == 1);
        assertEquals("2023年南京市中考数学试卷", text(papers, 0, R.id.exam_paper_name_tv).getText().toString());
        assertEquals("南京市", ((TextView) list.findViewById(R.id.province_tv)).getText().toString());
    }

    /** A year without papers in the city picked empties the list and shows the empty page. */
    @Test
    public void paperListShowsTheEmptyPageForAYearWithoutPapers() throws Exception {
        StubServer.reset(); // the seed's textbook setting, which paperSettingPicksAnotherTextbook changes
        ExamPaperListActivity list = openPaperList();
        RecyclerView papers = list.findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> {
            StartPath.tap(list.findViewById(R.id.province_ll));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        StartPath.click(popup(), "江苏省");
        StartPath.click(popup(), "南京市");
        StartPath.idleUntil(() -> papers.getAdapter().getItemCount() == 1);
        StartPath.tap(list.findViewById(R.id.year_ll));
        StartPath.click(popup(), "2024");
        StartPath.idleUntil(() -> papers.getAdapter().getItemCount() == 0);
        StartPath.awaitReplies();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_item_ll).getVisibility());
    }

    /** The list's textbook setting offers the subject's press versions; another one saved is the account's setting. */
    @Test
    public void paperSettingPicksAnotherTextbook() throws Exception {
        ExamPaperListActivity list = openPaperList();
        StartPath.click(list.getWindow().getDecorView(), "浙教版初三");
        ExamPaperConfigSettingActivity setting = StartPath.open(shadowOf(list).getNextStartedActivityForResult().intent);
        StartPath.idleUntil(() -> StartPath.visibleTexts(setting).contains("人教版"));
        StartPath.click(setting.getWindow().getDecorView(), "人教版");
        StartPath.tap(setting.findViewById(R.id.commit_btn));
        StartPath.idleUntil(setting::isFinishing);
        assertEquals(2, new ExamPaperTask().fetchUserConfig("初中", "初三", "数学").blockingFirst().getData().getCategoryId());
    }

    private static ExamPaperListActivity openPaperList() throws Exception {
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
        StudentInfoSPCache.setGrade(9);
        ARouter.getInstance().build("/knowledge/ExamPaperListActivity").withString("key_subject_name", "数学")
                .navigation(RuntimeEnvironment.getApplication());
        ExamPaperListActivity list = StartPath.open(StartPath.nextScreen());
        StartPath.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        return list;
    }

    private static View popup() {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        v.measure(0, 0);
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** More raise books need a bound student: without one the screen asks to bind and opens nothing. */
    @Test
    public void raiseBooksNeedABoundStudent() throws Exception {
        openHome();
        StartPath.tap(home.findViewById(R.id.raise_book_more_ll));
        assertNull(StartPath.nextScreen());
        assertEquals(home.getString(R.string.bind_student), ShadowToast.getTextOfLatestToast());
    }

    /** The grade's raise books, opened as the home opens them; a book opens its questions, all and the error-prone counted,
     * and a question its detail. */
    @Test
    public void raiseBooksListTheGradesPapers() throws Exception {
        StudentInfoSPCache.setGrade(9);
        RaiseBookActivity books = Robolectric.buildActivity(RaiseBookActivity.class).setup().get();
        RecyclerView list = books.findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("共1套题", ((TextView) books.findViewById(R.id.size_tv)).getText().toString());
        assertEquals("2024年杭州市中考数学试卷", text(list, 0, R.id.raise_book_name_tv).getText().toString());
        StartPath.tap(list.getChildAt(0));
        Intent next = StartPath.nextScreen();
        assertEquals(RaiseBookQuestionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ap701", next.getStringExtra(RaiseBookQuestionListActivity.KEY_PAPER_ID));
        RaiseBookQuestionListActivity questions = openQuestions(next);
        assertEquals("仅看易错题(1)", ((TextView) questions.findViewById(R.id.rb_only)).getText().toString());
        StartPath.click(questions.getWindow().getDecorView(), "第1题"); // its detail pages through the questions listed
        Intent[] detail = new Intent[1];
        StartPath.idleUntil(() -> (detail[0] = StartPath.nextScreen()) != null);
        assertTrue(StartPath.visibleTexts(StartPath.open(detail[0])).contains("1/1"));
    }

    /** All the book's questions; the first one's detail can't go back, its next page can't go on but back. */
    @Test
    public void raiseBookDetailPagesBothWays() throws Exception {
        StudentInfoSPCache.setGrade(9);
        RaiseBookActivity books = Robolectric.buildActivity(RaiseBookActivity.class).setup().get();
        RecyclerView list = books.findViewById(R.id.recycler_view);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        StartPath.tap(list.getChildAt(0));
        RaiseBookQuestionListActivity questions = openQuestions(StartPath.nextScreen());
        StartPath.tap(questions.findViewById(R.id.rb_all));
        Activity detail = StartPath.tapOpen(questions, "第1题");
        View previous = detail.findViewById(R.id.last), next = detail.findViewById(R.id.next);
        assertTrue(StartPath.visibleTexts(detail).contains("1/2"));
        assertFalse(previous.isEnabled());
        StartPath.tap(next);
        assertTrue(StartPath.visibleTexts(detail).contains("2/2"));
        assertFalse(next.isEnabled());
        StartPath.tap(previous);
        assertTrue(StartPath.visibleTexts(detail).contains("1/2"));
    }

    /** The raise book's questions from the book list's intent; the list binds the PDF exporter. */
    static RaiseBookQuestionListActivity openQuestions(Intent next) throws Exception {
        ExportPDFService pdf = Robolectric.buildService(ExportPDFService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExportPDFService.class), pdf.onBind(new Intent()));
        RaiseBookQuestionListActivity questions = StartPath.open(next);
        StartPath.idleUntil(() -> StartPath.visibleTexts(questions).contains("全卷试题(2)"));
        return questions;
    }

    /** Downloads are the files in the numbered folders under the account's key, newest first. */
    @Test
    public void downloadsListNumberedFoldersNewestFirst() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pagers/" + KnowledgePref.getUserId());
        for (String path : new String[] {"1/中考数学_练习.docx", "2/三角形_复习.docx", "notes/skip.txt"}) {
            File f = new File(root, path);
            f.getParentFile().mkdirs();
            f.createNewFile();
            f.setLastModified(path.startsWith("2") ? 2000000L : 1000000L);
        }
        DownloadManagerActivity downloads = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.recyclerView);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("三角形_复习.docx", text(list, 0, R.id.file_title).getText().toString());
    }

    /** The weak-knowledge list (KnowledgeListActivity, which nothing in the app starts) has a tab by subject,
     * each listing its points under their count. */
    @Test
    public void weakKnowledgeListShowsPointsBySubject() throws Exception {
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
        KnowledgeListActivity list = Robolectric.buildActivity(KnowledgeListActivity.class).setup().get();
        Screens.awaitText(list, "共2个薄弱知识点");
        assertTrue(StartPath.visibleTexts(list).containsAll(List.of("数学", "英语", "一元二次方程", "勾股定理")));
    }

    /** A subject's knowledge tree without a saved textbook asks for one first; a saved one is the subject's. */
    @Test
    public void questionBankAsksForTheTextbookFirst() throws Exception {
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
        ARouter.getInstance().build("/knowledge/SubjectKnowledgeActivity").withString("key_subject", "数学")
                .navigation(RuntimeEnvironment.getApplication());
        SubjectKnowledgeActivity bank = StartPath.open(StartPath.nextScreen());
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        StartPath.idleUntil(() -> (asked[0] = shadowOf(bank).getNextStartedActivityForResult()) != null // the bank's own start goes first
                && ExamQuestionSettingActivity.class.getName().equals(asked[0].intent.getComponent().getClassName()));
        assertEquals(1001, asked[0].intent.getIntExtra("key_config_type", 0));
        ExamQuestionUserConfig config = new ExamQuestionUserConfig();
        config.setSubject("物理");
        config.setType("book");
        ExamQuestionTask task = new ExamQuestionTask();
        assertEquals(0, task.saveUserConfig(config).blockingFirst().getCode());
        assertNull(task.fetchUserConfig("数学", "初中", "初三").blockingFirst().getData());
        assertEquals("book", task.fetchUserConfig("物理", "初中", "初三").blockingFirst().getData().getType());
        // 1001 offers knowledge trees too: the tree picked there is what the bank lists, under the tree's name
        ExamQuestionSettingActivity setting = StartPath.open(asked[0].intent);
        StartPath.tap(setting.findViewById(R.id.tree_tab_tv));
        StartPath.idleUntil(() -> StartPath.visibleTexts(setting).contains("初中数学知识树"));
        StartPath.tap(setting.findViewById(R.id.commit_btn));
        StartPath.idleUntil(setting::isFinishing);
        shadowOf(bank).receiveResult(asked[0].intent, Activity.RESULT_OK, null);
        StartPath.idleUntil(() -> StartPath.visibleTexts(bank).containsAll(List.of("初中数学知识树", "二次函数")));
    }

    /** A member picks the subject's textbook on the setting it asks for; a section of the textbook opens its
     * knowledge points, a point its questions and a question its analysis. */
    @Test
    public void questionBankGoesFromTextbookToQuestion() throws Exception {
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000003", "hfs333333", 1)).blockingFirst();
        StudentInfoSPCache.setGrade(9);
        ARouter.getInstance().build("/knowledge/SubjectKnowledgeActivity").withString("key_subject", "数学")
                .navigation(RuntimeEnvironment.getApplication());
        SubjectKnowledgeActivity bank = StartPath.open(StartPath.nextScreen());
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        StartPath.idleUntil(() -> (asked[0] = shadowOf(bank).getNextStartedActivityForResult()) != null // the bank's own start goes first
                && ExamQuestionSettingActivity.class.getName().equals(asked[0].intent.getComponent().getClassName()));
        ExamQuestionSettingActivity setting = StartPath.open(asked[0].intent);
        StartPath.idleUntil(() -> StartPath.visibleTexts(setting).contains("人教版"));
        StartPath.click(setting.getWindow().getDecorView(), "人教版");
        StartPath.tap(setting.findViewById(R.id.commit_btn));
        StartPath.idleUntil(setting::isFinishing);
        shadowOf(bank).receiveResult(asked[0].intent, Activity.RESULT_OK, null);
        StartPath.idleUntil(() -> StartPath.visibleTexts(bank).containsAll(List.of("人教版-九年级上册", "22.2 二次函数与一元二次方程")));
        StartPath.click(bank.getWindow().getDecorView(), "22.1 二次函数的图象和性质");
        StartPath.idleUntil(() -> StartPath.visibleTexts(bank).contains("1题"));
        KnowledgePointQuestionListActivity questions = StartPath.tapOpen(bank, "二次函数的图像与性质");
        StartPath.idleUntil(() -> StartPath.visibleTexts(questions).contains("共1道题"));
        StartPath.idleUntil(() -> { // the type filter opens once the point's filters have arrived
            StartPath.click(questions.getWindow().getDecorView(), "全部题型");
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        assertTrue(StartPath.visibleTexts(popup(), new ArrayList<>()).contains("选择题"));
        KnowledgePointQuestionDetailActivity detail = StartPath.tapOpen(questions, "第1题");
        StartPath.idleUntil(() -> StartPath.visibleTexts(detail).contains("二次函数的图像与性质")); // the analysis' knowledge point
        // the question's three knowledge chips each stand whole, on as many rows as they need
        StartPath.screenshot(detail, "question-detail-points");
        assertEquals(3, StartPath.wrappedWhole(detail.findViewById(R.id.knowledge_point_fbl)));
    }
}
