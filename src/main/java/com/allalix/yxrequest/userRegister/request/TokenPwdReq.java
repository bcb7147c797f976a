/*
 * Body for NativeUsersService.resetPassword, holding a message token and a password fixed at
 * construction.
 */
package com.allalix.yxrequest.userRegister.request;

import java.io.Serializable;

public class TokenPwdReq implements Serializable {

    private String token;

    private String password;

    public TokenPwdReq(String msgToken, String password) {
        // The msgToken argument is stored under the field name token.
        this.token = msgToken;
        this.password = password;
    }
}
