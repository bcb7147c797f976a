/*
 * Serializable reply of getDravotecTabPage holding two lists of picture strings and one switch;
 * the lists are stored and returned by reference, so changing a returned list changes this object.
 */
package com.allalix.yxrequest.config.entity;

import java.io.Serializable;
import java.util.List;

public class FuDaoTabData implements Serializable {
    private List<String> teachersPics;
    private List<String> studentsPics;
    /**
     * A primitive boolean, so it reads false when never set and can never be null.
     */
    private boolean dravotecDirectlyEnrollEnabled;
    public boolean isDravotecDirectlyEnrollEnabled() {
        return dravotecDirectlyEnrollEnabled;
    }

    public void setDravotecDirectlyEnrollEnabled(boolean dravotecDirectlyEnrollEnabled) {
        this.dravotecDirectlyEnrollEnabled = dravotecDirectlyEnrollEnabled;
    }

    public List<String> getTeachersPics() {
        return teachersPics;
    }

    public void setTeachersPics(List<String> teachersPics) {
        this.teachersPics = teachersPics;
    }

    public List<String> getStudentsPics() {
        return studentsPics;
    }

    public void setStudentsPics(List<String> studentsPics) {
        this.studentsPics = studentsPics;
    }
}
