/*
 * Summarizes question counts for one period. num is the period count, and each
 * ExamQuestionSubjectInfo pairs a subject with its own count; the sample has 13 overall and one
 * subject with 12. Gson fills the fields by name.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class ExamQuestion implements Serializable {
    /**
     * num : 13
     * period : period
     * subjects : [{"subject":"subject","num":12}]
     */

    private int    num;
    private String period;
    /**
     * Null when the subjects key is missing.
     */
    private List<ExamQuestionSubjectInfo> subjects;

    public void setSubjects(List<ExamQuestionSubjectInfo> subjects) {
        this.subjects = subjects;
    }

    public List<ExamQuestionSubjectInfo> getSubjects() {
        return subjects;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPeriod() {
        return period;
    }

    public int getNum() {
        return num;
    }

    /**
     * One subject's count; num defaults to 0 and subject to null when their keys are absent.
     */
    public static class ExamQuestionSubjectInfo implements Serializable {
        /**
         * subject : subject
         * num : 12
         */

        private String subject;
        private int    num;

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSubject() {
            return subject;
        }

        public int getNum() {
            return num;
        }

    }
}
