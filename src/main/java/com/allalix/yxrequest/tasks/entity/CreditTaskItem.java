/*
 * Holds one credit task from the task list. It carries the task's identity and name, its point
 * value, required and completed stage counts, claim status, a jump code choosing where the client
 * navigates, and type, total and progress counters.
 */
package com.allalix.yxrequest.tasks.entity;

import java.io.Serializable;

public class CreditTaskItem implements Serializable {

    /**
     * id (string, optional): 任务Id,
     * taskName (string, optional): 任务名称,
     * cyclicEndTime (string, optional),
     * pointNumber (integer, optional): 积分值,
     * taskStageCount (integer, optional): 任务周期,
     * doneStageCount (integer, optional): 今日完成任务次数,
     * receivedStatus (integer, optional): 任务领取状态：0:未完成，未领取，1:已完成，未领取，2: 已完成，已领取 ,
     * jumpCode (integer, optional): 截图4:打开教师端截图界面，登录教师帐号 7:打开成绩页，切换到上次考试5:作业详情 6:报告 1:签到 2:周周测 3:学情 8:同步校讯通 9:生涯互动 10:完善专业信息
     */


    private String id;

    private String taskName;

    /**
     * This is kept as the raw string from the response; nothing here parses it into a time.
     */
    private String cyclicEndTime;

    /**
     * This is a whole number of points; no fractional credit can be represented.
     */
    private int pointNumber;

    private int taskStageCount;

    private int doneStageCount;

    /**
     * An unset int stays 0, which reads the same as status 0, the not-completed, not-claimed state
     * in the documented codes.
     */
    private int receivedStatus;

    /**
     * This is also 0 when unset, and 0 is not among the documented jump codes, so code that
     * switches on this value needs a default branch.
     */
    private int jumpCode;

    /**
     * taskType, total and progress are not covered by the documentation block above. They are
     * plain ints that keep 0 when never set, and this class gives them no further meaning.
     */
    private int taskType;

    private int total;

    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCyclicEndTime() {
        return cyclicEndTime;
    }

    public void setCyclicEndTime(String cyclicEndTime) {
        this.cyclicEndTime = cyclicEndTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public int getTaskStageCount() {
        return taskStageCount;
    }

    public void setTaskStageCount(int taskStageCount) {
        this.taskStageCount = taskStageCount;
    }

    public int getDoneStageCount() {
        return doneStageCount;
    }

    public void setDoneStageCount(int doneStageCount) {
        this.doneStageCount = doneStageCount;
    }

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public int getJumpCode() {
        return jumpCode;
    }

    public void setJumpCode(int jumpCode) {
        this.jumpCode = jumpCode;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
