package com.allalix.exam.classCross;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.history.task.HistoryExamTask;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the class-cross screen, opened from an exam of the history list as the list's button does. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClassCrossActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void listsOtherClassesAndRecrossesAKeptRecord() throws Exception {
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
        io.reactivex.subscribers.TestSubscriber<com.allalix.networkmodule.request.YxHttpResult<HistoryExam>> history =
                new HistoryExamTask().getHistoryExamList(1, 1).test(); // replies come on the main thread
        idleUntil(() -> history.valueCount() > 0);
        HistoryExam.ListBean exam = history.values().get(0).getData().getList().get(0);

        ClassCrossActivity activity = Robolectric.buildActivity(ClassCrossActivity.class,
                new Intent(app, ClassCrossActivity.class).putExtra("extra_trend", exam)).setup().get();
        LinearLayout classes = activity.findViewById(R.id.ll_cross_classes);
        idleUntil(() -> classes.getChildCount() == 2);
        assertEquals("期中考试", ((TextView) activity.findViewById(R.id.tv_cross_exam)).getText().toString());
        assertEquals("初二(1)班", ((TextView) classes.getChildAt(0)).getText().toString());
        assertEquals("初二(2)班：第1名", ((TextView) classes.getChildAt(1)).getText().toString());

        classes.getChildAt(1).performClick();
        TextView result = activity.findViewById(R.id.tv_cross_result);
        idleUntil(() -> result.getText().length() > 0);
        assertEquals("初二(2)班：第1名", result.getText().toString());
    }
}
