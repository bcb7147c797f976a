package com.allalix.yxrequest.userCenter.entity;

public class LiveCourseDebitCard {
    private long endTime;
    private int remainValue;

    public long getEndTime() { return endTime; }
    public int getRemainValue() { return remainValue; }

}
