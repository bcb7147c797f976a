/*
 * Holds one url string from the auth URL endpoint; setUrl returns this for chaining.
 */
package com.allalix.yxrequest.imageServ.entity;

import java.io.Serializable;

public class KSUrl implements Serializable {
    String url;

    public String getUrl() {
        return url;
    }

    public KSUrl setUrl(String url) {
        this.url = url;
        return this;
    }
}
