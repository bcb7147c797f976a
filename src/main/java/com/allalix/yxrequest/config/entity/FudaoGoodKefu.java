/*
 * Read-only telephone and wechat contact pair.
 */
package com.allalix.yxrequest.config.entity;

public class FudaoGoodKefu {
    private String telephone;
    private String wechat;

    public String getTelephone() { return telephone; }
    public String getWechat() { return wechat; }

}
