/*
 * Holds a list of sessions, each a SessionsBean that pairs a course (id, name, subject) with one
 * session's number, its start and end times, and the course's total session count. Every field is
 * read through getters only.
 */
package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class PeriodCoursesDetail {
    private List<SessionsBean> sessions;

    public List<SessionsBean> getSessions() { return sessions; }

    /** A session of the day, with its course. */
    public static class SessionsBean {
        private String courseId;
        private String courseName;
        private String subject;
        private String mtgKey;
        private int currentSessionNo;
        private int totalSessionCount;
        private long currentSessionStartTime;
        private long currentSessionEndTime;
        /**
         * Kept as an int, not a boolean, so the getter returns the raw number and any mapping to
         * yes or no is left to callers.
         */
        private int isSignedUp;

        public String getCourseId() { return courseId; }
        public String getCourseName() { return courseName; }
        public String getSubject() { return subject; }
        public String getMtgKey() { return mtgKey; }
        public int getCurrentSessionNo() { return currentSessionNo; }
        public int getTotalSessionCount() { return totalSessionCount; }
        public long getCurrentSessionStartTime() { return currentSessionStartTime; }
        public long getCurrentSessionEndTime() { return currentSessionEndTime; }
        public int getIsSignedUp() { return isSignedUp; }
    }

}
