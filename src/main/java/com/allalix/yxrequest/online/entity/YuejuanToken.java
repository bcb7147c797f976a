/*
 * Wraps a single token string, readable through its getter only.
 */
package com.allalix.yxrequest.online.entity;

public class YuejuanToken {
    private String token;

    public String getToken() { return token; }
}
