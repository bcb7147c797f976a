/*
 * Defines a rewriter that swaps a request's scheme and host for the base URI of a given
 * environment while keeping path and query, and tags the request with the device type.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import android.net.Uri
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import okhttp3.Interceptor
import okhttp3.Response

interface UrlInterceptor {
    fun getBaseUri(release: ENV): Uri

    fun isHostAllowed(originHost: String): Boolean

    fun intercept(chain: Interceptor.Chain, isReleaseEnv: ENV): Response {
        val uri = getBaseUri(isReleaseEnv)
        val request = chain.request()
        val builder = request.url().newBuilder()

        // Throws IllegalArgumentException if the base URI lacks a scheme or host.
        val newUrl = builder.scheme(uri.scheme ?: throw IllegalArgumentException("uri.scheme must not be null"))
                .host(uri.host ?: throw IllegalArgumentException("uri.host must not be null"))
                .build()
        val appInfo = kodein.instance<AppInfo>()
        // header replaces any existing Device-Type value, and a null deviceType throws.
        return chain.proceed(request.newBuilder()
                .url(newUrl)
                .header("Device-Type",appInfo.deviceType!!.value.toString())
                .build())
    }
}
