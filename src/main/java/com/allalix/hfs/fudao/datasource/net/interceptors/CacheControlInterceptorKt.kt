/*
 * Holds the standard cache header names and a builder extension that installs the custom cache on
 * a NetworkConfig.
 */
@file:JvmName("CacheControlInterceptorKt")

package com.allalix.hfs.fudao.datasource.net.interceptors

import com.allalix.network.NetworkConfig

// CacheControl System Headers
internal const val CACHE_CONTROL_HEADER = "Cache-Control"
internal const val PRAGMA_HEADER = "Pragma"

fun NetworkConfig.Builder.withCustomCache(cacheConfig: CustomCacheConfig): NetworkConfig.Builder {
  if (cacheConfig.getCache() != null) {
    setCache(cacheConfig.getCache()!!)
  }
  // The same config feeds both interceptors: one rewrites requests, and the network one rewrites
  // response headers.
  return addInterceptor(CacheControlApplicationInterceptor(cacheConfig))
      .addNetworkInterceptor(CacheControlNetworkInterceptor(cacheConfig))
}
