package com.allalix.yxrequest.activities.request;

public class FuDaoDataReq {
    private String activity;
    private int diversionType;
    private String partner;

    public void setActivity(String activity) { this.activity = activity; }
    public void setDiversionType(int diversionType) { this.diversionType = diversionType; }
    public void setPartner(String partner) { this.partner = partner; }

    public static class Data {
    }

}
