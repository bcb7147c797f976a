package com.allalix.hfs.credit.creditTask.activity;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;

/** Issue 7 job 1: the task centre by its route lists the student's tasks with their rewards. */
public class CreditTaskActivityTest extends Screens {

    @Test
    public void taskCentreListsTasks() throws Exception {
        CreditTaskActivity tasks = Screens.route("/credit/CreditTaskActivity");
        Screens.awaitText(tasks, "设置头像");
        Screens.awaitText(tasks, "+30积分");
    }
}
