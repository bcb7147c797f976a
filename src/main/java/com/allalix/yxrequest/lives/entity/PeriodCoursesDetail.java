package com.allalix.yxrequest.lives.entity;

public class PeriodCoursesDetail {
    private SessionsBean sessions;

    public SessionsBean getSessions() { return sessions; }

    public static class SessionsBean {
    }

}
