/*
 * Two login types mapped to the ints 1 and 2, read through getValue.
 */
package com.allalix.yxrequest.enums;

public enum LoginType {
    HFS(1), WECHAT(2), ;

    int value;

    LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
