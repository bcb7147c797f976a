/*
 * Body for bindStudent: a student id and a school code, fixed at construction.
 */
package com.allalix.yxrequest.users.request;

public class BindStudentReq {
    private String studentId;
    private String schoolCode;

    public BindStudentReq(String studentId, String schoolCode) {
        this.studentId = studentId;
        this.schoolCode = schoolCode;
    }

}
