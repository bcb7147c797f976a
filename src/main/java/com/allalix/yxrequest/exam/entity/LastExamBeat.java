/*
 * Carries the payload of getLastExamDefeatRatio: a mock flag plus one entry per subject. Each
 * subject entry holds a name, a rank part, a defeat ratio, a weakness flag and a list of
 * ComparisonBean. Each ComparisonBean pairs a study level with its own ratio and rank part.
 * ComparisonBean is declared beside SubjectsBean instead of inside it and is reached through
 * SubjectsBean's comparison list.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;
import java.util.List;

public class LastExamBeat implements Serializable {

    private boolean isMock;
    private List<SubjectsBean> subjects;

    public boolean isIsMock() {
        return isMock;
    }

    public void setIsMock(boolean isMock) {
        this.isMock = isMock;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public static class SubjectsBean implements Serializable {

        private String subject;
        private String gradeRankPart;
        /**
         * These ratios are doubles, while CrossRecord uses a float. No range is enforced, so
         * whatever the response holds comes back unchanged.
         */
        private double gradeDefeatRatio;
        private boolean isWeakness;
        /**
         * Null until set; the getter returns the stored list itself, not a copy.
         */
        private List<ComparisonBean> comparison;

        public String getGradeRankPart() {
            return gradeRankPart;
        }

        public void setGradeRankPart(String gradeRankPart) {
            this.gradeRankPart = gradeRankPart;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public double getGradeDefeatRatio() {
            return gradeDefeatRatio;
        }

        public void setGradeDefeatRatio(double gradeDefeatRatio) {
            this.gradeDefeatRatio = gradeDefeatRatio;
        }

        public boolean isIsWeakness() {
            return isWeakness;
        }

        public void setIsWeakness(boolean isWeakness) {
            this.isWeakness = isWeakness;
        }

        public List<ComparisonBean> getComparison() {
            return comparison;
        }

        public void setComparison(List<ComparisonBean> comparison) {
            this.comparison = comparison;
        }
    }

    /**
     * Static nested class, so instances need no enclosing LastExamBeat or SubjectsBean.
     */
    public static class ComparisonBean implements Serializable {

        /**
         * 学习水平
         */
        private int studyLevel;
        private double gradeDefeatRatio;
        private String gradeRankPart;

        public String getGradeRankPart() {
            return gradeRankPart;
        }

        public void setGradeRankPart(String gradeRankPart) {
            this.gradeRankPart = gradeRankPart;
        }

        public int getStudyLevel() {
            return studyLevel;
        }

        public void setStudyLevel(int studyLevel) {
            this.studyLevel = studyLevel;
        }

        public double getGradeDefeatRatio() {
            return gradeDefeatRatio;
        }

        public void setGradeDefeatRatio(double gradeDefeatRatio) {
            this.gradeDefeatRatio = gradeDefeatRatio;
        }

    }
}
