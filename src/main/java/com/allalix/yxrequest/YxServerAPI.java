/*
 * Central HTTP setup for the app. Chained setters collect a cookie jar, a cache config and two
 * interceptor lists, and init() passes them to the "hfs" YxNetworkManager together with a Gson
 * converter and an RxJava error handler. getOkHttpClient() lazily builds a separate client with
 * 30-second timeouts that uses only the cookie jar and the header interceptor. Setters must run
 * before init() or before the first getOkHttpClient() call, because both read the fields only when
 * they build. Every response that passes through HeaderInterceptor updates the static server time.
 */
package com.allalix.yxrequest;

import android.content.Context;
import android.os.Build;

import com.allalix.network.NetworkConfig;
import com.allalix.network.YxNetworkManager;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.okhttp.CustomCacheConfig;
import com.allalix.okhttp.cookie.MemoryCookieStore;
import com.allalix.okhttp.cookie.OkHttpCookieManager;
import com.allalix.okhttp.listener.OnNetworkExceptionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.converter.gson.GsonConverterFactory;

public final class YxServerAPI {
    private static final int defaultConnectTimeout = 30;
    private static final int defaultReadTimeout = 30;
    private static YxServerAPI instance;
    /**
     * Starts at the device clock, so getServerTime returns a usable value before any response has
     * arrived.
     */
    private static long serverTime = System.currentTimeMillis();
    private CookieJar cookieJar;
    private CustomCacheConfig cacheConfig;
    private OnNetworkExceptionListener exceptionListener;
    private final List<Interceptor> appInterceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    private OkHttpClient okHttpClient;

    private YxServerAPI() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so chained
     * setters and init work on shared state.
     */
    public static YxServerAPI getInstance() {
        if (instance == null) {
            instance = new YxServerAPI();
        }
        return instance;
    }

    /**
     * 网络模块，初始化
     *
     * @param context
     */
    public void init(Context context) {
        // The same "hfs" key is passed again in configure below and in getCache.
        YxNetworkManager.getInstance("hfs").initContext(context, false); //context

        NetworkConfig.Builder builder = new NetworkConfig.Builder(context, false);  //config
        // With no caller-supplied jar, cookies go to a new in-memory store.
        if (cookieJar == null) {    //cookie
            builder.setCookieJar(new OkHttpCookieManager(new MemoryCookieStore()));
        } else {
            builder.setCookieJar(cookieJar);
        }
        for (Interceptor interceptor : appInterceptors) {   //Interceptor
            builder.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : networkInterceptors) {   //netWorkInterceptor
            builder.addNetworkInterceptor(interceptor);
        }
        // Added after the caller's application interceptors, so it sits after them in the
        // builder's order.
        builder.addInterceptor(new HeaderInterceptor());
        // Without a cache config, no cache is set on the builder.
        if (cacheConfig != null) {      //cacheConfig
            builder.setCache(cacheConfig.getCache());
        }
        builder.addConverterFactory(GsonConverterFactory.create(JsonUtils.gson));  //convertFactory
        builder.setRxJavaErrorHandler(new HfsRxJavaErrorListener());    //RxJavaErrorListener
        NetworkConfig config = builder.build();
        // The manager is configured only here, so setters called after init have no effect on it.
        YxNetworkManager.getInstance("hfs").configure(true, config); //manager config
    }

    /**
     * Built once on first use, and later setCookieJar calls do not affect it. Caller interceptors
     * and the cache config are not applied to this client.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // The write timeout reuses defaultReadTimeout, so connect, read and write are all 30
            // seconds.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(defaultConnectTimeout, TimeUnit.SECONDS)
                    .readTimeout(defaultReadTimeout, TimeUnit.SECONDS)
                    .writeTimeout(defaultReadTimeout, TimeUnit.SECONDS);
            if (cookieJar == null) {
                // This creates its own MemoryCookieStore, separate from the one made in init.
                builder.cookieJar(new OkHttpCookieManager(new MemoryCookieStore()));
            } else {
                builder.cookieJar(cookieJar);
            }
            builder.addInterceptor(new HeaderInterceptor());
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    public YxServerAPI setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    public YxServerAPI addInterceptor(Interceptor interceptor) {
        appInterceptors.add(interceptor);
        return this;
    }

    public YxServerAPI addNetworkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
        return this;
    }

    public YxServerAPI setExceptionListener(OnNetworkExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        return this;
    }

    public YxServerAPI setCacheConfig(CustomCacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
        return this;
    }

    public Cache getCache() {
        return YxNetworkManager.getInstance("hfs").getCache();
    }

    public static long getServerTime() {
        return serverTime;
    }

    /**
     * Static and process-wide. HeaderInterceptor calls it on every response.
     */
    public static void setServerTime(long serverTime) {
        YxServerAPI.serverTime = serverTime;
    }

    /**
     * Adds a User-Agent header to each request and records the "timestamp" header of each response
     * as the server time.
     */
    private static class HeaderInterceptor implements Interceptor {

        /**
         * Computed once when the class loads. For example, RELEASE "10" gives "YX Android 10", and
         * a null RELEASE gives "YX Android debug".
         */
        private static final String userAgent = "YX Android " +
                (Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "debug");

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request().newBuilder()
                    .addHeader("User-Agent", userAgent)
                    .build());
            // A missing header defaults to the current device time, which then parses cleanly.
            String timestamp = response.header("timestamp", String.valueOf(System.currentTimeMillis()));

            try {
                setServerTime(Long.parseLong(timestamp));
            } catch (NumberFormatException e) {
                setServerTime(System.currentTimeMillis());
            }
            return response;
        }
    }
}
