package com.allalix.okhttp;

import android.content.Context;

import com.allalix.network.DefaultHttpCacheConfig;

import okhttp3.Cache;

/**
 * The app's HTTP cache; null until the network module has its application context.
 */
public class CustomCacheConfig {

    public CustomCacheConfig(Context context) {
    }

    public Cache getCache() {
        return DefaultHttpCacheConfig.INSTANCE.createCache();
    }
}
