/*
 * One subject's entry in the list returned by fetchOverview. It holds the subject name, a count of
 * unreviewed items, a rank string, a read flag, and two breakdowns of the subject: one by exam and
 * one by semester. The exam list holds the WrongExam objects defined below, and the semester list
 * holds WrongSemester objects. Both lists are null until set, and their getters return the stored
 * lists themselves.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;
import java.util.List;

public class WrongSubject implements Serializable {
    private List<WrongExam> examList;
    /**
     * The getter isNewWrongRead() and the setter setIsNewWrongRead() map to different bean
     * property names (newWrongRead versus isNewWrongRead), so introspection-based tools treat them
     * as two properties.
     */
    private boolean isNewWrongRead;
    private String subject;
    private int noReview;
    /**
     * rank is a String, not a number, so any ordering by it compares text: "10" sorts before "9".
     */
    private String rank;
    private List<WrongSemester> semesterList;

    public List<WrongExam> getExamList() {
        return examList;
    }

    public void setExamList(List<WrongExam> examList) {
        this.examList = examList;
    }

    public boolean isNewWrongRead() {
        return isNewWrongRead;
    }

    public void setIsNewWrongRead(boolean isNewWrongRead) {
        this.isNewWrongRead = isNewWrongRead;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getNoReview() {
        return noReview;
    }

    public void setNoReview(int noReview) {
        this.noReview = noReview;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public List<WrongSemester> getSemesterList() {
        return semesterList;
    }

    public void setSemesterList(List<WrongSemester> semesterList) {
        this.semesterList = semesterList;
    }

    /**
     * An inner class, not static: each WrongExam holds a hidden reference to the WrongSubject that
     * created it. It can only be built as subject.new WrongExam(), and serializing it also writes
     * out that WrongSubject.
     */
    public class WrongExam implements Serializable {
        private int reviewNum;
        private String examName;
        private int examType;
        private long examTime;
        private String examId;
        private int wrongNum;

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public void setExamTime(long examTime) {
            this.examTime = examTime;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public void setWrongNum(int wrongNum) {
            this.wrongNum = wrongNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public String getExamName() {
            return examName;
        }

        public int getExamType() {
            return examType;
        }

        public long getExamTime() {
            return examTime;
        }

        public String getExamId() {
            return examId;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public int getReviewNum() {
            return reviewNum;
        }
    }
}
