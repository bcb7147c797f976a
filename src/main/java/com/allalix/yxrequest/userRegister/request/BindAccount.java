/*
 * Holds authToken, tokenPwd and unionId, set once by the constructor and exposed through no getter
 * or setter.
 */
package com.allalix.yxrequest.userRegister.request;

public class BindAccount {
    private String authToken;
    private String tokenPwd;
    private String unionId;

    public BindAccount(String authToken, String tokenPwd, String unionId) {
        this.authToken = authToken;
        this.tokenPwd = tokenPwd;
        this.unionId = unionId;
    }

}
