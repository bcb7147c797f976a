/*
 * Lists, for one period, the filter values each subject offers for exam questions: difficulty
 * levels, question types, exam types and categories, each a list of strings. Gson reads subjects
 * into SubjectFilter items and maps exam_type onto examType. The other keys match the field names.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionFilter implements Serializable {

    /**
     * period : primary
     * subjects : [{"subject":"sports","difficulty":["level1","level2"],"type":["type1","type2"],"exam_type":["exam_type1","exam_type2"],"category":["scores","scoll"]}]
     */

    private String period;
    /**
     * Null when the JSON omits subjects.
     */
    private List<SubjectFilter> subjects;

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSubjects(List<SubjectFilter> subjects) {
        this.subjects = subjects;
    }

    public String getPeriod() {
        return period;
    }

    public List<SubjectFilter> getSubjects() {
        return subjects;
    }

    /**
     * Each list is read on its own. Any of them stays null when its key is missing, so check each
     * before iterating.
     */
    public static class SubjectFilter implements Serializable {
        /**
         * subject : sports
         * difficulty : ["level1","level2"]
         * type : ["type1","type2"]
         * exam_type : ["exam_type1","exam_type2"]
         * category : ["scores","scoll"]
         */

        private String subject;
        private List<String> difficulty;
        private List<String> type;
        /**
         * The only renamed key in this file: exam_type becomes examType.
         */
        @SerializedName("exam_type")
        private List<String> examType;
        private List<String> category;

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setDifficulty(List<String> difficulty) {
            this.difficulty = difficulty;
        }

        public void setType(List<String> type) {
            this.type = type;
        }

        public void setExamType(List<String> examType) {
            this.examType = examType;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public String getSubject() {
            return subject;
        }

        public List<String> getDifficulty() {
            return difficulty;
        }

        public List<String> getType() {
            return type;
        }

        public List<String> getExamType() {
            return examType;
        }

        public List<String> getCategory() {
            return category;
        }

    }
}
