/*
 * Bundles resource type, press code, subject, grade code, textbook and a long type, all set once
 * by the six-argument constructor. The fields are private and have no getters or setters, so after
 * construction only reflection can read or change them.
 */
package com.allalix.yxrequest.tikuApi.request;

public class EnglishBookReq {
    private String resourceType;
    private String pressCode;
    private String subject;
    private String gradeCode;
    private String textbook;
    private long type;

    public EnglishBookReq(String resourceType, String pressCode, String subject, String gradeCode, String textbook, long type) {
        this.resourceType = resourceType;
        this.pressCode = pressCode;
        this.subject = subject;
        this.gradeCode = gradeCode;
        this.textbook = textbook;
        this.type = type;
    }

}
