/*
 * Stores a chosen period, subject, press version, grade and category id for exam papers. Gson maps
 * press_version and category_id onto the camel-case fields and reads the rest by name.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamPaperUserConfig implements Serializable {

    /**
     * period : primary
     * subject : xxxx
     * press_version : xx
     * grade : xx
     * category_id : 123
     */

    private String period;
    private String subject;
    /**
     * Read from press_version; null when absent.
     */
    @SerializedName("press_version")
    private String pressVersion;
    private String grade;
    /**
     * Read from category_id into an int. The sample 123 fits, but values beyond 2,147,483,647
     * cannot be held. A missing key gives 0, which getCategoryId cannot tell apart from a real 0.
     */
    @SerializedName("category_id")
    private int     categoryId;

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPressVersion(String pressVersion) {
        this.pressVersion = pressVersion;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getPeriod() {
        return period;
    }

    public String getSubject() {
        return subject;
    }

    public String getPressVersion() {
        return pressVersion;
    }

    public String getGrade() {
        return grade;
    }

    public int getCategoryId() {
        return categoryId;
    }

}
