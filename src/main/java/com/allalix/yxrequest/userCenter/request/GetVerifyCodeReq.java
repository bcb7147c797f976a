/*
 * Carries a type, a bind type and a phone number, fixed by the constructor and exposed through no
 * accessor.
 */
package com.allalix.yxrequest.userCenter.request;

public class GetVerifyCodeReq {
    private int type;
    private int bindType;
    private String phoneNumber;

    public GetVerifyCodeReq(int type, int bindType, String phoneNumber) {
        this.type = type;
        this.bindType = bindType;
        this.phoneNumber = phoneNumber;
    }
}
