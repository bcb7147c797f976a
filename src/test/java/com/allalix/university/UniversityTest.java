package com.allalix.university;

import com.allalix.hfs.credit.Screens;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.university.activity.UniversityActivity;
import com.allalix.university.task.UniversityTask;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.college.CollegeService;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 11 job 3: target colleges from the mine tab's route, and the rules of adding and deleting targets. */
public class UniversityTest extends Screens {

    /** The target list shows the student's target college with the chance the latest exam (171/220) gives against its line. */
    @Test
    public void targetsShowChance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/university/activity/UniversityActivity").navigation(app);
        UniversityActivity activity = StartPath.open(StartPath.nextScreen());
        RecyclerView list = activity.findViewById(R.id.list_university);
        StartPath.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("浙江大学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_university_name)).getText().toString());
        assertEquals("84%", ((TextView) list.getChildAt(0).findViewById(R.id.tv_university_percent)).getText().toString());
    }

    /** A college is added once; deleting a college that is no target is refused. */
    @Test
    public void addAndDeleteRules() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline()); // the task hands results to the main thread
        UniversityTask task = new UniversityTask(ServiceCreator.create(CollegeService.class));
        assertTrue(task.submitCollegeChoice("c9002").blockingFirst().isSuccess());
        assertFalse(task.submitCollegeChoice("c9002").blockingFirst().isSuccess());
        assertEquals(2, task.fetchTargetColleges(null).blockingFirst().getData().size());
        assertTrue(task.fetchCollegeInfo("c9001").blockingFirst().isSuccess());
        assertFalse(task.fetchCollegeInfo("c9001").blockingFirst().isSuccess());
    }
}
