/*
 * Builds a 20 MiB (20,971,520 bytes) OkHttp disk cache under the app cache dir, or null until
 * GlobalConfigHolder.application is set.
 */
package com.allalix.network

import okhttp3.Cache

import java.io.File

object DefaultHttpCacheConfig {
    fun createCache(): Cache? {
        return if (GlobalConfigHolder.application != null) Cache(File(GlobalConfigHolder.application!!.cacheDir, "hfs-http-cache"), 20 * 1024 * 1024.toLong()) else null
    }
}
