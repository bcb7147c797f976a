/*
 * Read-only name plus an exist flag.
 */
package com.allalix.yxrequest.homeworkApi.entity;

public class HomeworkSubject {
    private boolean exist;
    private String name;

    public boolean isExist() { return exist; }
    public String getName() { return name; }

}
