package com.allalix.hfs.ad.wxAd.enums;

/**
 * Which screen asked WeChat for authorisation: sent as the auth request's state and read back by
 * WXEntryActivity.
 */
public enum FromType {
    WECHATE_LOGIN("wechat_login"),
    WECHATE_BIND("wechat_bind"),
    WECHATE_FD_LOGIN("wechat_fd_login");

    private final String value;

    FromType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
