/*
 * Sets up the shared "fd" network manager at startup, then offers runtime switches and cookie
 * helpers. init restores the saved environment and user_http flag from YxSP into the URL
 * interceptors, creates the persistent cookie manager, registers the StudentInfo deserializer,
 * builds the network config and hands it to the manager. setEnv and setUserHttp change the live
 * interceptor state and also persist it, so the next init restores it. The cookie helpers need
 * init to have run first: cookieManager is lateinit, so calling them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.allalix.hfs.fudao.datasource.net.core

import android.app.Application
import android.content.Context
import android.net.Uri

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api.entities.StudentInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.net.accessInvalid.AccessInvalidListener
import com.allalix.hfs.fudao.datasource.net.interceptors.AfdUrlInterceptor
import com.allalix.hfs.fudao.datasource.net.interceptors.DefaultCacheConfig
import com.allalix.hfs.fudao.datasource.net.interceptors.ENV
import com.allalix.hfs.fudao.datasource.net.interceptors.GzipRequestInterceptor
import com.allalix.hfs.fudao.datasource.net.interceptors.HfsSsoUrlInterceptor
import com.allalix.hfs.fudao.datasource.net.interceptors.HfsUrlInterceptor
import com.allalix.hfs.fudao.datasource.net.interceptors.UrlInterceptorManager
import com.allalix.hfs.fudao.datasource.net.interceptors.withCustomCache
import com.allalix.hfs.fudao.extensions.getVersionCode
import com.allalix.kit.DoraemonInterceptorIml
import com.allalix.kit.Kit
import com.allalix.network.GsonHolder
import com.allalix.network.NetworkConfig
import com.allalix.network.YxNetworkManager
import com.allalix.okhttp.cookie.OkHttpCookieManager
import com.allalix.okhttp.cookie.PersistentCookieStore
import com.allalix.yxsp.YxSP

import okhttp3.Cookie
import okhttp3.HttpUrl

object NetConfig {

    private val yxSp: YxSP = kodein.instance()

    private lateinit var cookieManager: OkHttpCookieManager

    fun init(context: Context, appInfo: AppInfo) {
        // The debug tools run only in debug builds, and there the context must be an Application
        // or the cast fails.
        if (GlobalConfig.isDebug) {
            Kit.getInstance().apply {
                init(context as Application)
                if (context is Kit.H5DoorCallBack) {
                    setH5DoorCallBack(context)
                }
                install(context, GlobalConfig.isDebug)
            }
        }
        YxNetworkManager.getInstance("fd").initContext(context,
            GlobalConfig.isDebug)
        UrlInterceptorManager.apply {
            // When nothing has been saved, the default 0 is used. setEnv writes env.value under
            // the same "currentEnv" key, so parseInt2ENV must accept those values.
            currentEnv = ENV.RELEASE.parseInt2ENV(yxSp.getInt("currentEnv", 0))
            // The URL interceptors are registered in this order: AfdUrl, then Hfs, then HfsSso.
            addInterceptor(AfdUrlInterceptor(appInfo.device.tag,
                context.getVersionCode()))
            // HfsUrlInterceptor is a shared object, so its user_http flag is restored before it is
            // registered.
            HfsUrlInterceptor.apply {
                userHttp = yxSp.getBoolean("user_http", false)
            }.run { addInterceptor(this) }
            addInterceptor(HfsSsoUrlInterceptor)
        }

        // Must be assigned before any cookie helper below is used. It is also passed to the
        // builder as the cookie jar, so requests and these helpers share one store.
        cookieManager = OkHttpCookieManager(PersistentCookieStore(context))

        GsonHolder.registerAdapter(StudentInfo::class.java, StudentInfoSerializable())

        // URL rewriting and gzip are added as application interceptors, then the cache. The
        // inspection interceptors are added as network interceptors.
        NetworkConfig.Builder(context, GlobalConfig.isDebug)
            .setCookieJar(cookieManager)
            .addInterceptor(UrlInterceptorManager)
            .also { builder ->
                GzipRequestInterceptor().let {
                    builder.addInterceptor(it)
                }
            }
            .withCustomCache(DefaultCacheConfig(context))
            .addNetworkInterceptor(Kit.getInstance().stethoInterceptor)
            .addNetworkInterceptor(Kit.getInstance().run { getChuckInterceptor(context, appInfo.applicationId) })
            .addNetworkInterceptor(DoraemonInterceptorIml())
            .setAccessibleCheckListener(AccessInvalidListener())
            .setRxJavaErrorHandler(RxJavaErrorListener())
            .build()
            .let {
                YxNetworkManager.getInstance("fd").configure(!GlobalConfig.isDebug, it)
            }
    }

    /**
     * Switches the environment and persists it, so the next init restores it.
     */
    fun setEnv(env: ENV) {
        UrlInterceptorManager.currentEnv = env
        yxSp.put("currentEnv", env.value)
    }

    fun getEnv(): ENV {
        return UrlInterceptorManager.currentEnv
    }

    /**
     * Same pattern as setEnv, for the user_http flag.
     */
    fun setUserHttp(userHttp: Boolean) {
        HfsUrlInterceptor.userHttp = userHttp
        yxSp.put("user_http", userHttp)
    }

    fun isUserHttp(): Boolean {
        return HfsUrlInterceptor.userHttp
    }

    /**
     * Builds a Cookie header value from the cookies the manager holds for this URL. For example,
     * sid=abc and uid=7 give "sid=abc; uid=7", and no cookies gives "".
     */
    fun getCookieHeader(httpUrl: HttpUrl): String {
        return cookieManager.loadForRequest(httpUrl).toCookieHeader()
    }

    /**
     * Stores a sid cookie whose domain and path come from the fixed site URL, where the path
     * parses to "/". OkHttp reads expireTime as epoch milliseconds.
     */
    fun saveSidCookie(sid: String, expireTime: Long) {
        val uri = Uri.parse("http://www.tutoring.example/")
        Cookie.Builder()
            .name("sid")
            .value(sid)
            .expiresAt(expireTime)
            .path(uri.path)
            .domain(uri.host)
            .build()
            .apply {
                // The cookie is saved as if it came from a response to that same URL, so its
                // domain matches the request host.
                cookieManager.saveFromResponse(
                    HttpUrl.parse("http://www.tutoring.example/")!!,
                    listOf(this)
                )
            }
    }

    fun clearCookies() {
        cookieManager.clear()
    }

    /**
     * Puts "; " before every pair except the first. Values are written as stored, with no quoting.
     */
    private fun List<Cookie>.toCookieHeader(): String {
        val cookieHeader = StringBuilder()
        var i = 0
        val size = size
        while (i < size) {
            if (i > 0) {
                cookieHeader.append("; ")
            }
            get(i).let {
                cookieHeader.append(it.name())
                cookieHeader.append('=')
                cookieHeader.append(it.value())
            }
            i++
        }
        return cookieHeader.toString()
    }
}
