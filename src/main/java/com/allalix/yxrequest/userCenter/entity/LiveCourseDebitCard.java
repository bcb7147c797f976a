/*
 * Serializable read-only id, long end time and int remaining value with no setters; UserSnapshot
 * holds a list of these.
 */
package com.allalix.yxrequest.userCenter.entity;

import java.io.Serializable;

public class LiveCourseDebitCard implements Serializable {
    private String id;
    private long endTime;
    private int remainValue;

    public String getId() { return id; }
    public long getEndTime() { return endTime; }
    public int getRemainValue() { return remainValue; }

}
