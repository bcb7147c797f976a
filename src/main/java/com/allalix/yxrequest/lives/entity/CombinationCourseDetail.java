/*
 * Detail for a combined course. It adds times, a goods number, instructions, session and student
 * counts and sign-up and debit-card flags to the fields it inherits from CoursePrice. Pairs of
 * fields such as isSignedUp and signedUp are separate fields with separate accessors, so writing
 * one does not change the other.
 */
package com.allalix.yxrequest.lives.entity;

import java.util.List;

public class CombinationCourseDetail extends CoursePrice {
    private long endTime;
    private String goodNo;
    private List<String> instructions;
    /**
     * Separate from liveCourseDebitCardAvailable, which has its own getter,
     * isLiveCourseDebitCardAvailable. This field is read through isIsLiveCourseDebitCardAvailable.
     */
    private boolean isLiveCourseDebitCardAvailable;
    /**
     * setIsSignedUp and isIsSignedUp use this field. setSignedUp writes the separate signedUp
     * field.
     */
    private boolean isSignedUp;
    private boolean liveCourseDebitCardAvailable;
    private String name;
    private long offShelfCountDown;
    private int sessionCount;
    private boolean signedUp;
    private long startTime;
    private int studentNumber;

    public long getEndTime() { return endTime; }
    public String getGoodNo() { return goodNo; }
    public List<String> getInstructions() { return instructions; }
    public boolean isIsLiveCourseDebitCardAvailable() { return isLiveCourseDebitCardAvailable; }
    public boolean isIsSignedUp() { return isSignedUp; }
    public void setIsSignedUp(boolean isSignedUp) { this.isSignedUp = isSignedUp; }
    public boolean isLiveCourseDebitCardAvailable() { return liveCourseDebitCardAvailable; }
    public String getName() { return name; }
    public long getOffShelfCountDown() { return offShelfCountDown; }
    public int getSessionCount() { return sessionCount; }
    public void setSignedUp(boolean signedUp) { this.signedUp = signedUp; }
    public long getStartTime() { return startTime; }
    public int getStudentNumber() { return studentNumber; }

}
