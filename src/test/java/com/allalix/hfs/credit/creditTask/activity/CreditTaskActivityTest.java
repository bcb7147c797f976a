package com.allalix.hfs.credit.creditTask.activity;

import com.allalix.exam.ExamTestApp;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Issue 7 job 1: the task centre by its route lists the student's tasks with their rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class) // until the app class is in the build
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreditTaskActivityTest {

    @Test
    public void taskCentreListsTasks() throws Exception {
        Screens.signIn();
        CreditTaskActivity tasks = Screens.route("/credit/CreditTaskActivity");
        Screens.awaitText(tasks, "设置头像");
        Screens.awaitText(tasks, "+30积分");
    }
}
