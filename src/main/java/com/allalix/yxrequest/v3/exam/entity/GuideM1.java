/*
 * Holds a set of figures as a Serializable bean with plain accessors: a GradeRankClass, a paper
 * count, a best subject and a worst subject with one figure each, and a possible raise in score
 * and in rank. No value is computed here; each is stored exactly as the caller gives it.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.v3.enums.GradeRankClass;

import java.io.Serializable;

public class GuideM1 implements Serializable {

    private GradeRankClass gradeRankClass;

    /**
     * paperNum is a plain int. Nothing checks it against any papers, since this class holds no
     * paper list.
     */
    private int paperNum;
    private String bestSubject;
    /**
     * The score figures are floats and the count figures are ints. The best-subject and
     * worst-subject figures are set independently of each other.
     */
    private float bestSubjectUnexpectLostScore;
    private String worstSubject;
    private int worstSubjectExcellentQuestionNum;
    private float canRaiseScore;
    /**
     * canRaiseRank is independent of canRaiseScore here. Setting one leaves the other unchanged,
     * and both default to 0.
     */
    private int canRaiseRank;

    public GradeRankClass getGradeRankClass() {
        return gradeRankClass;
    }

    public void setGradeRankClass(GradeRankClass gradeRankClass) {
        this.gradeRankClass = gradeRankClass;
    }

    public int getPaperNum() {
        return paperNum;
    }

    public void setPaperNum(int paperNum) {
        this.paperNum = paperNum;
    }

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

    public String getWorstSubject() {
        return worstSubject;
    }

    public void setWorstSubject(String worstSubject) {
        this.worstSubject = worstSubject;
    }

    public int getWorstSubjectExcellentQuestionNum() {
        return worstSubjectExcellentQuestionNum;
    }

    public void setWorstSubjectExcellentQuestionNum(int worstSubjectExcellentQuestionNum) {
        this.worstSubjectExcellentQuestionNum = worstSubjectExcellentQuestionNum;
    }

    public float getCanRaiseScore() {
        return canRaiseScore;
    }

    public void setCanRaiseScore(float canRaiseScore) {
        this.canRaiseScore = canRaiseScore;
    }

    public int getCanRaiseRank() {
        return canRaiseRank;
    }

    public void setCanRaiseRank(int canRaiseRank) {
        this.canRaiseRank = canRaiseRank;
    }
}
