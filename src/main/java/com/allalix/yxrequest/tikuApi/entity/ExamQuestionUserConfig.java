/*
 * Holds grade, period, press version, subject, type and name strings plus an int id, all readable
 * and writable, and is Serializable.
 */
package com.allalix.yxrequest.tikuApi.entity;

import java.io.Serializable;

public class ExamQuestionUserConfig implements Serializable {
    /**
     * These strings share names with levels of ExamQuestionBookConfig, but nothing here ties a
     * value to a node of that tree.
     */
    private String grade;
    private int id;
    private String name;
    private String period;
    private String pressVersion;
    private String subject;
    private String type;

    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    public String getPressVersion() { return pressVersion; }
    public void setPressVersion(String pressVersion) { this.pressVersion = pressVersion; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

}
