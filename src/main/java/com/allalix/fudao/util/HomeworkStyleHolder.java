package com.allalix.fudao.util;

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask;

/** The kind of the homework being done (homework or stage evaluation), its deadline and the answer sheet's flags. */
public class HomeworkStyleHolder {
    public static AfterClassTask afterClassTask = AfterClassTask.HOMEWORK;
    public static long deadline;
    public static boolean firstFlag;
    public static boolean secondFlag;

    public static AfterClassTask getHomeworkStyle() {
        return afterClassTask;
    }

    public static void setAfterClassTask(AfterClassTask task) {
        afterClassTask = task;
    }

    public static void setDeadline(long time) {
        deadline = time;
    }

    public static void setSecondFlag(boolean flag) {
        secondFlag = flag;
    }
}
