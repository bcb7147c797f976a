/*
 * Request holding a student ID plus a device type that the constructor always sets to 1, with no
 * setter to change either field.
 */
package com.allalix.yxrequest.userCenter.request;

import java.io.Serializable;

public class ChangStudentReq implements Serializable {
    private String studentId;
    private int deviceType;

    public ChangStudentReq(String studentId) {
        this.studentId = studentId;
        this.deviceType = 1;
    }
}
