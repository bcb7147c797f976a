/*
 * Wraps a nested Params object whose single url field is reached as getParams().getUrl().
 */
package com.allalix.yxrequest.lives.entity;

public class VideoPlay {
    private Params params;

    public Params getParams() { return params; }

    public static class Params {
        private String url;

        public String getUrl() { return url; }
    }

}
