/*
 * Live course home page as parsed from JSON with Gson. It carries the course name, form and group
 * chat status, a QQ group and join key, the teacher nickname, a timestamp, one current session and
 * a list of all sessions. Every field is read-only.
 */
package com.allalix.yxrequest.lives.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHomePage {
    private CurrentSessionBean currentSession;
    private int form;
    private int groupChatStatus;
    private String name;
    /**
     * Gson reads the JSON key QQ into this field. Without the annotation it would look for qQ, the
     * field name, and leave the field null.
     */
    @SerializedName("QQ")
    private String qQ;
    /**
     * Maps the JSON key QQJoinKey the same way. The field can be renamed without affecting parsing
     * as long as the annotation stays.
     */
    @SerializedName("QQJoinKey")
    private QQJoinKeyBean qQJoinKey;
    private int sessionCount;
    /**
     * Each entry adds replayReady and duration to the fields CurrentSessionBean carries.
     */
    private List<SessionsBean> sessions;
    private String teacherNick;
    /**
     * A long, like the session start and end times.
     */
    private long timestamp;

    public CurrentSessionBean getCurrentSession() { return currentSession; }
    public int getForm() { return form; }
    public int getGroupChatStatus() { return groupChatStatus; }
    public String getName() { return name; }
    public String getQQ() { return qQ; }
    public QQJoinKeyBean getQQJoinKey() { return qQJoinKey; }
    public int getSessionCount() { return sessionCount; }
    public List<SessionsBean> getSessions() { return sessions; }
    public String getTeacherNick() { return teacherNick; }
    public long getTimestamp() { return timestamp; }

    /** The next session to attend. */
    public static class CurrentSessionBean {
        private String name;
        private int sessionOrder;
        private long startTime;
        private long endTime;
        private String mtgKey;

        public String getName() { return name; }
        public int getSessionOrder() { return sessionOrder; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public String getMtgKey() { return mtgKey; }
    }

    /**
     * Holds only the android join key.
     */
    public static class QQJoinKeyBean {
        private String android;

        public String getAndroid() { return android; }
    }

    /**
     * One session in the full list.
     */
    public static class SessionsBean {
        private String name;
        private int sessionOrder;
        private long startTime;
        private long endTime;
        private String mtgKey;
        private boolean replayReady;
        private long duration;

        public String getName() { return name; }
        public int getSessionOrder() { return sessionOrder; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public String getMtgKey() { return mtgKey; }
        public boolean isReplayReady() { return replayReady; }
        public long getDuration() { return duration; }
    }

}
