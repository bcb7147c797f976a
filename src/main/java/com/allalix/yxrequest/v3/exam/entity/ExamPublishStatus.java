/*
 * Holds one int status, which reads 0 if never filled.
 */
package com.allalix.yxrequest.v3.exam.entity;

public class ExamPublishStatus {
    private int status;

    public int getStatus() { return status; }
}
