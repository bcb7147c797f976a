package com.allalix.hfs;

import com.allalix.yxrequest.ServiceCreator;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites each request URL through ServiceCreator.replaceUrl only while the isJigou flag is set;
 * otherwise the request passes through unchanged.
 */
public class UrlReplaceInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String src = request.url().toString();
        Request.Builder builder = request.newBuilder();
        // The flag is read on every request, so toggling it affects later calls immediately.
        if (HfsCommonPref.isJigou()) {
            builder.url(ServiceCreator.replaceUrl(src));
        }
        return chain.proceed(builder.build());
    }
}
