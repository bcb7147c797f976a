/*
 * Serializable holder for one student's subject analysis: overall grade and class rank band
 * strings, an overall beat rate, a list of per-subject entries and a separate table of string
 * rows. Both this class and its nested per-subject class only store and return values, with no
 * checks or derived fields, so unset floats read as 0 and unset strings and lists as null.
 */
package com.allalix.exam.subjectAnalysis.bean;

import java.io.Serializable;
import java.util.List;

public class ExamSubjectAnalysisItemData implements Serializable {
    private String gradeRankPart;
    private String classRankPart;
    private float beatRate;
    private List<ExamSubjectAnalysisItemScoreData> subjectList;

    /**
     * Table of string rows kept apart from subjectList; nothing here links its rows to the entries
     * of subjectList or keeps the two the same length.
     */
    private List<List<String>> subject;

    public String getGradeRankPart() {
        return gradeRankPart;
    }

    public void setGradeRankPart(String gradeRankPart) {
        this.gradeRankPart = gradeRankPart;
    }

    public String getClassRankPart() {
        return classRankPart;
    }

    public void setClassRankPart(String classRankPart) {
        this.classRankPart = classRankPart;
    }

    public float getBeatRate() {
        return beatRate;
    }

    public void setBeatRate(float beatRate) {
        this.beatRate = beatRate;
    }

    public List<ExamSubjectAnalysisItemScoreData> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<ExamSubjectAnalysisItemScoreData> subjectList) {
        this.subjectList = subjectList;
    }

    public List<List<String>> getSubject() {
        return subject;
    }

    public void setSubject(List<List<String>> subject) {
        this.subject = subject;
    }

    /**
     * One subject's entry, with the same rank band strings and beat rate as the outer class plus a
     * score, manfen and adv for that subject; it is nested static, so it can be built and
     * serialized without an outer instance.
     */
    public static class ExamSubjectAnalysisItemScoreData implements Serializable {
        private float score;
        private float manfen;
        private String subject;
        private float adv;
        private float beatRate;
        private String gradeRankPart;
        private String classRankPart;

        public String getClassRankPart() {
            return classRankPart;
        }

        public void setClassRankPart(String classRankPart) {
            this.classRankPart = classRankPart;
        }

        public String getGradeRankPart() {
            return gradeRankPart;
        }

        public void setGradeRankPart(String gradeRankPart) {
            this.gradeRankPart = gradeRankPart;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getManfen() {
            return manfen;
        }

        public void setManfen(float manfen) {
            this.manfen = manfen;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public float getAdv() {
            return adv;
        }

        public void setAdv(float adv) {
            this.adv = adv;
        }

        public float getBeatRate() {
            return beatRate;
        }

        public void setBeatRate(float beatRate) {
            this.beatRate = beatRate;
        }
    }

}
