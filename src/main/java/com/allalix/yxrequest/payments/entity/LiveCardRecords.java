/*
 * Holds one record: course name, card cost as a String, original course price as an int, and a
 * time, all read-only here.
 */
package com.allalix.yxrequest.payments.entity;

public class LiveCardRecords {
    private String courseName;
    private String liveCourseDebitCardCost;
    private int originalCoursePrice;
    private long time;

    public String getCourseName() { return courseName; }
    public String getLiveCourseDebitCardCost() { return liveCourseDebitCardCost; }
    public int getOriginalCoursePrice() { return originalCoursePrice; }
    public long getTime() { return time; }

}
