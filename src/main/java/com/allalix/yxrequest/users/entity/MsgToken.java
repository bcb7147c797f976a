/*
 * Holds one msgToken string; checkPwdMsg in UsersService replies with it.
 */
package com.allalix.yxrequest.users.entity;

public class MsgToken {
    private String msgToken;

    public String getMsgToken() {
        return msgToken;
    }
}
