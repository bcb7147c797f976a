/*
 * Application-level half of the custom cache: it adds the config's customCacheKey query parameter,
 * so OkHttp's URL-keyed cache keeps separate entries per key, and picks OkHttp's CacheControl from
 * the parsed header.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import okhttp3.CacheControl
import okhttp3.Request

internal class CacheControlApplicationInterceptor(customCacheConfig: CustomCacheConfig)
    : CacheControlInterceptor(customCacheConfig) {

  override fun prepareRequest(
      request: Request,
      customCacheControl: CustomCacheControl
  ): Request {
    val newUrl = request.url().newBuilder()
        .addQueryParameter("customCacheKey", customCacheConfig.getCustomCacheKey())
        .build()
    val builder = request.newBuilder().url(newUrl)
    // forceNetwork is checked first; FORCE_CACHE applies only when getOfflineCacheEnabled is false
    // and forceCacheWhenOffline is true, otherwise the request keeps its own cache control.
    return when {
      customCacheControl.forceNetwork -> builder.cacheControl(CacheControl.FORCE_NETWORK).build()
      (!customCacheConfig.getOfflineCacheEnabled() && customCacheControl.forceCacheWhenOffline) -> {
        builder.cacheControl(CacheControl.FORCE_CACHE).build()
      }
      else -> builder.build()
    }
  }
}
