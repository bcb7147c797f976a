package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class LiveSubjectInfo {
    private String cover;
    private long currentSessionEndTime;
    private long currentSessionStartTime;
    private long endTime;
    private String grade;
    private String id;
    private boolean isSignedUp;
    private long lastModifyTime;
    private int liveCourseMemberPrice;
    private int memberDiscount;
    private String name;
    private long offShelfCountDown;
    private float price;
    private int promotionPrice;
    private int sessionCount;
    private long startTime;
    private int studentNumber;
    private String subject;
    private String teacher;
    private List<String> teachers;
    private int type;

    public String getCover() { return cover; }
    public long getCurrentSessionEndTime() { return currentSessionEndTime; }
    public long getCurrentSessionStartTime() { return currentSessionStartTime; }
    public long getEndTime() { return endTime; }
    public String getGrade() { return grade; }
    public String getId() { return id; }
    public boolean isIsSignedUp() { return isSignedUp; }
    public void setIsSignedUp(boolean isSignedUp) { this.isSignedUp = isSignedUp; }
    public long getLastModifyTime() { return lastModifyTime; }
    public int getLiveCourseMemberPrice() { return liveCourseMemberPrice; }
    public int getMemberDiscount() { return memberDiscount; }
    public String getName() { return name; }
    public long getOffShelfCountDown() { return offShelfCountDown; }
    public float getPrice() { return price; }
    public int getPromotionPrice() { return promotionPrice; }
    public int getSessionCount() { return sessionCount; }
    public long getStartTime() { return startTime; }
    public int getStudentNumber() { return studentNumber; }
    public void setStudentNumber(int studentNumber) { this.studentNumber = studentNumber; }
    public String getSubject() { return subject; }
    public String getTeacher() { return teacher; }
    public List<String> getTeachers() { return teachers; }
    public int getType() { return type; }

}
