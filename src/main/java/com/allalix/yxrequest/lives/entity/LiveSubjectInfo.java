/*
 * Summary of one live course. It extends CoursePrice with cover, times, grade, subject, sign-up
 * state, session and student counts, type, a tab code and teacher data. Most fields have setters,
 * so an instance can be built or patched field by field. cover and the current session start and
 * end times are read-only. The class itself enforces no relation between fields.
 */
package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class LiveSubjectInfo extends CoursePrice {
    private String cover;
    private long currentSessionEndTime;
    private long currentSessionStartTime;
    private long endTime;
    private String grade;
    private String id;
    /**
     * The setter is setIsSignedUp and the getter isIsSignedUp, both built from the field name.
     */
    private boolean isSignedUp;
    private long lastModifyTime;
    private String name;
    /**
     * Stored as set, with no countdown logic in this class.
     */
    private long offShelfCountDown;
    private int sessionCount;
    private long startTime;
    private int studentNumber;
    /**
     * Nothing compares this with studentNumber, so the count can be set above the limit.
     */
    private int studentNumberLimit;
    private String subject;
    /**
     * Kept separately from teachers. Setting one leaves the other unchanged, so both must be
     * updated where they should agree.
     */
    private TeacherBean teacher;
    private List<TeacherBean> teachers;
    private int type;
    /**
     * An int with no meaning defined in this class.
     */
    private int tabCode;

    public String getCover() { return cover; }
    public long getCurrentSessionEndTime() { return currentSessionEndTime; }
    public long getCurrentSessionStartTime() { return currentSessionStartTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean isIsSignedUp() { return isSignedUp; }
    public void setIsSignedUp(boolean isSignedUp) { this.isSignedUp = isSignedUp; }
    public long getLastModifyTime() { return lastModifyTime; }
    public void setLastModifyTime(long lastModifyTime) { this.lastModifyTime = lastModifyTime; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getOffShelfCountDown() { return offShelfCountDown; }
    public void setOffShelfCountDown(long offShelfCountDown) { this.offShelfCountDown = offShelfCountDown; }
    public int getSessionCount() { return sessionCount; }
    public void setSessionCount(int sessionCount) { this.sessionCount = sessionCount; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public int getStudentNumber() { return studentNumber; }
    public void setStudentNumber(int studentNumber) { this.studentNumber = studentNumber; }
    public int getStudentNumberLimit() { return studentNumberLimit; }
    public void setStudentNumberLimit(int studentNumberLimit) { this.studentNumberLimit = studentNumberLimit; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public TeacherBean getTeacher() { return teacher; }
    public void setTeacher(TeacherBean teacher) { this.teacher = teacher; }
    public List<TeacherBean> getTeachers() { return teachers; }
    public void setTeachers(List<TeacherBean> teachers) { this.teachers = teachers; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getTabCode() { return tabCode; }
    public void setTabCode(int tabCode) { this.tabCode = tabCode; }

    /**
     * Mutable teacher entry with an id, a display name and an avatar.
     */
    public static class TeacherBean {
        private String teacherId;
        private String liveTeacherName;
        private String avatar;

        public String getTeacherId() { return teacherId; }
        public void setTeacherId(String teacherId) { this.teacherId = teacherId; }
        public String getLiveTeacherName() { return liveTeacherName; }
        public void setLiveTeacherName(String liveTeacherName) { this.liveTeacherName = liveTeacherName; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
    }
}
