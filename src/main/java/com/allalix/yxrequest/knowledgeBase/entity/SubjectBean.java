/*
 * Read-only int subject code paired with its display name.
 */
package com.allalix.yxrequest.knowledgeBase.entity;

public class SubjectBean {
    private int subject;
    private String subjectName;

    public int getSubject() { return subject; }
    public String getSubjectName() { return subjectName; }

}
