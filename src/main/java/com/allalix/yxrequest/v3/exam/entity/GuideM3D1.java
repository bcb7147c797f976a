/*
 * Holds one set of grade-rank figures for a single subject, named in bestSubject. The fields are a
 * rank, a rank-part label, a rank type, a defeat ratio and three float measures, each with a plain
 * getter and setter. No method checks or derives anything, so each value is kept exactly as set.
 * Unset numbers read as 0 and unset strings as null.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String or a primitive, so an instance serializes
 * with no further types involved.
 */
public class GuideM3D1 implements Serializable{

    /**
     * gradeRankPart : 文科前100
     * bestSubject : 英语
     * gradeRank : 2
     * difference : 32
     * contribution : 0.6
     * unexpectLost : 5.6
     * gradeRankType : 1
     * gradeDefeatRatio : 90.5
     */

    private String gradeRankPart;
    private String bestSubject;
    private int gradeRank;
    /**
     * difference, contribution, unexpectLost and gradeDefeatRatio are floats, so fractional values
     * such as 0.6 or 90.5 keep their fraction. gradeRank and gradeRankType are ints and hold whole
     * numbers only.
     */
    private float difference;
    private float contribution;
    private float unexpectLost;
    private int gradeRankType;
    private float gradeDefeatRatio;

    public String getGradeRankPart() {
        return gradeRankPart;
    }

    public void setGradeRankPart(String gradeRankPart) {
        this.gradeRankPart = gradeRankPart;
    }

    public String getBestSubject() {
        return bestSubject;
    }

    public void setBestSubject(String bestSubject) {
        this.bestSubject = bestSubject;
    }

    public int getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(int gradeRank) {
        this.gradeRank = gradeRank;
    }

    public float getDifference() {
        return difference;
    }

    public void setDifference(float difference) {
        this.difference = difference;
    }

    public float getContribution() {
        return contribution;
    }

    public void setContribution(float contribution) {
        this.contribution = contribution;
    }

    public float getUnexpectLost() {
        return unexpectLost;
    }

    public void setUnexpectLost(float unexpectLost) {
        this.unexpectLost = unexpectLost;
    }

    public int getGradeRankType() {
        return gradeRankType;
    }

    public void setGradeRankType(int gradeRankType) {
        this.gradeRankType = gradeRankType;
    }

    public float getGradeDefeatRatio() {
        return gradeDefeatRatio;
    }

    public void setGradeDefeatRatio(float gradeDefeatRatio) {
        this.gradeDefeatRatio = gradeDefeatRatio;
    }
}
