/*
 * Holds the same grade-rank figures as GuideM3D1, but with a worstSubject name in place of
 * bestSubject and no unexpectLost field. Its float fields are difference, contribution and
 * gradeDefeatRatio. Every member is a plain field with a getter and setter and no logic.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;

public class GuideM3D2 implements Serializable{

    /**
     * gradeRankPart : 文科前100
     * worstSubject : 语文
     * gradeRank : 1
     * difference : 37
     * contribution : 0.4
     * gradeRankType : 1
     * gradeDefeatRatio : 90.5
     */

    private String gradeRankPart;
    private String worstSubject;
    private int gradeRank;
    private float difference;
    private float contribution;
    /**
     * gradeRankType is a primitive int, so a record whose type was never set reads as 0 rather
     * than null. Callers cannot tell an unset type from a type of 0.
     */
    private int gradeRankType;
    private float gradeDefeatRatio;

    public String getGradeRankPart() {
        return gradeRankPart;
    }

    public void setGradeRankPart(String gradeRankPart) {
        this.gradeRankPart = gradeRankPart;
    }

    public String getWorstSubject() {
        return worstSubject;
    }

    public void setWorstSubject(String worstSubject) {
        this.worstSubject = worstSubject;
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
