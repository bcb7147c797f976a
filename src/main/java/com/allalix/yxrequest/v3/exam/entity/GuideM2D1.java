/*
 * Holds three figures as a Serializable bean with plain accessors: a best subject, a float
 * lost-score figure for it and a float raise. The same three fields also appear in GuideM1, but
 * nothing here links the two classes, so each must be filled separately.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;

public class GuideM2D1 implements Serializable{

    /**
     * bestSubject 最好科目
     * bestSubjectUnexpectLostScore 最好科目可预期失分
     * canRaiseScore 学得好可预期提升
     */

    private String bestSubject;
    private float bestSubjectUnexpectLostScore;
    private float canRaiseScore;

    public String getBestSubject() {
        return bestSubject;
    }

    public void setBestSubject(String bestSubject) {
        this.bestSubject = bestSubject;
    }

    public float getBestSubjectUnexpectLostScore() {
        return bestSubjectUnexpectLostScore;
    }

    public void setBestSubjectUnexpectLostScore(float bestSubjectUnexpectLostScore) {
        this.bestSubjectUnexpectLostScore = bestSubjectUnexpectLostScore;
    }

    public float getCanRaiseScore() {
        return canRaiseScore;
    }

    public void setCanRaiseScore(float canRaiseScore) {
        this.canRaiseScore = canRaiseScore;
    }
}
