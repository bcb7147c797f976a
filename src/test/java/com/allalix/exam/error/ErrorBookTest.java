package com.allalix.exam.error;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.R;
import com.allalix.exam.error.activity.ErrorGarbageActivity;
import com.allalix.exam.error.activity.ErrorItemDetailContainerActivity;
import com.allalix.exam.error.activity.ErrorItemListActivity;
import com.allalix.exam.error.activity.ErrorRemindActivity;
import com.allalix.exam.error.activity.ErrorSearchActivity;
import com.allalix.exam.error.activity.ErrorSettingActivity;
import com.allalix.exam.error.activity.ErrorSubjectListActivity;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.UserTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9 jobs 1, 2: the error book by its route, its item list's search and recycle bin, the reminder, item detail. */
public class ErrorBookTest extends Screens {

    /** The error book opens by its route and lists the student's subjects with wrong questions. */
    @Test
    public void subjectListShowsSubjects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/error/ErrorSubjectListActivity").navigation(app);
        Intent intent = StartPath.nextScreen();
        ErrorSubjectListActivity activity = Robolectric.buildActivity(ErrorSubjectListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_content);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(activity.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_subject_name);
        assertEquals("数学", first.getText().toString());
    }

    /** A mastered mark counts the question as finished; taking the mark back counts it out again. */
    @Test
    public void markAndUnmarkChangeTheFinishedCount() {
        ErrorTask task = new ErrorTask();
        assertTrue(task.markWrongItem("wq3101", "数学", 1).blockingFirst().isSuccess());
        assertEquals(2, task.getWrongItem("数学").blockingFirst().getData().getInfo().getFinish());
        assertTrue(task.markWrongItem("wq3103", "数学", 0).blockingFirst().isSuccess());
        assertEquals(1, task.getWrongItem("数学").blockingFirst().getData().getInfo().getFinish());
    }

    /** Job 2: an item's detail, opened as the item list opens it, pages the subject's questions not yet mastered. */
    @Test
    public void itemDetailPagesTheSubjectsQuestions() throws Exception {
        new ErrorTask().getWrongItem("数学").blockingFirst(); // the item list's load, into the store
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorItemDetailContainerActivity.class)
                .putExtra("extra_subject_name_key", "数学").putExtra("extra_question_id_key", "wq3101");
        ErrorItemDetailContainerActivity detail = Robolectric.buildActivity(ErrorItemDetailContainerActivity.class, intent).setup().get();
        shadowOf(detail.getMainLooper()).idle();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount()); // wq3103 is mastered already
        assertEquals("练习模式", ((TextView) detail.findViewById(R.id.tv_choice_type)).getText().toString());
    }

    /** Job 1: the item list's search offers the subject's exams; one whose questions are all mastered lists none, the recycle bin holds them. */
    @Test
    public void searchByExamAndRecycleBin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ErrorTask().listWrongSubjects().blockingFirst(); // as the subject list does, into the store the search reads
        ErrorItemListActivity list = Robolectric.buildActivity(ErrorItemListActivity.class,
                new Intent(app, ErrorItemListActivity.class).putExtra("extra_subject_name", "数学")).setup().get();
        RecyclerView items = list.findViewById(R.id.lv_content);
        StartPath.idleUntil(() -> items.getAdapter().getItemCount() == 2);
        list.findViewById(R.id.error_search_iv).performClick();
        Intent searchIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ErrorSearchActivity search = Robolectric.buildActivity(ErrorSearchActivity.class, searchIntent).setup().get();
        search.findViewById(R.id.select_exam_rb).performClick();
        RecyclerView exams = search.findViewById(R.id.result_recycler_view);
        exams.measure(0, 0);
        exams.layout(0, 0, 1080, 1920);
        assertEquals(2, exams.getAdapter().getItemCount());
        TextView first = exams.getChildAt(0).findViewById(R.id.name_tv);
        assertTrue(first.getText().toString(), first.getText().toString().endsWith("2024-05-23")); // newest first
        exams.getChildAt(0).findViewById(R.id.content_rl).performClick(); // 五月月考: wq3103, mastered
        shadowOf(list).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(0, items.getAdapter().getItemCount());

        list.findViewById(R.id.error_recycle_iv).performClick();
        ErrorGarbageActivity bin = StartPath.open(StartPath.nextScreen());
        assertEquals(1, ((RecyclerView) bin.findViewById(R.id.lv_content)).getAdapter().getItemCount());
    }

    /** Job 1: the review reminder set for 19:30 on the improve plan's settings screen rings by an alarm that opens the reminder screen then. */
    @Test
    public void reminderSetOnItsScreenOpensAtItsTime() throws Exception {
        new UserTask().login("13800000001", "hfs123456", 1).blockingFirst();
        HfsApp.setIsLogin(true); // as the sign-in screen does: the reminder is set only for a signed-in account
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/raise/MentionFenActivity").navigation(app);
        StartPath.open(StartPath.nextScreen()).findViewById(R.id.rl_ctbfxjh_btn).performClick();
        ErrorSettingActivity setting = StartPath.open(StartPath.nextScreen());
        ((RadioGroup) setting.findViewById(R.id.rg_remind_cycle)).check(R.id.rb_remind_daily);
        TimePicker time = setting.findViewById(R.id.tp_remind_time);
        time.setCurrentHour(19);
        time.setCurrentMinute(30);
        setting.findViewById(R.id.btn_save).performClick();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        ErrorRemindActivity remind = StartPath.open(fired);
        assertEquals("19:30", ((TextView) remind.findViewById(R.id.tv_time)).getText().toString());
    }
}
