/*
 * Holds seven String fields, timestamp included, each with a getter only and no setters in the
 * class.
 */
package com.allalix.yxrequest.payments.entity;

import com.google.gson.annotations.SerializedName;

public class WeChatInfo {
    private String appid;
    private String noncestr;
    /**
     * package is a Java keyword, so the field is named packageX, and Gson's SerializedName maps it
     * to the JSON key package when reading and writing.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() { return appid; }
    public String getNoncestr() { return noncestr; }
    public String getPackageX() { return packageX; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getSign() { return sign; }
    public String getTimestamp() { return timestamp; }

}
