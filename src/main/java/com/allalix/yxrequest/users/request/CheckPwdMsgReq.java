/*
 * Body for checkPwdMsg: an int client type, a phone number and a msgToken, all fixed by the
 * constructor.
 */
package com.allalix.yxrequest.users.request;

public class CheckPwdMsgReq {
    private int clientType;
    private String phoneNumber;
    private String msgToken;

    public CheckPwdMsgReq(int clientType, String phoneNumber, String msgToken) {
        this.clientType = clientType;
        this.phoneNumber = phoneNumber;
        this.msgToken = msgToken;
    }

}
