package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class CombinationCourseDetail {
    private int commonDiscount;
    private long endTime;
    private int goodNo;
    private List<String> instructions;
    private boolean isLiveCourseDebitCardAvailable;
    private boolean isSignedUp;
    private boolean liveCourseDebitCardAvailable;
    private int liveCourseMemberPrice;
    private int memberDiscount;
    private String name;
    private long offShelfCountDown;
    private String price;
    private int sessionCount;
    private boolean signedUp;
    private long startTime;
    private int studentNumber;

    public int getCommonDiscount() { return commonDiscount; }
    public long getEndTime() { return endTime; }
    public int getGoodNo() { return goodNo; }
    public List<String> getInstructions() { return instructions; }
    public boolean isIsLiveCourseDebitCardAvailable() { return isLiveCourseDebitCardAvailable; }
    public boolean isIsSignedUp() { return isSignedUp; }
    public void setIsSignedUp(boolean isSignedUp) { this.isSignedUp = isSignedUp; }
    public boolean isLiveCourseDebitCardAvailable() { return liveCourseDebitCardAvailable; }
    public int getLiveCourseMemberPrice() { return liveCourseMemberPrice; }
    public int getMemberDiscount() { return memberDiscount; }
    public String getName() { return name; }
    public long getOffShelfCountDown() { return offShelfCountDown; }
    public String getPrice() { return price; }
    public int getSessionCount() { return sessionCount; }
    public void setSignedUp(boolean signedUp) { this.signedUp = signedUp; }
    public long getStartTime() { return startTime; }
    public int getStudentNumber() { return studentNumber; }

}
