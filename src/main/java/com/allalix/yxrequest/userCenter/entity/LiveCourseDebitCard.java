package com.allalix.yxrequest.userCenter.entity;

import java.io.Serializable;

public class LiveCourseDebitCard implements Serializable {
    private long endTime;
    private int remainValue;

    public long getEndTime() { return endTime; }
    public int getRemainValue() { return remainValue; }

}
