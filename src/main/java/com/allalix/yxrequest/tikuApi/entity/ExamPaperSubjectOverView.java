/*
 * Counts exam papers for one period. num gives the period total, and each ExamPaperSubject pairs a
 * subject name with its own num. Gson fills every field by name.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class ExamPaperSubjectOverView implements Serializable {

    /**
     * period : primary
     * num : 6
     * subjects : []
     */

    private String period;
    /**
     * Read as given; nothing in this class compares it with the sum of the subjects' num values.
     */
    private int num;
    /**
     * The sample shows an empty subjects array; a missing key leaves null.
     */
    private List<ExamPaperSubject> subjects;

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSubjects(List<ExamPaperSubject> subjects) {
        this.subjects = subjects;
    }

    public String getPeriod() {
        return period;
    }

    public int getNum() {
        return num;
    }

    public List<ExamPaperSubject> getSubjects() {
        return subjects;
    }

    /**
     * Per-subject count, for example subject biology with num 13 in the sample; num is 0 when
     * omitted.
     */
    public static class ExamPaperSubject implements Serializable {
        /**
         * subject : biology
         * num : 13
         */

        private String subject;
        private int num;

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
