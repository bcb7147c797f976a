/*
 * Describes one video course: id, name, cover, session count and student number, each read through
 * a getter with no setters.
 */
package com.allalix.yxrequest.lives.entity;

public class VideoCourseList {
    private String id;
    private String name;
    private String cover;
    private int sessionCount;
    private int studentNumber;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getCover() { return cover; }
    public int getSessionCount() { return sessionCount; }
    public int getStudentNumber() { return studentNumber; }
}
