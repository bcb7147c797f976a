/*
 * Body for resetPassword: an int client type, a username and a new password, fixed by the
 * constructor.
 */
package com.allalix.yxrequest.users.request;

public class ResetPwdReq {
    private int clientType;
    private String username;
    private String newPassword;

    public ResetPwdReq(int clientType, String username, String newPassword) {
        this.clientType = clientType;
        this.username = username;
        this.newPassword = newPassword;
    }

}
