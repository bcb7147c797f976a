package com.allalix.university;

import com.allalix.hfs.credit.Screens;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.university.activity.UniversityActivity;
import com.allalix.university.fragment.TargetUniversityFragment;
import com.allalix.university.task.UniversityTask;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.college.CollegeService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Target colleges from the mine tab's route, and the rules of adding and deleting targets. */
public class UniversityTest extends Screens {

    /** The target list shows the student's target college with the chance the latest exam (171/220) gives against its line. */
    @Test
    public void targetsShowChance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/university/activity/UniversityActivity").navigation(app);
        UniversityActivity activity = StartPath.open(StartPath.nextScreen());
        RecyclerView list = activity.findViewById(R.id.list_university);
        awaitText(activity, "浙江大学"); // the list always has three rows, "add" rows until the targets' reply is in
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("浙江大学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_university_name)).getText().toString());
        assertEquals("84%", ((TextView) list.getChildAt(0).findViewById(R.id.tv_university_percent)).getText().toString());
    }

    /** From the mine tab's 目标大学, the forecast strip offers the newest of all the student's scored exams
     * (月考, 171), its arrow the earlier 期中考试 (186); 预测 opens the forecast for the score, exam type, region and exam, whose 说明 opens its introduction. */
    @Test
    public void forecastStripOffersTheExams() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(com.allalix.haofenshu.R.id.id_tab_bottom_my));
        Activity university = StartPath.tapOpen(main, com.allalix.haofenshu.R.id.my_university);
        awaitText(university, "171");
        StartPath.click(university.getWindow().getDecorView(), "预测");
        Intent forecast = StartPath.nextScreen();
        assertEquals("https://m.edu.example/v2/#/university/forecast/171/3/北京/e602", forecast.getStringExtra("url"));
        StartPath.tap(university.findViewById(R.id.iv_score_left_arrow));
        awaitText(university, "186");
        // the forecast's 说明 in its title bar opens the forecast's introduction
        Activity page = StartPath.open(forecast);
        awaitText(page, "高考预测");
        StartPath.click(page.getWindow().getDecorView(), "说明");
        Intent introduction = StartPath.nextScreen();
        assertEquals(WebViewActivity.class.getName(), introduction.getComponent().getClassName());
        assertEquals("https://m.edu.example/v2/#/university/introduction", introduction.getStringExtra("url"));
    }

    /** A college is added once; deleting a college that is no target is refused. */
    @Test
    public void addAndDeleteRules() throws Exception {
        UniversityTask task = new UniversityTask(ServiceCreator.create(CollegeService.class));
        assertTrue(await(task.submitCollegeChoice("c9002")).isSuccess());
        assertFalse(await(task.submitCollegeChoice("c9002")).isSuccess());
        assertEquals(2, await(task.fetchTargetColleges(null)).getData().size());
        assertTrue(await(task.fetchCollegeInfo("c9001")).isSuccess());
        assertFalse(await(task.fetchCollegeInfo("c9001")).isSuccess());
    }

    /** Two targets (the seed's and one 设为目标 adds) cancelled one after the other before the first reply is in: each reply takes its own row, so both go. */
    @Test
    public void twoTargetsCancelledBeforeTheReplies() throws Exception {
        Activity list = StartPath.tapOpen(route("/university/activity/UniversityActivity"), R.id.rl_university_seeall);
        awaitText(list, "设为目标");
        StartPath.click(list.getWindow().getDecorView(), "设为目标");
        ViewPager pager = list.findViewById(R.id.pager);
        pager.setCurrentItem(1); // swiped to the targets
        StartPath.slide(pager);
        RecyclerView targets = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TargetUniversityFragment).findFirst().get().getView().findViewById(R.id.lv_content);
        StartPath.idleUntil(() -> targets.getAdapter().getItemCount() == 2);
        awaitText(list, "杭州师范大学");
        StartPath.holdReplies(true);
        try {
            for (int row = 0; row < 2; row++) {
                StartPath.tap(targets.getChildAt(row).findViewById(R.id.tv_university_target_btn));
                StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
            }
            for (int i = 0; i < 10 && targets.getAdapter().getItemCount() == 2; i++) StartPath.letNextThrough(); // the first reply
        } finally {
            StartPath.holdReplies(false);
        }
        StartPath.awaitReplies();
        assertEquals(0, targets.getAdapter().getItemCount());
    }
}
