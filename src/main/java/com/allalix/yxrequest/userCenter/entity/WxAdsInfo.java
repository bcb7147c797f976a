/*
 * Holds one flag, read through isShowPopups; it is false unless filled from outside.
 */
package com.allalix.yxrequest.userCenter.entity;

public class WxAdsInfo {
    private boolean isShowPopups;

    public boolean isShowPopups() { return isShowPopups; }
}
