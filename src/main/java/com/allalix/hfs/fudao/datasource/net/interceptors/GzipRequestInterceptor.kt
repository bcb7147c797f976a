/*
 * Gzips request bodies only for requests already marked Content-Encoding: gzip, streaming the
 * compressed bytes as the body is written.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

import okio.BufferedSink
import okio.GzipSink
import okio.Okio

/**
 *
 * 压缩提交的数据
 */
class GzipRequestInterceptor : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    // 仅压缩已标记 Content-Encoding: gzip 的请求
    if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != "gzip") {
      return chain.proceed(originalRequest)
    }

    val compressedRequest = originalRequest.newBuilder()
        .header("Content-Encoding", "gzip")
        .method(originalRequest.method(), gzip(originalRequest.body()!!))
        .build()

    return chain.proceed(compressedRequest)
  }

  /**
   * Wraps the body so compression happens lazily inside writeTo, and the content type stays
   * unchanged.
   */
  private fun gzip(body: RequestBody): RequestBody {
    return object : RequestBody() {

      override fun contentType(): MediaType? {
        return body.contentType()
      }

      // return gzip content
      @Throws(IOException::class)
      override fun writeTo(sink: BufferedSink) {
        val gzipSink = Okio.buffer(GzipSink(sink))
        body.writeTo(gzipSink)
        // Closing finishes the gzip stream with its trailer; skipping it would leave a truncated
        // body.
        gzipSink.close()
      }

      // return ContentLength
      override fun contentLength(): Long {
        // The compressed size is unknown before writing, so -1 makes OkHttp send the body chunked.
        return -1
      }
    }
  }
}
