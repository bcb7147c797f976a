/*
 * Describes the filter choices for listing exam papers within one period. It holds GradeFilter
 * entries, each pairing a grade with its allowed type strings, plus a list of year strings. Gson
 * fills every field by its Java name, since none carries @SerializedName.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;
import java.util.List;

public class ExamPaperListFilter implements Serializable {

    /**
     * period : primary
     * grades : [{"grade":"13","type":["xx","xxx"]}]
     * year : []
     */

    private String period;
    /**
     * Null if grades is absent; an empty array gives an empty list.
     */
    private List<GradeFilter> grades;
    /**
     * The sample shows an empty year array, so an empty list here is a normal result rather than
     * an error.
     */
    private List<String> year;

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setGrades(List<GradeFilter> grades) {
        this.grades = grades;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }

    public String getPeriod() {
        return period;
    }

    public List<GradeFilter> getGrades() {
        return grades;
    }


    public List<String> getYear() {
        return year;
    }


    /**
     * grade is a String, so the quoted "13" stays text, and type lists the strings offered under
     * that grade.
     */
    public static class GradeFilter implements Serializable {
        /**
         * grade : 13
         * type : ["xx","xxx"]
         */

        private String grade;
        private List<String> type;

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setType(List<String> type) {
            this.type = type;
        }

        public String getGrade() {
            return grade;
        }

        public List<String> getType() {
            return type;
        }

    }
}
