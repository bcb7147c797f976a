/*
 * Holds one subject's plan figures, namely the subject code, a member count and a joined flag,
 * behind plain accessors.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;

public class ImprovePlan implements Serializable{
    /**
     * 科目
     */
    private int subject;//科目
    private int planMemberNum;//计划支持人数
    private boolean isJoined;//当前用户是否已经支持该科目的阅卷计划

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getPlanMemberNum() {
        return planMemberNum;
    }

    public void setPlanMemberNum(int planMemberNum) {
        this.planMemberNum = planMemberNum;
    }

    /**
     * The accessors are named isIsJoined and setIsJoined, so under JavaBeans naming the property
     * is isJoined, while SubjectPractice and SubjectOverView expose theirs as joined.
     */
    public boolean isIsJoined() {
        return isJoined;
    }

    public void setIsJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }
}
