/*
 * Request object holding one code string, set once in the constructor.
 */
package com.allalix.yxrequest.payments.request;

public class MemberCodeReq {
    private String code;

    public MemberCodeReq(String code) {
        this.code = code;
    }

}
