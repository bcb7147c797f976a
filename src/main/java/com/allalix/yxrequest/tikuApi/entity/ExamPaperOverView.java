/*
 * Read-only id and name of one exam paper; id reads 0 when absent.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class ExamPaperOverView {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
