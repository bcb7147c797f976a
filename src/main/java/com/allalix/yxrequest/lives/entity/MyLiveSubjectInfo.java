/*
 * Holds a live course record: name, teacher, start and end times, session count, and the nearest
 * session in the nested ClosestSession type. Only end and timestamp have setters, so they are the
 * two values callers can change after the object is filled; every other field is reached through
 * getters only.
 */
package com.allalix.yxrequest.lives.entity;

public class MyLiveSubjectInfo {
    private ClosestSession closestSession;
    private boolean end;
    private long endTime;
    private String id;
    private String name;
    private int sessionCount;
    private long startTime;
    private LiveTeacher teacher;
    /**
     * The only time field with a setter, so unlike startTime and endTime it can be overwritten by
     * callers through setTimestamp.
     */
    private long timestamp;

    public ClosestSession getClosestSession() { return closestSession; }
    public void setEnd(boolean end) { this.end = end; }
    public long getEndTime() { return endTime; }
    public String getId() { return id; }
    public String getName() { return name; }
    public int getSessionCount() { return sessionCount; }
    public long getStartTime() { return startTime; }
    public LiveTeacher getTeacher() { return teacher; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    /** The course's next session. */
    public static class ClosestSession {
        private int no;
        private long startTime;
        private long endTime;

        public int getNo() { return no; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
    }

}
