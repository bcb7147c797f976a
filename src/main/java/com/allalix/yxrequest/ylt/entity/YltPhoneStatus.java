package com.allalix.yxrequest.ylt.entity;

import java.util.List;

public class YltPhoneStatus {
    private String userType;
    private int verifyStatus;

    public String getUserType() { return userType; }
    public int getVerifyStatus() { return verifyStatus; }

}
