package com.allalix.fudao.lessonplan.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The growth page by its route shows the days and hours learned and, for the first grade, subject and
 * semester the student's plans cover, the plan's goals and packages, from the stand-in server. */
public class GrowthFragmentTest extends Screens {

    private static FragmentActivity open() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fd_lesson/GrowthFragment").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitText(activity, "初二数学学习规划成长路径");
        return activity;
    }

    @Test
    public void showsTimeLearnedAndThePlanOfTheFirstFilter() throws Exception {
        FragmentActivity activity = open();
        // days and hours learned in all and in the last week; the first grade, subject and semester; the plan's goals and packages
        assertEquals("[4 天, 3.5 小时, 0 小时, 联系老师, 初二, 数学, 上学期, 数学素养提升到80分, 离目标还有8分, 已提升到72分, 学习任务, 掌握一次函数与全等三角形, "
                + "离目标还有40%, 已完成60%, 数, 初二数学学习规划成长路径, 共购买规划课时包：2个, 初二, 上学期, 查看详情, 购买记录]", StartPath.visibleTexts(activity).toString());
    }

    @Test
    public void pickingAnotherSubjectShowsThatSubjectsPlan() throws Exception {
        FragmentActivity activity = open();
        StartPath.click(activity.getWindow().getDecorView(), "数学");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        pop.layout(0, 0, 720, pop.getMeasuredHeight());
        StartPath.click(pop, "英语");
        awaitText(activity, "掌握一般过去时");
        List<String> texts = StartPath.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("初二", "英语", "上学期", "英语素养提升到70分", "英语-初二学习记录内容")));
        assertFalse(texts.contains("掌握一次函数与全等三角形"));
        // a plan with no planning packages has the standard row: it opens the record of what was learnt
        StartPath.tap(activity.findViewById(R.id.standardLayout));
        Activity record = StartPath.open(StartPath.nextScreen());
        awaitText(record, "八年级上册");
        assertEquals("[英, 英语初二学习记录内容, 已学课时：3课时, 八年级上册]", StartPath.visibleTexts(record).toString());
    }

    /** The plan's row opens its study plan (the knowledge tree with the progress of its points); its two goals open the learning
     * goal (points mastered, learning, not learnt) and the subject goal (ability scores at the start, now and aimed at). */
    @Test
    public void thePlanAndItsGoalsOpenTheirScreens() throws Exception {
        FragmentActivity growth = open();
        StartPath.tap(growth.findViewById(R.id.teachingLayout));
        Activity plan = StartPath.open(StartPath.nextScreen());
        awaitText(plan, "八年级上册");
        StartPath.click(plan.getWindow().getDecorView(), "八年级上册");
        awaitText(plan, "（已学3/6课时）");
        List<String> texts = StartPath.visibleTexts(plan);
        assertEquals("[初二数学学习规划成长路径, 初二, 上学期, 共购买规划课时包：2个, 八年级上册, 01, 一次函数]", texts.subList(1, 8).toString());
        StartPath.tap(growth.findViewById(R.id.studyAimLayout));
        Activity goal = StartPath.open(StartPath.nextScreen());
        awaitText(goal, "10个");
        assertTrue(StartPath.visibleTexts(goal).containsAll(Arrays.asList("你的目标已经完成了80%, 加油", "8个", "掌握一次函数与全等三角形", "已掌握", "变量与函数")));
        // 已掌握's eight points each stand whole, on as many rows as they need
        StartPath.screenshot(goal, "learning-goal-points");
        assertEquals(8, StartPath.wrappedWhole(goal.findViewById(R.id.flexBox)));
        StartPath.tap(growth.findViewById(R.id.literacyAimLayout));
        Activity subject = StartPath.open(StartPath.nextScreen());
        awaitText(subject, "66分");
        assertEquals("[数学素养提升到80分, 六项能力, 55分, 66分, 75分, 你的目标已经完成55%，加油！, 去提升]", StartPath.visibleTexts(subject).toString());
    }

    /** The plan row's record lists the plan packages bought, each unfolding the packages it holds; the subject goal's "去提升"
     * lists the lessons and homework that raised the abilities, each with the ability it brought. */
    @Test
    public void thePurchasesAndTheAbilityRecordsOpen() throws Exception {
        FragmentActivity growth = open();
        StartPath.tap(growth.findViewById(R.id.recordBtn));
        Activity record = StartPath.open(StartPath.nextScreen());
        awaitText(record, "初二数学同步规划课时包");
        StartPath.click(record.getWindow().getDecorView(), "查看课时包");
        awaitText(record, "全等三角形专题");
        List<String> texts = StartPath.visibleTexts(record);
        assertEquals("[查看课时包, 初二数学同步规划课时包, 40课时]", texts.subList(0, 3).toString());
        assertEquals("[一次函数专题, 24课时, 全等三角形专题, 16课时]", texts.subList(4, 8).toString());
        StartPath.tap(growth.findViewById(R.id.literacyAimLayout));
        Activity subject = StartPath.open(StartPath.nextScreen());
        Activity improve = StartPath.tapOpen(subject, "去提升");
        awaitText(improve, "能力值0.5");
        texts = StartPath.visibleTexts(improve);
        assertEquals("当前素养提升值：3", texts.get(0));
        assertEquals("[课堂, 能力值2.5, 作业, 能力值0.5]", Arrays.asList(texts.get(1), texts.get(3), texts.get(4), texts.get(6)).toString());
    }
}
