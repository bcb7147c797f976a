package com.allalix.yxrequest.userCenter.entity;

import java.util.List;

public class ExamReportRightCard {
    private int activationStatus;
    private long endTime;
    private String id;
    private String quantity;

    public int getActivationStatus() { return activationStatus; }
    public long getEndTime() { return endTime; }
    public String getId() { return id; }
    public String getQuantity() { return quantity; }

}
