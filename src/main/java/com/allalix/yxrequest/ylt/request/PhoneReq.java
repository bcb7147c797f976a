/*
 * Holds a phone string and a code string, both set only by the constructor.
 */
package com.allalix.yxrequest.ylt.request;

public class PhoneReq {
    private String phone;
    private String code;

    public PhoneReq(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

}
