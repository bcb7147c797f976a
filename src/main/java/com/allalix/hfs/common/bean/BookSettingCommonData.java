/*
 * Holds the names of an earlier selection as plain strings. The settings fragment compares period,
 * press version and grade against config entries by exact text to pick the preferred rows, and it
 * does not read subject or book.
 */
package com.allalix.hfs.common.bean;

public class BookSettingCommonData {

    private String period;
    private String subject;
    private String pressVersion;
    private String grade;
    private String book;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPressVersion() {
        return pressVersion;
    }

    public void setPressVersion(String pressVersion) {
        this.pressVersion = pressVersion;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }
}
