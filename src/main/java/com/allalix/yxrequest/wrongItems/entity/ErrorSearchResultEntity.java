/*
 * Serializable row carrying a type code, a name, an exam id, a subject and a checked flag that
 * holders can toggle through setChecked.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;

public class ErrorSearchResultEntity implements Serializable {
    /**
     * setType accepts any int, and nothing ties the type field to these three codes (101, 102,
     * 103).
     */
    public static final int TYPE_EXAM = 101;
    public static final int TYPE_SEMESTER = 102;
    public static final int TYPE_ALL = 103;
    private int type;
    private String name;
    private String examId;
    private String subject;
    /**
     * The field is named isChecked but its accessors are isChecked() and setChecked(), so
     * bean-style tools see the property as checked.
     */
    private boolean isChecked;


    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }


    public String getExamId() {
        return examId;
    }
}
