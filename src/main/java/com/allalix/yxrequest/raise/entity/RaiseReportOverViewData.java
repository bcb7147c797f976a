/*
 * Holds three summary counts, cuotiUsageCount, practiceQuestionCount and practiceKnowledgeCount,
 * each behind a plain getter and setter with no checks.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;

public class RaiseReportOverViewData implements Serializable {

    /**
     * All three start at 0 and are stored as given; none is derived from the others.
     */
    private int cuotiUsageCount;
    private int practiceQuestionCount;
    private int practiceKnowledgeCount;

    public void setCuotiUsageCount(int cuotiUsageCount) {
        this.cuotiUsageCount = cuotiUsageCount;
    }

    public void setPracticeQuestionCount(int practiceQuestionCount) {
        this.practiceQuestionCount = practiceQuestionCount;
    }

    public void setPracticeKnowledgeCount(int practiceKnowledgeCount) {
        this.practiceKnowledgeCount = practiceKnowledgeCount;
    }

    public int getCuotiUsageCount() {
        return cuotiUsageCount;
    }

    public int getPracticeQuestionCount() {
        return practiceQuestionCount;
    }

    public int getPracticeKnowledgeCount() {
        return practiceKnowledgeCount;
    }

}
