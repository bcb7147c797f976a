/*
 * Holds report summary figures as a Serializable bean with plain accessors: class and grade
 * highest scores, an excellent rate, a pass rate, and a list of strings in improveClass.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;
import java.util.List;

public class GossipReportsOverview implements Serializable {

    private float classHighestScore;
    private float gradeHighestScore;
    /**
     * Both rates are plain floats and this class fixes no scale, so 0 means either a real zero or
     * an unset value.
     */
    private float excellentRate;
    private float passRate;
    /**
     * The setter keeps the given list reference, so the list is shared with the caller.
     */
    private List<String> improveClass;

    public float getClassHighestScore() {
        return classHighestScore;
    }

    public void setClassHighestScore(float classHighestScore) {
        this.classHighestScore = classHighestScore;
    }

    public float getGradeHighestScore() {
        return gradeHighestScore;
    }

    public void setGradeHighestScore(float gradeHighestScore) {
        this.gradeHighestScore = gradeHighestScore;
    }

    public float getExcellentRate() {
        return excellentRate;
    }

    public void setExcellentRate(float excellentRate) {
        this.excellentRate = excellentRate;
    }

    public float getPassRate() {
        return passRate;
    }

    public void setPassRate(float passRate) {
        this.passRate = passRate;
    }

    public List<String> getImproveClass() {
        return improveClass;
    }

    public void setImproveClass(List<String> improveClass) {
        this.improveClass = improveClass;
    }
}
