/*
 * Holds a Gson-mapped list of exam papers: a total count and the papers themselves, each with
 * identifiers, view and download counters, a question count and an update time string. Both
 * classes are Serializable beans that are filled either through their setters or by Gson writing
 * the annotated fields directly.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RaiseBookOverView implements Serializable {

    /**
     * Read from the JSON key total_num and never computed from exampapers, so it may differ from
     * exampapers.size().
     */
    @SerializedName("total_num")
    private int totalNum;
    private List<ExamPaper> exampapers;

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setExampapers(List<ExamPaper> exampapers) {
        this.exampapers = exampapers;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<ExamPaper> getExampapers() {
        return exampapers;
    }

    public static class ExamPaper implements Serializable {

        private String id;
        private String subject;
        private String name;
        /**
         * The JSON keys are plural (view_times, download_times) while the fields and accessors are
         * singular, so the fields can be renamed freely only while these annotations keep the
         * keys.
         */
        @SerializedName("view_times")
        private int viewTime;
        @SerializedName("download_times")
        private int downloadTime;
        @SerializedName("question_num")
        private int questionNum;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date.
         */
        private String utime;

        public void setId(String id) {
            this.id = id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setViewTime(int viewTime) {
            this.viewTime = viewTime;
        }

        public void setDownloadTime(int downloadTime) {
            this.downloadTime = downloadTime;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getName() {
            return name;
        }

        public int getViewTime() {
            return viewTime;
        }

        public int getDownloadTime() {
            return downloadTime;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public String getUtime() {
            return utime;
        }
    }
}
