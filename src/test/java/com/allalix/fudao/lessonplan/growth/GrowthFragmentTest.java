package com.allalix.fudao.lessonplan.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Issue 12 job 11: the growth page by its route shows the days and hours learned and, for the first grade, subject and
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
        assertEquals("[2 天, 2 小时, 0 小时, 联系老师, 初二, 数学, 上学期, 数学素养提升到80分, 离目标还有8分, 已提升到72分, 学习任务, 掌握一次函数与全等三角形, "
                + "离目标还有40%, 已完成60%, 数, 初二数学学习规划成长路径, 共购买规划课时包：2个, 初二, 上学期]", StartPath.visibleTexts(activity).toString());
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
    }
}
