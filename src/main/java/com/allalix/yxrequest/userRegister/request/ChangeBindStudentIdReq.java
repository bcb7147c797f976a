/*
 * Body for NativeUsersService.changeBoundStudent, holding a selected student ID and a student ID
 * that the constructor sets and the setters can replace.
 */
package com.allalix.yxrequest.userRegister.request;

import java.io.Serializable;

public class ChangeBindStudentIdReq implements Serializable {

    /**
     * Package-private fields, so code in this package can read or write them without going through
     * the accessors.
     */
    String selectStudentId;
    String studentId;

    public ChangeBindStudentIdReq(String selectStudentId, String studentId) {
        this.selectStudentId = selectStudentId;
        this.studentId = studentId;
    }


    public String getSelectStudentId() {
        return selectStudentId;
    }

    public void setSelectStudentId(String selectStudentId) {
        this.selectStudentId = selectStudentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
