/*
 * Request body pairing an exam id with a student id. The only constructor always sets payerType to
 * 5.
 */
package com.allalix.yxrequest.exam.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PkReq implements Serializable{
    @Expose
    private String examId;
    @Expose
    private String studentId;
    private int payerType;

    public String getExamId() {
        return examId;
    }

    public String getStudentId() {
        return studentId;
    }

    public PkReq(String examId, String studentId) {
        this.examId = examId;
        this.studentId = studentId;
        payerType = 5;
    }
}
