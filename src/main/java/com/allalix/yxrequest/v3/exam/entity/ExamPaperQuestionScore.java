/*
 * Holds one question's results as a Serializable bean: questionId, questionName, manfen, myScore
 * and two averages, one for the same group and one for the school. The accessors only store and
 * return values. Nothing checks that myScore or either average lies between 0 and manfen.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;

/**
 * 各题得分情况
 */
public class ExamPaperQuestionScore implements Serializable {

    private String questionId;
    private String questionName;
    private float manfen;
    private float myScore;
    /**
     * Both averages are primitive floats that default to 0, so an unset average reads the same as
     * a real zero.
     */
    private float sameGroupAvgScore;
    private float schoolAvgScore;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public float getManfen() {
        return manfen;
    }

    public void setManfen(float manfen) {
        this.manfen = manfen;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    public float getSameGroupAvgScore() {
        return sameGroupAvgScore;
    }

    public void setSameGroupAvgScore(float sameGroupAvgScore) {
        this.sameGroupAvgScore = sameGroupAvgScore;
    }

    public float getSchoolAvgScore() {
        return schoolAvgScore;
    }

    public void setSchoolAvgScore(float schoolAvgScore) {
        this.schoolAvgScore = schoolAvgScore;
    }
}
