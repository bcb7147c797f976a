/*
 * Carries one username, fixed at construction because the class offers no setters.
 */
package com.allalix.yxrequest.userCenter.request;

import java.io.Serializable;

public class AddUserNameReq implements Serializable {

    private String username;

    public AddUserNameReq(String username) {
        this.username = username;
    }
}
