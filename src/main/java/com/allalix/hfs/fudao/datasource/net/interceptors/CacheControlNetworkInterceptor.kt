package com.allalix.hfs.fudao.datasource.net.interceptors

import okhttp3.Response

internal class CacheControlNetworkInterceptor(customCacheConfig: CustomCacheConfig)
    : CacheControlInterceptor(customCacheConfig) {

  override fun processResponse(
      response: Response,
      customCacheControl: CustomCacheControl
  ): Response {
    // Replaces server caching headers so the stored response uses the requested lifetime, e.g.
    // maxAge 60 gives "public, max-age=60".
    return response.newBuilder()
        .removeHeader(PRAGMA_HEADER)
        .removeHeader(CACHE_CONTROL_HEADER)
        .header(
            CACHE_CONTROL_HEADER,
            "public, max-age=" + customCacheControl.maxAge
        )
        .build()
  }
}
