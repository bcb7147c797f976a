/*
 * Holds one textbook entry as Gson reads it from JSON. Scalar fields for order, grade, period,
 * press version, subject and id sit beside a nested KnowledgeTree of KnowledgeChildren nodes. Gson
 * fills the private fields by field name or by the @SerializedName key, and the setters and
 * getters only store and return values.
 */
package com.allalix.yxrequest.tikuApi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookKnowledge implements Serializable {
    /**
     * order_no : 1
     * grade : 1
     * period : primary
     * id : 5
     * book: {}
     */

    @SerializedName("order_no")
    private int orderNo;
    /**
     * Declared as String, so Gson reads a numeric JSON grade such as 1 as the text "1".
     */
    private String grade;
    private String period;
    /**
     * Read from press_version, which the sample omits; the field stays null when the key is
     * absent.
     */
    @SerializedName("press_version")
    private String pressVersion;
    private String subject;
    private long id;
    /**
     * Built from the nested book object; null when the JSON has no book key.
     */
    private KnowledgeTree book;

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPressVersion(String pressVersion) {
        this.pressVersion = pressVersion;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBook(KnowledgeTree book) {
        this.book = book;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getGrade() {
        return grade;
    }

    public String getPeriod() {
        return period;
    }

    public String getPressVersion() {
        return pressVersion;
    }

    public String getSubject() {
        return subject;
    }

    public long getId() {
        return id;
    }

    public KnowledgeTree getBook() {
        return book;
    }
}
