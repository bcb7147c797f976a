/*
 * Mutable request pairing a code with a forceBind flag, posted by NativeUsersService.bindWechat.
 * The constructor sets both fields, and the setters can replace them afterwards.
 */
package com.allalix.yxrequest.userRegister.request;

import java.io.Serializable;

public class BindWeChatReq implements Serializable {

    private String code;
    private boolean forceBind;

    public BindWeChatReq(String code, boolean forceBind) {
        this.code = code;
        this.forceBind = forceBind;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isForceBind() {
        return forceBind;
    }

    public void setForceBind(boolean forceBind) {
        this.forceBind = forceBind;
    }
}
