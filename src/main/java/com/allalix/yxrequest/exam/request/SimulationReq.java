/*
 * Request body with an exam id, two int codes named type and value, and payerType, which the
 * constructor sets to 5.
 */
package com.allalix.yxrequest.exam.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SimulationReq implements Serializable{
    @Expose
    private String examId;
    private int type;
    private int value;
    private int payerType;

    public String getExamId() {
        return examId;
    }

    /**
     * examId is the only field that can change after construction; type and value stay fixed.
     */
    public void setExamId(String examId) {
        this.examId = examId;
    }

    public SimulationReq(String examId, int type, int value) {
        this.examId = examId;
        this.type = type;
        this.value = value;
        payerType = 5;
    }
}
