/*
 * Base interceptor that runs its two hooks only for requests carrying the CustomCacheControl
 * header: prepareRequest rewrites the request before proceed, and processResponse rewrites the
 * response after it. Requests without the header pass through unchanged, and because intercept is
 * final, subclasses override only the hook they need.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal abstract class CacheControlInterceptor(
    val customCacheConfig: CustomCacheConfig
) : Interceptor {

  final override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    return parseCacheControl(request)?.let { customCacheControl ->
      val newRequest = prepareRequest(request, customCacheControl)
      val originResponse = chain.proceed(newRequest)
      processResponse(originResponse, customCacheControl)
    } ?: chain.proceed(request)
  }

  private fun parseCacheControl(request: Request): CustomCacheControl? {
    // A malformed header value still yields default() from fromString, so the hooks still run.
    val headerValue = request.header(CustomCacheControl.HEADER_KEY) ?: return null
    return CustomCacheControl.fromString(headerValue)
  }

  open fun prepareRequest(
      request: Request,
      customCacheControl: CustomCacheControl
  ): Request {
    return request
  }

  open fun processResponse(
      response: Response,
      customCacheControl: CustomCacheControl
  ): Response {
    return response
  }
}
