/*
 * Routes each OkHttp request to the first registered rewriter whose isHostAllowed accepts the
 * request host, passing the shared currentEnv; requests that no rewriter claims proceed unchanged.
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import okhttp3.Interceptor
import okhttp3.Response

object UrlInterceptorManager : Interceptor{


    private val interceptors: MutableList<UrlInterceptor> = mutableListOf()

    /**
     * Read on every request, so changing it affects later calls.
     */
    var currentEnv = ENV.RELEASE

    fun addInterceptor(interceptor: UrlInterceptor){
        interceptors.add(interceptor)
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val originHost = chain.request().url().host()
        return interceptors.firstOrNull {
            it.isHostAllowed(originHost)
        }?.intercept(chain, currentEnv) ?: chain.proceed(chain.request())
    }

    const val currentEnvKey = "currentEnv"

}
