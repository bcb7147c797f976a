// Stand-in for GSYVideoPlayer's CacheFactory (not served by any registry): keeps the chosen cache manager class.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    public static Class<?> cacheManager;

    public static void setCacheManager(Class<?> manager) {
        cacheManager = manager;
    }
}
