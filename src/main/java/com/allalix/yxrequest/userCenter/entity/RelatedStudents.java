/*
 * Student link record with id, name and long changeBindTime, each with a getter and setter, plus
 * an int isVirtual. UserSnapshot.LinkedStudentBean has fields of the same names.
 */
package com.allalix.yxrequest.userCenter.entity;

import java.io.Serializable;

public class RelatedStudents implements Serializable {
    private String studentId;
    private String studentName;
    private long changeBindTime;
    private int isVirtual;

    public String getStudentId() { return studentId; }
    public void setStudentId(String studentId) { this.studentId = studentId; }
    public String getStudentName() { return studentName; }
    public void setStudentName(String studentName) { this.studentName = studentName; }
    public long getChangeBindTime() { return changeBindTime; }
    public void setChangeBindTime(long changeBindTime) { this.changeBindTime = changeBindTime; }
    /**
     * Unlike the other three fields, isVirtual has no setter, so it reads 0 unless filled from
     * outside the class.
     */
    public int getIsVirtual() { return isVirtual; }
}
