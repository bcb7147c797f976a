/*
 * Profile bean with three numeric settings, stored as boxed Integers but read and written through
 * primitive int accessors.
 */
package com.allalix.yxrequest.userCenter.request;

import java.io.Serializable;

public class CustomProfileReq implements Serializable {
    private Integer gender;
    private Integer grade;
    private Integer studyLevel;

    /**
     * Each getter here unboxes its field, so call it only after the matching setter; an unset
     * Integer is null, and unboxing null throws NullPointerException.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getStudyLevel() {
        return studyLevel;
    }

    public void setStudyLevel(int studyLevel) {
        this.studyLevel = studyLevel;
    }
}
