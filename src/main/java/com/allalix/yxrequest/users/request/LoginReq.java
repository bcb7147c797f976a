/*
 * Body for login and loginSync: account, password and an int client type, set once at
 * construction.
 */
package com.allalix.yxrequest.users.request;

public class LoginReq {
    private String account;
    private String password;
    private int clientType;

    public LoginReq(String account, String password, int clientType) {
        this.account = account;
        this.password = password;
        this.clientType = clientType;
    }

}
