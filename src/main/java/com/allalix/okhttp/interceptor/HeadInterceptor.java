/*
 * Adds three client headers to each outgoing OkHttp request: a constant deviceType of "1", plus
 * the appType and versionName given to the constructor. The request is rebuilt with these headers
 * and passed on down the chain, so later interceptors and the server see them.
 */
package com.allalix.okhttp.interceptor;

import com.allalix.yxrequest.URLTYPE;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeadInterceptor implements Interceptor {
    private String appType;
    private String versionName;

    public HeadInterceptor(String appType, String versionName){
        this.appType = appType;
        this.versionName = versionName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request().url().toString();
        // addHeader appends rather than replaces, so a header of the same name that is already on
        // the request stays alongside the new one.
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("deviceType", "1")
                .addHeader("appType", appType)
                .addHeader("versionName", versionName)
                .build());
    }

    /**
     * Scans URLTYPE constants in declaration order and returns the first whose getUrl() is a
     * prefix of url, or null when none match; because it stops at the first hit, order decides the
     * result when one prefix contains another.
     */
    private URLTYPE findUrlType(String url) {
        URLTYPE[] values = URLTYPE.values();
        int length = values.length;
        URLTYPE result = null;
        for (int i = 0; i < length; i++) {
            URLTYPE type = values[i];
            if(url.startsWith(type.getUrl())){
                result = type;
                break;
            }
        }
        return result;
    }
}
