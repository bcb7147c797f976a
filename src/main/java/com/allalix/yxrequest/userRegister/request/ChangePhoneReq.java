/*
 * Pairs a phone number with a code, both fixed at construction.
 */
package com.allalix.yxrequest.userRegister.request;

public class ChangePhoneReq {
    private String phoneNumber;
    private String code;

    public ChangePhoneReq(String phoneNumber, String code) {
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

}
