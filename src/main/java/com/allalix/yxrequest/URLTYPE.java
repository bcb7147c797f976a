/*
 * A single-constant enum whose base web address ends in a slash, so relative paths resolve under
 * it; ServiceCreator.getBaseUrl returns it.
 */
package com.allalix.yxrequest;

public enum URLTYPE {
    WEB_URL("https://m.edu.example/v2/");

    private final String url;

    URLTYPE(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
