/*
 * Per-exam display flags for one exam, matched by examId from SchoolConfig. Each boolean accessor
 * compares its int field with show, which is 2, so a flag left at its default of 2 reads true and
 * any other value reads false; classRank and gradeRank are instead returned as raw ints defaulting
 * to 1. The class has no setters, so values change only through the field initializers or code
 * that writes the fields directly.
 */
package com.allalix.yxrequest.config.entity;

import java.io.Serializable;

public class ExamConfig implements Serializable {
    private String examId;  // 考试Id

    /**
     * Not compared with show: getClassRank and getGradeRank return these numbers as is, for
     * example 1 when the data leaves them out.
     */
    private int classRank = 1;
    private int gradeRank = 1;
    private int classAvg = 2;
    private int gradeAvg = 2;
    private int classDefeat = 2;
    private int gradeDefeat = 2;
    private int scoreStage = 2;
    private int examPK = 2;
    private int cross = 2;
    private int simulation = 2;
    private int gossipReport = 2;
    private int liankaoReport = 2;
    private int liankaoReportRank = 2;
    private int liankaoReportAvg = 2;
    private int liankaoReportMax = 2;
    private int liankaoReportStage = 2;
    private int xbAnswer = 2;
    private int paperInspection = 2;
    private int score = 2;
    // value a flag must equal to count as shown
    private int show = 2;

    public boolean isXbAnswer() {
        return xbAnswer == show;
    }

    /**
     * SchoolConfig compares this with a requested exam id; a null examId here never matches a
     * non-empty request.
     */
    public String getExamId() {
        return examId;
    }

    public int getClassRank() {
        return classRank;
    }

    public boolean isClassAvg() {
        return classAvg == show;
    }

    public boolean isClassDefeat() {
        return classDefeat == show;
    }

    public int getGradeRank() {
        return gradeRank;
    }

    public boolean isGradeAvg() {
        return gradeAvg == show;
    }

    public boolean isGradeDefeat() {
        return gradeDefeat == show;
    }

    public boolean isCross() {
        return cross == show;
    }

    public boolean isSimulation() {
        return simulation == show;
    }

    public boolean isExamPK() {
        return examPK == show;
    }

    public boolean isGossipReport() {
        return gossipReport == show;
    }

    public boolean isLiankaoReport() {
        return liankaoReport == show;
    }

    public boolean isLiankaoReportRank() {
        return liankaoReportRank == show;
    }

    public boolean isLiankaoReportAvg() {
        return liankaoReportAvg == show;
    }

    public boolean isLiankaoReportMax() {
        return liankaoReportMax == show;
    }

    public boolean isLiankaoReportStage() {
        return liankaoReportStage == show;
    }

    public boolean isScoreStage() {
        return scoreStage == show;
    }
    public boolean isScore() {
        return score == show;
    }

    public boolean isPaperInspection() {
        return paperInspection == show;
    }
}
