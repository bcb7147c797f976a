package com.allalix.fudao.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.homework.R;
import com.allalix.fudao.homework.list.UnfinishedHomeworkListFragment;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask;
import com.allalix.hfs.credit.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** A tutoring homework push opens the homework list: the student's unmarked homework, each opening its screen; doing one. */
public class HomeworkListActivityTest extends Screens {

    static void signInToTutoring() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
    }

    /** Opens the list as the homework push does and taps the named homework's button: the screen it starts. */
    static Intent tapInList(String name) throws Exception {
        signInToTutoring();
        HomeworkListActivity list = route("/fd_homework/homeworkListActivity");
        awaitText(list, name);
        return tapRow(list, name, R.id.operateBtn);
    }

    /** Opens the list as the homework push does, switches to the finished homework and taps the named homework's button. */
    static Intent tapInFinished(String name) throws Exception {
        signInToTutoring();
        HomeworkListActivity list = route("/fd_homework/homeworkListActivity");
        StartPath.click(list.getWindow().getDecorView(), "已完成");
        StartPath.slide(list.findViewById(R.id.homeworkVp));
        awaitText(list, name);
        return tapRow(list, name, R.id.operateBtn);
    }

    /** Taps the button of the list row that shows this name: the screen it starts. */
    static Intent tapRow(Activity a, String name, int button) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.findViewById(button) == null) row = (View) row.getParent();
        StartPath.tap(row.findViewById(button));
        return StartPath.nextScreen();
    }

    @Test
    public void homeworkPushListsTheStudentsUnmarkedHomework() throws Exception {
        signInToTutoring();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"target\":1,\"data\":{\"page\":10002,\"homeworkId\":\"hw1\"}}"));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null
                && next[0].getComponent().getClassName().equals(HomeworkListActivity.class.getName()));
        HomeworkListActivity list = StartPath.open(next[0]);
        awaitText(list, "有理数运算练习");
        Fragment unmarked = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (f instanceof UnfinishedHomeworkListFragment) unmarked = f;
        List<String> texts = StartPath.visibleTexts(unmarked.getView(), new ArrayList<>());
        // to do, answered but not yet marked, and past its deadline unanswered; the marked one and another student's are not here
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("一次函数课后作业", "共2题", "做作业", "全等三角形课后作业", "未批改", "有理数运算练习")));
        assertFalse(texts.toString(), texts.contains("一般过去时练习") || texts.contains("初一英语单词默写"));
        // an unmarked one opens its report, one to do the homework itself
        StartPath.click(list.getWindow().getDecorView(), "未批改");
        assertEquals(HomeworkReportActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
        StartPath.click(list.getWindow().getDecorView(), "做作业");
        Intent doIt = StartPath.nextScreen();
        assertEquals(DoHomeworkActivity.class.getName(), doIt.getComponent().getClassName());
        assertEquals("hw1", doIt.getStringExtra("homeworkId"));
        // doing it: its two questions, a choice and one answered by photo
        DoHomeworkActivity doing = StartPath.open(doIt);
        awaitText(doing, "/2");
        List<String> doingTexts = StartPath.visibleTexts(doing);
        assertTrue(doingTexts.toString(), doingTexts.containsAll(Arrays.asList("一次函数课后作业", "1", "A：", "D：", "拍照上传答案")));
        questionPicture(doing);
    }

    /** A homework past its deadline, unanswered, opens its six questions, each drawn with its picture. */
    @Test
    public void aHomeworkPastItsDeadlineOpensItsSixQuestions() throws Exception {
        DoHomeworkActivity doing = StartPath.open(tapInList("有理数运算练习"));
        awaitText(doing, "/6");
        questionPicture(doing);
        StartPath.screenshot(doing, "homework-hw4");
    }

    /** The shown question's picture, drawn (the stand-in's stored object has come) above its options. */
    static void questionPicture(DoHomeworkActivity doing) throws Exception {
        View root = doing.getWindow().getDecorView();
        ImageView[] shown = new ImageView[1];
        StartPath.idleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            return (shown[0] = picture(root)) != null;
        });
        Rect picture = new Rect(), option = new Rect();
        shown[0].getGlobalVisibleRect(picture);
        ArrayList<View> a = new ArrayList<>();
        root.findViewsWithText(a, "A：", View.FIND_VIEWS_WITH_TEXT);
        for (View v : a) if (v.isShown() && v.getGlobalVisibleRect(option)) assertTrue(picture + " over " + option, picture.bottom <= option.top);
    }

    private static ImageView picture(View v) {
        if (v.getId() == R.id.stemIv && v.isShown() && v.getGlobalVisibleRect(new Rect()) && v.getHeight() > 0
                && ((ImageView) v).getDrawable() != null && ((ImageView) v).getDrawable().getIntrinsicWidth() > 0) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = picture(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The student leaves a homework for another app and comes back; the time away is not counted as time doing it. */
    @Test
    public void timeAwayFromAHomeworkIsNotCountedAsDoingIt() throws Exception {
        Intent doIt = tapInList("一次函数课后作业");
        long opened = System.currentTimeMillis();
        ActivityController<DoHomeworkActivity> doing = Robolectric.buildActivity(DoHomeworkActivity.class, doIt).setup();
        awaitText(doing.get(), "/2");
        onlyTimeInSightIsCounted(doing, opened, 3); // LearnType.ACK_HOMEWORK
    }

    /** The screen goes out of sight for six seconds, shows again and is left: the learning time it reported (of this LearnType) is
     * no more than the time it was in sight, give or take the timer's whole seconds. */
    static void onlyTimeInSightIsCounted(ActivityController<? extends Activity> screen, long opened, int learnType) throws Exception {
        screen.pause().stop();
        long away = System.currentTimeMillis();
        Thread.sleep(6000);
        long back = System.currentTimeMillis();
        screen.restart().start().resume();
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        long inSight = away - opened + System.currentTimeMillis() - back;
        long[] counted = {-1};
        StartPath.idleUntil(() -> {
            for (JsonElement e : JsonParser.parseString(StubServer.stored("fudaoLearningInfo")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("type").getAsInt() == learnType) counted[0] = o.get("duration").getAsLong();
            }
            return counted[0] >= 0;
        });
        assertTrue(counted[0] + " ms counted, " + inSight + " ms in sight", counted[0] < inSight + 3000);
    }

    @Test
    public void choosingAnAnswerToASingleChoiceQuestionMovesOnToTheNext() throws Exception {
        signInToTutoring();
        DoHomeworkActivity doing = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), DoHomeworkActivity.class)
                .putExtra("homeworkId", "hw1").putExtra("homeworkName", "一次函数课后作业").putExtra("homeworkType", AfterClassTask.HOMEWORK));
        awaitText(doing, "A：");
        ViewPager pager = doing.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        StartPath.click(doing.getWindow().getDecorView(), "B：");
        StartPath.idleUntil(() -> pager.getCurrentItem() == 1);
    }
}
