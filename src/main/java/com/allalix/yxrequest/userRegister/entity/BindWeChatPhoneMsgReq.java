/*
 * Carries client type, phone number, code and wTempToken, all fixed by the four-argument
 * constructor. It has no accessors, so only reflection reads the fields.
 */
package com.allalix.yxrequest.userRegister.entity;

public class BindWeChatPhoneMsgReq {
    private int clientType;
    private String phoneNumber;
    private String code;
    private String wTempToken;

    public BindWeChatPhoneMsgReq(int clientType, String phoneNumber, String code, String wTempToken) {
        this.clientType = clientType;
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.wTempToken = wTempToken;
    }

}
