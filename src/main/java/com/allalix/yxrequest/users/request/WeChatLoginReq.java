/*
 * Body for wechatLogin, pairing a wechatCode string with an int source.
 */
package com.allalix.yxrequest.users.request;

public class WeChatLoginReq {
    private String wechatCode;
    private int source;

    public WeChatLoginReq(String wechatCode, int source) {
        this.wechatCode = wechatCode;
        this.source = source;
    }

}
