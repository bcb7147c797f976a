/*
 * Carries usage counters from the profile endpoint: mock exams attended, wrong questions, weak
 * knowledge points, one-to-one papers and live courses. Each counter is a primitive int, so a key
 * missing from the response leaves it at 0 rather than null, and callers cannot tell a missing
 * value from a real zero.
 */
package com.allalix.yxrequest.userCenter.entity;

import java.io.Serializable;

public class MemberUseInfo implements Serializable {
    /**
     * 模拟考试总数
     */
    private int attendPaperCount;
    /**
     * 错题总数
     */
    private int wrongQuestionCount;
    /**
     * 薄弱知识点数
     */
    private int weakKnowledgeCount;

    /**
     * 考宝一对一试卷数
     */
    private int kbPaperCount;

    /**
     * 直播课课程数
     */
    private int liveCourseCount;

    public int getAttendPaperCount() {
        return attendPaperCount;
    }

    public void setAttendPaperCount(int attendPaperCount) {
        this.attendPaperCount = attendPaperCount;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public int getWeakKnowledgeCount() {
        return weakKnowledgeCount;
    }

    public void setWeakKnowledgeCount(int weakKnowledgeCount) {
        this.weakKnowledgeCount = weakKnowledgeCount;
    }

    public int getKbPaperCount() {
        return kbPaperCount;
    }

    public void setKbPaperCount(int kbPaperCount) {
        this.kbPaperCount = kbPaperCount;
    }

    public int getLiveCourseCount() {
        return liveCourseCount;
    }

    public void setLiveCourseCount(int liveCourseCount) {
        this.liveCourseCount = liveCourseCount;
    }
}
