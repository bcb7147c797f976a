package com.allalix.hfs.event;

/**
 * Carries the WeChat auth code back from WXEntryActivity.
 */
public class BindEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
