package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class LiveHomePage {
    private CurrentSessionBean currentSession;
    private String form;
    private int groupChatStatus;
    private String name;
    private String qQ;
    private QQJoinKeyBean qQJoinKey;
    private int sessionCount;
    private SessionsBean sessions;
    private String teacherNick;
    private String timestamp;

    public CurrentSessionBean getCurrentSession() { return currentSession; }
    public String getForm() { return form; }
    public int getGroupChatStatus() { return groupChatStatus; }
    public String getName() { return name; }
    public String getQQ() { return qQ; }
    public QQJoinKeyBean getQQJoinKey() { return qQJoinKey; }
    public int getSessionCount() { return sessionCount; }
    public SessionsBean getSessions() { return sessions; }
    public String getTeacherNick() { return teacherNick; }
    public String getTimestamp() { return timestamp; }

    public static class CurrentSessionBean {
    }

    public static class QQJoinKeyBean {
    }

    public static class SessionsBean {
    }

}
