/*
 * Holds the result that postComparison returns: one overall entry, one entry per subject, and a
 * count. The overall and per-subject classes carry the same myRatio, targetRatio and result fields
 * but are separate types, so the overall entry has no subject name. Every class here only stores
 * and returns what it is given, and all are Serializable, nested classes included.
 */
package com.allalix.yxrequest.exam.entity;

import java.io.Serializable;
import java.util.List;

public class Comparison implements Serializable {

    private AllSubjectBean allSubject;
    /**
     * As a primitive int this reads 0 when never set, so an absent value cannot be told apart from
     * a real count of 0.
     */
    private int left;//剩余次数
    /**
     * Null until set; the getter returns the stored list itself rather than a copy, so changes a
     * caller makes to it show up in this object.
     */
    private List<SubjectsBean> subjects;

    public AllSubjectBean getAllSubject() {
        return allSubject;
    }

    public void setAllSubject(AllSubjectBean allSubject) {
        this.allSubject = allSubject;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public static class AllSubjectBean implements Serializable {

        private int myRatio;
        private int targetRatio;
        private String result;
        public int getMyRatio() {
            return myRatio;
        }

        public void setMyRatio(int myRatio) {
            this.myRatio = myRatio;
        }

        public int getTargetRatio() {
            return targetRatio;
        }

        public void setTargetRatio(int targetRatio) {
            this.targetRatio = targetRatio;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Static nested class, so instances can be built and deserialized without an enclosing
     * Comparison.
     */
    public static class SubjectsBean implements Serializable {

        private String subject;
        private int myRatio;
        private int targetRatio;
        private String result;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getMyRatio() {
            return myRatio;
        }

        public void setMyRatio(int myRatio) {
            this.myRatio = myRatio;
        }

        public int getTargetRatio() {
            return targetRatio;
        }

        public void setTargetRatio(int targetRatio) {
            this.targetRatio = targetRatio;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
