package com.allalix.hfs.raise.timeline;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.PracticeQuestionActivity;
import com.allalix.hfs.raise.practice.activity.ExamQuestionDetailActivity;
import com.allalix.hfs.raise.practice.activity.KnowledgeDetailActivity;
import com.allalix.hfs.raise.timeline.activity.PkDetailActivity;
import com.allalix.hfs.raise.timeline.activity.PkPracticeQuestionActivity;
import com.allalix.hfs.raise.timeline.task.TimeLinePkTask;
import com.allalix.user.exchange.activity.CreditConsumeActivity;
import com.allalix.hfs.raise.timeline.activity.KnowledgeTimelineActivity;
import com.allalix.hfs.raise.timeline.activity.PkHistoryActivity;
import com.allalix.hfs.raise.timeline.activity.PkPracticeAnalysisActivity;
import com.allalix.hfs.raise.timeline.activity.PracticePkActivity;
import com.allalix.hfs.raise.timeline.activity.TeacherCoachReportActivity;
import com.allalix.hfs.raise.timeline.view.set.TimeLineSetActivity;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.raise.entity.pk.PkList;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The knowledge timeline by the practice place's route with its PK record, a knowledge point's page
 * and practice PKs: made by one student on sharing, joined by another from its shared page. */
public class KnowledgePkTest extends Screens {

    /** The maths timeline stands at the chapter reached in the student's textbook; the PK record's report lists the ended PKs,
     * an ended PK's report counts the student's answers and its analysis marks them. */
    @Test
    public void timelineShowsTextbookAndPkRecord() throws Exception {
        KnowledgeTimelineActivity timeline = route("/raise/timeline/KnoweledgeTimelineActivity");
        awaitText(timeline, "浙教版 八年级下册");
        awaitText(timeline, "第2章 一元二次方程");
        StartPath.click(timeline.getWindow().getDecorView(), "PK记录"); // the title bar's word
        PkHistoryActivity record = StartPath.open(StartPath.nextScreen());
        awaitText(record, "答对0题");
        assertFalse(StartPath.visibleTexts(record).contains("勾股定理")); // still open: no report yet
        StartPath.tap(record.findViewById(R.id.start_btn));
        TeacherCoachReportActivity report = StartPath.open(StartPath.nextScreen());
        awaitText(report, "共1题");
        List<String> counts = StartPath.visibleTexts(report); // of all, wrong, right, half right
        assertEquals(Arrays.asList("共1题", "1题", "0题", "0题"), counts.subList(counts.indexOf("共1题"), counts.indexOf("共1题") + 4));
        atPhoneSize(report);
        StartPath.click(report.getWindow().getDecorView(), "试题解析"); // the bottom bar's
        PkPracticeAnalysisActivity analysis = StartPath.open(next());
        awaitText(analysis, "1/1");
        assertTrue(StartPath.visibleTexts(analysis).containsAll(Arrays.asList("错误", "【解析】"))); // the student's B
    }

    /** The PK list of one knowledge point holds the student's PKs on it, not others' nor other points'. */
    @Test
    public void practicePkListsTheKnowledgePointsPks() throws Exception {
        PracticePkActivity pk = practicePk();
        StartPath.tap(pk.findViewById(R.id.rl_pk_list));
        awaitText(pk, "周明");
        assertFalse(StartPath.visibleTexts(pk).contains("吴越"));
        assertFalse(StartPath.visibleTexts(pk).contains("林小雨"));
    }

    /** Another textbook set from the timeline's book name starts that book's timeline at its beginning. */
    @Test
    public void textbookSetFromTheTimeline() throws Exception {
        KnowledgeTimelineActivity timeline = route("/raise/timeline/KnoweledgeTimelineActivity");
        awaitText(timeline, "浙教版 八年级下册");
        StartPath.click(timeline.getWindow().getDecorView(), "浙教版 八年级下册");
        TimeLineSetActivity set = Robolectric.buildActivity(TimeLineSetActivity.class,
                shadowOf(timeline).getNextStartedActivityForResult().intent).setup().get();
        awaitText(set, "人教版");
        StartPath.click(set.getWindow().getDecorView(), "人教版");
        awaitText(set, "八年级下册");
        StartPath.click(set.getWindow().getDecorView(), "八年级下册");
        StartPath.tap(set.findViewById(R.id.confirm));
        StartPath.idleUntil(set::isFinishing);
        KnowledgeTimeLine chosen = (KnowledgeTimeLine) shadowOf(set).getResultIntent().getSerializableExtra("timeline");
        assertEquals("第十六章 二次根式", chosen.getTimeline().get(chosen.getCurrentTimelineIndex()).getChapterName());
    }

    /** A knowledge card of the timeline opens the point's page: the student's mastery and its exam statistics (their
     * averages labelled), by a region picked. */
    @Test
    public void knowledgeCardOpensItsDetail() throws Exception {
        KnowledgeTimelineActivity timeline = timelineFromTheMainScreen("13800000001", "hfs123456");
        KnowledgeDetailActivity detail = StartPath.tapOpen(timeline, "一元二次方程");
        awaitText(detail, "开始练习");
        awaitText(detail, "9.8");
        List<String> texts = StartPath.visibleTexts(detail); // each average beside its label
        assertEquals(Arrays.asList("平均分值", "9.8", "平均占比", "6.5%"), texts.subList(texts.indexOf("9.8") - 1, texts.indexOf("9.8") + 3));
        assertEquals(1.5f, ((RatingBar) detail.findViewById(R.id.level)).getRating(), 0); // level 3 of 10, in stars
        assertTrue(detail.findViewById(R.id.need_up).isShown());
        // the help icons explain the mastery and the exam weight's importance
        int[] helps = {R.id.master_help, R.id.importance_help};
        String[] titles = {"知识点掌握度", "知识点重要度"};
        for (int i = 0; i < helps.length; i++) {
            StartPath.tap(detail.findViewById(helps[i]));
            View explained = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(StartPath.visibleTexts(explained, new ArrayList<>()).contains(titles[i]));
            StartPath.click(explained, "知道了");
        }
        StartPath.tap(detail.findViewById(R.id.region_select)); // the exam weight's region picker
        View regions = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_dialog_bottom);
        regions.measure(0, 0);
        regions.layout(0, 0, 1080, 1920); // sized by its rows' measured height, none under Robolectric
        StartPath.click(regions, "江苏");
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertEquals("江苏", ((TextView) detail.findViewById(R.id.curr_region)).getText().toString());
        atPhoneSize(detail);
        StartPath.tap(detail.findViewById(R.id.start_practise)); // no member: the practice is bought on the consume screen
        assertEquals(CreditConsumeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The point's 知识讲解 lists its video and explanation, and the video's cover plays the video; its 已考题目
     * lists the question of the student's exam on it, and the question opens with the student's answer. */
    @Test
    public void pointsExplanationAndTestedQuestion() throws Exception {
        KnowledgeDetailActivity detail = StartPath.tapOpen(timelineFromTheMainScreen("13800000001", "hfs123456"), "一元二次方程");
        awaitText(detail, "开始练习");
        StartPath.click(detail.getWindow().getDecorView(), "知识讲解");
        StartPath.slide(detail.findViewById(R.id.viewPager));
        awaitText(detail, "一元二次方程的概念");
        assertTrue(StartPath.visibleTexts(detail).containsAll(Arrays.asList("视频讲解", "一元二次方程的定义",
                "只含有一个未知数，并且未知数的最高次数是2的整式方程叫做一元二次方程，一般形式是ax²+bx+c=0（a≠0）。 ")));
        StartPath.tap(detail.findViewById(R.id.video_cover));
        VideoPlayActivity play = StartPath.open(next());
        StandardGSYVideoPlayer player = play.findViewById(R.id.video_player);
        StartPath.idleUntil(() -> "http://image-service.example/objects/hfs-video/9101.mp4".equals(player.url));
        StartPath.click(detail.getWindow().getDecorView(), "已考题目");
        StartPath.slide(detail.findViewById(R.id.viewPager));
        awaitText(detail, "期中2024");
        assertTrue(StartPath.visibleTexts(detail).contains("第12题"));
        StartPath.click(detail.getWindow().getDecorView(), "第12题");
        ExamQuestionDetailActivity question = StartPath.open(next());
        awaitText(question, "正确答案：B，你的答案：C，回答错误");
        assertTrue(StartPath.visibleTexts(question).contains("期中2024"));
    }

    /** A member (赵晨), from the main screen's 练习馆 and 同步学, starts the point's practice from its page; back on the
     * page, it offers to continue that practice. Answered and submitted, its report scores it, and the
     * timeline's 练习记录 lists it with its right answers. Answered wrong, the report names the point weak. */
    @Test
    public void memberStartsThePointsPractice() throws Exception {
        KnowledgeTimelineActivity timeline = timelineFromTheMainScreen("13800000003", "hfs333333");
        while (StartPath.nextScreen() != null) { }
        StartPath.click(timeline.getWindow().getDecorView(), "一元二次方程");
        ActivityController<KnowledgeDetailActivity> detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, next()).setup();
        awaitText(detail.get(), "开始练习");
        atPhoneSize(detail.get());
        StartPath.tap(detail.get().findViewById(R.id.start_practise));
        Intent practice = next();
        assertEquals(PracticeQuestionActivity.class.getName(), practice.getComponent().getClassName());
        detail.pause().resume();
        awaitText(detail.get(), "继续练习");

        PracticeQuestionActivity questions = StartPath.open(practice);
        awaitText(questions, "A.");
        StartPath.click(questions.getWindow().getDecorView(), "B."); // wrong
        StartPath.tap(questions.findViewById(R.id.title).findViewById(R.id.rightContainer));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        android.app.Activity report = StartPath.open(next());
        awaitText(report, "一元二次方程练习");
        awaitText(report, "共1题");
        List<String> counts = StartPath.visibleTexts(report); // of all, wrong, right, half right
        assertEquals(Arrays.asList("共1题", "1题", "0题", "0题"), counts.subList(counts.indexOf("共1题"), counts.indexOf("共1题") + 4));
        assertTrue(counts.contains("本次练习发现的薄弱知识点：一元二次方程，建议继续练习巩固。")); // from the answer
        android.app.Activity records = StartPath.tapOpen(timeline, R.id.practice_record_rl);
        awaitText(records, "一元二次方程");
        assertTrue(StartPath.visibleTexts(records).containsAll(Arrays.asList("共1题", "答对0题")));
    }

    /** A PK of the student's own list opens its detail: both sides ranked by right answers. */
    @Test
    public void myPkOpensItsDetail() throws Exception {
        KnowledgeTimelineActivity timeline = route("/raise/timeline/KnoweledgeTimelineActivity");
        awaitText(timeline, "浙教版 八年级下册");
        StartPath.click(timeline.getWindow().getDecorView(), "PK记录"); // the title bar's word
        PkHistoryActivity record = StartPath.open(StartPath.nextScreen());
        StartPath.tap(record.findViewById(R.id.tv_my_pk));
        awaitText(record, "周明");
        PkDetailActivity detail = StartPath.tapOpen(record, "周明");
        awaitText(detail, "目前参与人数：2");
        List<String> shown = StartPath.visibleTexts(detail);
        assertTrue(shown.indexOf("答对率：1/1") < shown.indexOf("答对率：0/1"));
    }

    /** PK with others: the PK is made only once a share channel is chosen, and its page offers to answer it;
     * one who is no member and has no ticket is refused by the server and sent to the consume screen. */
    @Test
    public void pkWithOthersMadeOnShare() throws Exception {
        PracticePkActivity pk = practicePk();
        StartPath.tap(pk.findViewById(R.id.btn_pk_share));
        TimeLinePkTask task = new TimeLinePkTask();
        assertNull(await(task.getPkDetail("pk905")).getData());
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        KnowledgeDetailActivity detail = StartPath.open(next());
        assertEquals("林小雨", await(task.getPkDetail("pk905")).getData().getOrganizer());
        awaitText(detail, "开始答题");
        atPhoneSize(detail);
        StartPath.tap(detail.findViewById(R.id.start_practise));
        assertEquals(CreditConsumeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(8701, await(task.joinPk("pk905")).getCode());
    }

    /** A member joins another student's PK from its shared page, answers and leaves: the PK's detail then
     * holds both students, the joiner's right answer counted. */
    @Test
    public void memberJoinsFromTheSharedPage() throws Exception {
        StartPath.signInAndOpen("13800000003", "hfs333333");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("url", "https://m.edu.example/synchronouspk.html?id=pk904&type=1")).setup().get();
        ((CommonJsInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME))
                .adJump("{\"isNew\":true,\"mode\":2,\"target\":\"2\",\"data\":{\"id\":\"pk904\",\"subject\":2,\"knowledgeId\":7101}}");
        KnowledgeDetailActivity detail = StartPath.open(StartPath.nextScreen());
        awaitText(detail, "开始答题");
        atPhoneSize(detail);
        StartPath.tap(detail.findViewById(R.id.start_practise));
        ActivityController<PkPracticeQuestionActivity> answering = Robolectric.buildActivity(PkPracticeQuestionActivity.class, next()).setup();
        awaitText(answering.get(), "A.");
        StartPath.click(answering.get().getWindow().getDecorView(), "A."); // a single choice goes on to the question list
        awaitText(StartPath.open(next()), "提交答案");
        answering.pause().resume(); // back from the list, the student leaves: leaving submits
        answering.get().onBackPressed();
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        StartPath.idleUntil(answering.get()::isFinishing);
        TimeLinePkTask task = new TimeLinePkTask();
        PkList.DetailsBean.ParticipatorsBean joiner = await(task.getPkDetail("pk904")).getData().getParticipators().get(1);
        assertEquals("赵晨", joiner.getName());
        assertEquals(1, joiner.getRightNum());
        assertFalse(await(task.joinPk("pk901")).isSuccess()); // ended
    }

    /** Lays the screen out at phone size again: awaitText lays it out 4000 high to read the whole page. */
    private static void atPhoneSize(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        return next[0];
    }

    /** Signs in as the student and goes from the main screen's 练习馆 and 同步学 to the knowledge timeline. */
    private static KnowledgeTimelineActivity timelineFromTheMainScreen(String account, String password) throws Exception {
        android.app.Activity main = StartPath.signInAndOpen(account, password);
        awaitText(main, "练习馆");
        android.app.Activity place = StartPath.tapOpen(main, "练习馆");
        awaitText(place, "同步学");
        KnowledgeTimelineActivity timeline = StartPath.tapOpen(place, "同步学");
        awaitText(timeline, "一元二次方程");
        return timeline;
    }

    /** The student signed in as the app signs in (nothing in the app opens the PK screen, so it is opened by its intent). */
    private static PracticePkActivity practicePk() throws Exception {
        StartPath.signInAndOpen("13800000001", "hfs123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticePkActivity.class)
                .putExtra(PracticePkActivity.SUBJECT, 2).putExtra(PracticePkActivity.KNOWLEDGE_ID, 7101L)
                .putExtra(PracticePkActivity.KNOWLEDGE_NAME, "一元二次方程");
        return Robolectric.buildActivity(PracticePkActivity.class, intent).setup().get();
    }
}
