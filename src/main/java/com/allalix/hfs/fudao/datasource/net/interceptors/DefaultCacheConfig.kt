/*
 * Backs the custom cache with a 10485760-byte (10 MiB) OkHttp cache in afd-http-cache under the
 * app cache dir, and uses the phone from UserInfoCache as the cache key.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import android.content.Context

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.isNetworkConnected

import java.io.File

import okhttp3.Cache

class DefaultCacheConfig(private val context: Context): CustomCacheConfig {
  override fun getCache() = File(context.cacheDir, "afd-http-cache")
      .let { Cache(it, 1024 * 1024 * 10.toLong()) }

  override fun getCustomCacheKey() = kodein.instance<UserInfoCache>().phone

  /**
   * Reports connectivity, so FORCE_CACHE is chosen only while the device is offline.
   */
  override fun getOfflineCacheEnabled() = context.isNetworkConnected()
}
