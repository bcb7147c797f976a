/*
 * Rewrites each outgoing request so its scheme and host come from the base URI chosen for the
 * given ENV, then appends query parameters built from deviceTag and appVersion before passing it
 * down the chain. getBaseUri picks the URI and intercept applies it, while isHostAllowed reports
 * whether a host matches either configured URI.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import android.net.Uri

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AfdUrlInterceptor(private val deviceTag: String, private val appVersion: Int): UrlInterceptor {
    private val releaseUri = Uri.parse("https://www.tutoring.example/")
    private val debugUri = Uri.parse("https://www.tutoring.example/")

    /**
     * Both URIs parse to the same host, so exactly that one host matches.
     */
    override fun isHostAllowed(originHost: String) = releaseUri.host == originHost || debugUri.host == originHost

    override fun intercept(chain: Interceptor.Chain, isReleaseEnv: ENV): Response {
        val uri = getBaseUri(isReleaseEnv)

        val originalRequest = chain.request()

        // Appends from, return_type and ver as raw text, choosing the separator by whether a query
        // already exists: with deviceTag T and appVersion 3, /a becomes
        // /a?from=T&return_type=json&ver=3, and /a?x=1 becomes
        // /a?x=1&from=T&return_type=json&ver=3.
        fun HttpUrl.Builder.appAcceptableQuery(): Request {
            val urlWithQ = build().url().toString()
            val patchedUrl = StringBuilder()
                    .append(urlWithQ)
                    .append(if (urlWithQ.contains("?")) "&" else "?")
                    .append("from=").append(deviceTag).append("&return_type=json")
                    .append("&ver=").append(appVersion)
                    .toString()
            return originalRequest.newBuilder()
                    .url(patchedUrl)
                    .cacheControl(originalRequest.cacheControl())
                    .build()
        }

        // Only scheme and host are replaced, and the path and existing query are kept.
        return chain.proceed(originalRequest.url().newBuilder()
                .scheme(requireNotNull(uri.scheme) { "uri.scheme must not be null" })
                .host(requireNotNull(uri.host) { "uri.host must not be null" })
                .appAcceptableQuery())

    }

    override fun getBaseUri(release: ENV): Uri = when(release) {
        ENV.RELEASE, ENV.PRERELEASE -> releaseUri
        else -> debugUri
    }

}
