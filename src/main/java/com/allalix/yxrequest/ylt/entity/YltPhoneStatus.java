/*
 * Exposes two int codes, userType and verifyStatus, through getters; nothing in it sets them.
 */
package com.allalix.yxrequest.ylt.entity;

import java.util.List;

public class YltPhoneStatus {
    private int userType;
    private int verifyStatus;

    public int getUserType() { return userType; }
    public int getVerifyStatus() { return verifyStatus; }

}
