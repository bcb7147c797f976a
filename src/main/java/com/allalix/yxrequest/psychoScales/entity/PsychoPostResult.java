package com.allalix.yxrequest.psychoScales.entity;

public class PsychoPostResult {
    private boolean hasReceivedGift;
    private String report;

    public boolean isHasReceivedGift() { return hasReceivedGift; }
    public String getReport() { return report; }

}
