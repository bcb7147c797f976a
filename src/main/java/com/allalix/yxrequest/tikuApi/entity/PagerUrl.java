/*
 * Holds one url string, read through getUrl; nothing in the class assigns it.
 */
package com.allalix.yxrequest.tikuApi.entity;

public class PagerUrl {
    private String url;

    public String getUrl() { return url; }

}
