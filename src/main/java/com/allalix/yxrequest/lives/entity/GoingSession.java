/*
 * Read-only answer to whether a session is in progress. It holds an existing flag and course info
 * with the current session's order, start, end and meeting key.
 */
package com.allalix.yxrequest.lives.entity;

public class GoingSession {
    /**
     * May be null. Check existing before reading it.
     */
    private Info courseInfo;
    private boolean existing;

    public Info getCourseInfo() { return courseInfo; }
    public boolean isExisting() { return existing; }

    public static class Info {
        private String id;
        private String name;
        private int currentSessionOrder;
        private long currentSessionStartTime;
        private long currentSessionEndTime;
        private String currentSessionMtgKey;

        public String getId() { return id; }
        public String getName() { return name; }
        public int getCurrentSessionOrder() { return currentSessionOrder; }
        public long getCurrentSessionStartTime() { return currentSessionStartTime; }
        public long getCurrentSessionEndTime() { return currentSessionEndTime; }
        public String getCurrentSessionMtgKey() { return currentSessionMtgKey; }
    }

}
