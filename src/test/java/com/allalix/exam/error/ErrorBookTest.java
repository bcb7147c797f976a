package com.allalix.exam.error;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamTestApp;
import com.allalix.exam.R;
import com.allalix.exam.error.activity.ErrorItemDetailContainerActivity;
import com.allalix.exam.error.activity.ErrorSubjectListActivity;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9 job 1: the error book's subject list by its route, and the marking rules behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ErrorBookTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void signIn() throws Exception {
        StubServer.reset();
        ARouter.init(RuntimeEnvironment.getApplication());
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
    }

    /** The error book opens by its route and lists the student's subjects with wrong questions. */
    @Test
    public void subjectListShowsSubjects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/error/ErrorSubjectListActivity").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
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
}
