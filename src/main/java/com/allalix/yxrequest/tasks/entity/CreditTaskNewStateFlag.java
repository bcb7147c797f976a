/*
 * Holds two marker keys from the new-tasks-flag endpoint, one for the day's tasks and one for the
 * weekly set.
 */
package com.allalix.yxrequest.tasks.entity;

import java.io.Serializable;

public class CreditTaskNewStateFlag implements Serializable {

    /**
     *  newTasksKey (string, optional): 当日任务的标记key ,
     *  weekTasksKey (string, optional): 周生涯的标记key
     */

    private String newTasksKey;

    /**
     * Either key is null when never set, so comparisons must not call methods on it directly.
     */
    private String weekTasksKey;

    public String getNewTasksKey() {
        return newTasksKey;
    }

    public void setNewTasksKey(String newTasksKey) {
        this.newTasksKey = newTasksKey;
    }

    public String getWeekTasksKey() {
        return weekTasksKey;
    }

    public void setWeekTasksKey(String weekTasksKey) {
        this.weekTasksKey = weekTasksKey;
    }
}
