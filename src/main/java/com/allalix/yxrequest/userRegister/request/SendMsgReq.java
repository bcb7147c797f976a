/*
 * Carries a message type and an account, with an optional captcha.
 */
package com.allalix.yxrequest.userRegister.request;

public class SendMsgReq {
    private int type;
    private String account;
    private String captcha;

    /**
     * Leaves captcha null, for sends made without one.
     */
    public SendMsgReq(int type, String account) {
        this.type = type;
        this.account = account;
    }

    public SendMsgReq(int type, String account, String captcha) {
        this.type = type;
        this.account = account;
        this.captcha = captcha;
    }

}
