/*
 * Holds one studentId string; getVirtualStudent replies with it.
 */
package com.allalix.yxrequest.users.entity;

public class VirtualStudent {
    private String studentId;

    public String getStudentId() { return studentId; }

}
