/*
 * Serializable read-only record of activation status, a long end time, a string id and a quantity;
 * any unset int or long field reads as 0.
 */
package com.allalix.yxrequest.userCenter.entity;

import java.io.Serializable;

import java.util.List;

public class ExamReportRightCard implements Serializable {
    private int activationStatus;
    private long endTime;
    private String id;
    private int quantity;

    public int getActivationStatus() { return activationStatus; }
    public long getEndTime() { return endTime; }
    public String getId() { return id; }
    public int getQuantity() { return quantity; }

}
