package com.allalix.yxrequest.knowledgeBase.entity;

public class SubjectBean {
    private String subject;
    private String subjectName;

    public String getSubject() { return subject; }
    public String getSubjectName() { return subjectName; }

}
