/*
 * Request holding one exam id string, set only by the constructor.
 */
package com.allalix.yxrequest.shopping.request;

public class ExamIdReq {
    private String examId;

    public ExamIdReq(String examId) {
        this.examId = examId;
    }

}
