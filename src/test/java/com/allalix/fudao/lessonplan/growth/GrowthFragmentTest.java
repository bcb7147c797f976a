package com.allalix.fudao.lessonplan.growth;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 12 job 11: the growth page by its route shows the days and hours learned and, for the first grade, subject and
 * semester the student's plans cover, the plan's goals and packages, from the stand-in server. */
public class GrowthFragmentTest extends Screens {

    @Test
    public void showsTimeLearnedAndThePlanOfTheFirstFilter() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fd_lesson/GrowthFragment").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitText(activity, "初二数学学习规划成长路径");
        // days and hours learned in all and in the last week; the first grade, subject and semester; the plan's goals and packages
        assertEquals("[2 天, 2 小时, 0 小时, 联系老师, 初二, 数学, 上学期, 数学素养提升到80分, 离目标还有8分, 已提升到72分, 学习任务, 掌握一次函数与全等三角形, "
                + "离目标还有40%, 已完成60%, 数, 初二数学学习规划成长路径, 共购买规划课时包：2个, 初二, 上学期]", StartPath.visibleTexts(activity).toString());
    }
}
