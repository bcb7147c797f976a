/*
 * Result of NativeUsersService.bindStudents, holding a student name and a bound flag.
 */
package com.allalix.yxrequest.userRegister.entity;

public class StudentInfo {

    private String studentName;
    private boolean bound;

    /**
     * Never returns null: an unset name comes back as "", so callers can use it without a null
     * check.
     */
    public String getStudentName() {
        return studentName == null ? "" : studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
