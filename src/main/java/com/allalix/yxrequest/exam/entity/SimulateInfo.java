/*
 * Serializable holder for a simulation result: a count named left, share and purchase flags, a
 * float score, and class and grade ranks, each rank with its own int type code. setLeft, setShare
 * and setHasBought return this so they can be chained. The other setters return void, so a chain
 * has to end before them.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;

public class SimulateInfo implements Serializable{
    private int left;
    private boolean isShare;
    private boolean hasBought;
    private float score;
    private int classRank;
    private int gradeRank;
    private int classRankType;

    public int getLeft() {
        return left;
    }

    public SimulateInfo setLeft(int left) {
        this.left = left;
        return this;
    }

    public boolean isShare() {
        return isShare;
    }

    public SimulateInfo setShare(boolean share) {
        isShare = share;
        return this;
    }

    public boolean isHasBought() {
        return hasBought;
    }

    public SimulateInfo setHasBought(boolean hasBought) {
        this.hasBought = hasBought;
        return this;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getClassRank() {
        return classRank;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public int getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(int gradeRank) {
        this.gradeRank = gradeRank;
    }
    
    /**
     * Declared apart from the other fields, but it is read and written only through
     * getGradeRankType and setGradeRankType below, and it pairs with classRankType.
     */
    private int gradeRankType;


    public int getClassRankType() {
        return classRankType;
    }

    public void setClassRankType(int classRankType) {
        this.classRankType = classRankType;
    }

    public int getGradeRankType() {
        return gradeRankType;
    }

    public void setGradeRankType(int gradeRankType) {
        this.gradeRankType = gradeRankType;
    }
}
