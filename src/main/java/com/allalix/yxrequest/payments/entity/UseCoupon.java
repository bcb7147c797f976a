/*
 * Holds a start time and an end time, each readable through its getter only.
 */
package com.allalix.yxrequest.payments.entity;

public class UseCoupon {
    private long endTime;
    private long startTime;

    public long getEndTime() { return endTime; }
    public long getStartTime() { return startTime; }

}
