/*
 * Single-field holder for the token that NativeUsersService.getFdToken returns inside a
 * YxHttpResult.
 */
package com.allalix.yxrequest.userRegister.entity;

import java.io.Serializable;

public class FdToken implements Serializable {

    private String fdToken;

    public String getFdToken() {
        return fdToken;
    }

    public void setFdToken(String fdToken) {
        this.fdToken = fdToken;
    }
}
