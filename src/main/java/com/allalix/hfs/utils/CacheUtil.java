/*
 * Measures and clears two caches: the app cache directory, together with Glide's disk cache, and
 * the OkHttp cache directory held by YxServerAPI. The Flowable methods wrap this file work in map,
 * so it runs on the schedulers chosen by YxSchedulers.applySchedulers rather than on the
 * subscriber's thread.
 */
package com.allalix.hfs.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.allalix.hfs.HfsApp;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.utils.FileUtil;
import com.allalix.yxrequest.YxServerAPI;

import io.reactivex.Flowable;

import okhttp3.Cache;

/**
 * Describe: 缓存工具类
 */
public class CacheUtil {

    public static void clearGlideAndFiles(Context context) {
        // Glide's clearDiskCache must be called off the main thread, which is why callers go
        // through clearAllCache.
        Glide.get(HfsApp.getInstance()).clearDiskCache();
        FileUtil.deleteDir(FileUtil.getCacheDir(context));
    }

    public static void clearHttpCache() {
        Cache cache = YxServerAPI.getInstance().getCache();
        // With no OkHttp cache configured, clearing does nothing and the size below stays 0.
        if (cache != null) {
            FileUtil.deleteDir(cache.directory());
        }
    }

    public static long getAppCacheSize(Context context) {
        return FileUtil.getDirSize(FileUtil.getCacheDir(context));
    }

    public static long getHttpCacheSize() {
        Cache cache = YxServerAPI.getInstance().getCache();
        long cacheSize = 0;
        if (cache != null) {
            cacheSize = FileUtil.getDirSize(cache.directory());
        }
        return cacheSize;
    }

    /**
     * @return Flowable<String> 字符串
     * @Description: 缓存大小
     */
    public static Flowable<String> getCacheSizeText(final Context context) {
        return Flowable.just(context).map(ctx -> {
            long httpCacheSize = getHttpCacheSize();
            // The two byte counts are added before formatting, so the caller receives a single
            // readable size string.
            return FileUtil.formatSize(getAppCacheSize(ctx) + httpCacheSize);
        }).compose(YxSchedulers.applySchedulers());

    }

    /**
     * @return Flowable<Object> Object
     * @Description: 清楚所有相关缓存
     */
    public static Flowable<Object> clearAllCache(final Context context) {
        return Flowable.just(context).map(ctx -> {
            // The HTTP cache is cleared first, then Glide and the cache files; the emitted true
            // only signals completion.
            clearHttpCache();
            clearGlideAndFiles(ctx);
            return true;
        }).compose(YxSchedulers.applySchedulers());
    }
}
