package com.allalix.yxrequest.lives.entity;

public class GoingSession {
    private String courseInfo;
    private boolean existing;

    public String getCourseInfo() { return courseInfo; }
    public boolean isExisting() { return existing; }

    public static class Info {
    }

}
