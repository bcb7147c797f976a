/*
 * Groups one subject's practice counts, attempt and plan fields with its list of PractiseRecord
 * entries. Accessors copy values in and out, and some are named differently from the fields they
 * touch.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectPractice implements Serializable {
    private int subject; //        int     科目
    /**
     * finishedNum and unfinishedNum are set separately and are not recomputed from the practices
     * list.
     */
    private int finishedNum;//   int     完成的练习个数（全部科目累加）
    private int unfinishedNum;//int     未完成的练习个数（全部科目）
    /**
     * planedPracticeNum is reached only through setPlanedNum and getPlanedNum, so mapping by
     * accessor name sees planedNum rather than the field name.
     */
    private int planedPracticeNum;//  int 计划练习次数
    private int tryLeft;//     int     该科目是否还有练习次数
    private int planMemberNum;//      int     计划支持人数
    private boolean isJoined;//  boolean 当前用户是否已经支持该科目的阅卷计划
    /**
     * practices is reached through setList and getList, so its accessor-based property name is
     * list. The setter keeps the caller's list reference, and the field is null until it runs.
     */
    private List<PractiseRecord> practices;//练习列表

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public void setUnfinishedNum(int unfinishedNum) {
        this.unfinishedNum = unfinishedNum;
    }

    public void setPlanedNum(int planedPracticeNum) {
        this.planedPracticeNum = planedPracticeNum;
    }

    public void setTryLeft(int tryLeft) {
        this.tryLeft = tryLeft;
    }

    public void setPlanMemberNum(int planMemberNum) {
        this.planMemberNum = planMemberNum;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setList(List<PractiseRecord> practices) {
        this.practices = practices;
    }

    public int getSubject() {
        return subject;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public int getUnfinishedNum() {
        return unfinishedNum;
    }

    public int getPlanedNum() {
        return planedPracticeNum;
    }

    public int getTryLeft() {
        return tryLeft;
    }

    public int getPlanMemberNum() {
        return planMemberNum;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public List<PractiseRecord> getList() {
        return practices;
    }
}
