/*
 * Singleton URL interceptor for the SSO host that reuses the inherited intercept and then forces
 * the response status to 200.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import android.net.Uri

import okhttp3.Interceptor
import okhttp3.Response

object HfsSsoUrlInterceptor: UrlInterceptor {
    private val releaseUri = Uri.parse("https://sso.accounts.example/")
    private val debugUri = Uri.parse("https://sso.accounts.example/")

    override fun isHostAllowed(originHost: String) =
            releaseUri.host == originHost || debugUri.host == originHost

    // 统一将响应码改为 200
    override fun intercept(chain: Interceptor.Chain, isReleaseEnv: ENV): Response {
        // Only the code changes: a 401 arrives as 200 with the same headers and body.
        val response = super.intercept(chain, isReleaseEnv)
                .newBuilder().code(200).build()
        return response
    }

    override fun getBaseUri(release: ENV): Uri = when(release) {
        ENV.RELEASE, ENV.PRERELEASE  -> releaseUri
        else -> debugUri
    }
}
