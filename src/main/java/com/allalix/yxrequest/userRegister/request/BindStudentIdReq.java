/*
 * Wraps a single studentId string set by the constructor.
 */
package com.allalix.yxrequest.userRegister.request;

public class BindStudentIdReq {
    private String studentId;

    public BindStudentIdReq(String studentId) {
        this.studentId = studentId;
    }

}
