/*
 * Request body for an exam that carries the class name, the current class name and a score. Its
 * only constructor sets payerType to 5.
 */
package com.allalix.yxrequest.exam.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CrossInfoReq implements Serializable {
    @Expose
    private String examId;
    private String className;
    private String curClassName;
    private float score;
    private int payerType;

    public String getExamId() {
        return examId;
    }

    public CrossInfoReq(String examId, String className, String curClassName, float score) {
        this.examId = examId;
        this.className = className;
        this.curClassName = curClassName;
        this.score = score;
        payerType = 5;
    }
}
