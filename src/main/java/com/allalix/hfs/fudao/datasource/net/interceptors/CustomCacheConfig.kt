/*
 * Supplies the OkHttp cache, the cache key and the offline-cache switch.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import okhttp3.Cache

interface CustomCacheConfig {
  fun getCache(): Cache?
  fun getCustomCacheKey(): String
  fun getOfflineCacheEnabled(): Boolean
}
