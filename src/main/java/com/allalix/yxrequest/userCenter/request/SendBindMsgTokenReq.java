/*
 * Pairs a phone number with a bind message token, both fixed by the constructor; the class has no
 * getters or setters.
 */
package com.allalix.yxrequest.userCenter.request;

import java.io.Serializable;

public class SendBindMsgTokenReq implements Serializable {

    private String phoneNumber;

    private String bindMsgToken;

    public SendBindMsgTokenReq(String phoneNumber, String bindMsgToken) {
        this.phoneNumber = phoneNumber;
        this.bindMsgToken = bindMsgToken;
    }
}
