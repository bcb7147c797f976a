/*
 * Gives each tag its own OkHttpClient and a cache of Retrofit instances keyed by base url, from
 * which callers create service interfaces. Call initContext, then configure, before the first use
 * of okHttpClient or createService, because the client is built once from whatever config exists
 * at that moment. If no config was set, a default NetworkConfig is built from GlobalConfigHolder.
 */
package com.allalix.network

import android.app.Application
import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class YxNetworkManager {


    companion object {

        const val hfsTag = "hfs"
        const val fdTag = "fd"
        const val teacherTag = "teacher"
        const val testTag = "test"

        private const val connectTimeout = 30L
        private const val readTimeout = 30L

        /**
         * Returns the same manager for a repeated tag; two calls with hfsTag give one instance. An
         * empty tag throws before the lock is taken.
         */
        @JvmStatic
        fun getInstance(tag: String): YxNetworkManager {
            if (tag.isEmpty()) {
                throw IllegalArgumentException("tag must not be null!!")
            }
            synchronized(this) {
                if (!managers.containsKey(tag)) {
                    val manager = YxNetworkManager()
                    managers[tag] = manager
                    return manager
                } else {
                    return managers[tag]!!
                }
            }
        }

        private val managers = hashMapOf<String, YxNetworkManager>()
    }

    /**
     * Built on first access, so a config passed to configure after that point no longer changes
     * the interceptors, cookie jar or cache.
     */
    val okHttpClient by lazy { buildOkHttpClient() }

    /**
     * Null when no cache was installed, for example when GlobalConfigHolder.enabled was false at
     * build time.
     */
    val cache: Cache? get() = okHttpClient.cache()

    private val retrofits: MutableMap<String, Retrofit> = LinkedHashMap()

    private var config: NetworkConfig? = null

    /**
     * Reads and writes SwitchEnvironmentHelper, so the value is not held by this manager.
     */
    var isTestEnvironment: Boolean
        get() = SwitchEnvironmentHelper.isTestEnvironment
        set(value) {
            SwitchEnvironmentHelper.isTestEnvironment = value
        }

    fun configure(
        enabled: Boolean = true,
        config: NetworkConfig
    ) {
        if (GlobalConfigHolder.application == null) {
            throw IllegalStateException("please call initContext first!")
        }
        // The enabled flag goes to GlobalConfigHolder, not this manager, and applyCache reads it
        // when the client is built.
        GlobalConfigHolder.enabled = enabled
        this.config = config
    }

    fun initContext(context: Context, debug: Boolean) {
        GlobalConfigHolder.debug = debug
        // Stores the application context rather than the passed one; ensureConfig later requires
        // it to be non-null.
        GlobalConfigHolder.application = context.applicationContext as Application
    }

    fun <T> createService(sClass: Class<T>): T {
        // The service interface must carry @BaseUrl. Its value is the base url, and its name is
        // appended as the path.
        val baseUrl: BaseUrl = sClass.getAnnotation(BaseUrl::class.java)
            ?: throw IllegalArgumentException("@BaseUrl should not be null")
        val value = baseUrl.value
        val name = baseUrl.name
        return createServiceByUrl(value, name, sClass)
    }

    fun <T> createServiceByUrl(baseUrl: String, path: String, sClass: Class<T>): T {
        if (baseUrl.isEmpty()) {
            throw IllegalArgumentException("url should not be null!!!")
        }
        return getRetrofit(baseUrl, path).create(sClass)
    }

    private fun buildOkHttpClient() =
        OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(readTimeout, TimeUnit.SECONDS).apply {
                // The ensureConfig call inside the first of these fills config if it is still
                // null, so the later calls see the same config.
                addInterceptors(this)
                addNetworkInterceptors(this)
                applyDispatcher(this)
                applyCache(this)
            }.build()

    /**
     * Guarded by this manager's lock, so concurrent callers share one Retrofit per key. The cache
     * key is the Retrofit's base url, baseUrl joined with path.
     */
    private fun getRetrofit(baseUrl: String, path: String) =
        synchronized(this) {
            // The two strings are joined with no separator, so a baseUrl ending in a slash plus
            // path "v1/" gives a key ending in "/v1/". A second call with the same pair returns
            // the cached Retrofit.
            val url = "$baseUrl$path"
            if (!retrofits.containsKey(url)) {
                Retrofit.Builder().baseUrl(url).client(okHttpClient)
                    .apply {
                        // Call adapter factories are added before converter factories, each in the
                        // order the config lists them.
                        addCallAdapterFactories(this)
                        addConverterFactories(this)
                    }.build().also {
                        retrofits[url] = it
                    }
            } else {
                retrofits[url]!!
            }
        }

    private fun addInterceptors(builder: OkHttpClient.Builder) {
        ensureConfig()
        if(config!!.interceptors.isNotEmpty()) {
            for (i in config!!.interceptors) {
                builder.addInterceptor(i)
            }
        }
    }

    private fun ensureConfig() {
        if (config == null) {
            // Throws NullPointerException if initContext has not set the application.
            config = NetworkConfig.Builder(GlobalConfigHolder.application!!,
                GlobalConfigHolder.debug
            ).build()
        }
    }

    private fun addNetworkInterceptors(builder: OkHttpClient.Builder) {
        ensureConfig()
        if(config!!.networkInterceptors.isNotEmpty()) {
            for (i in config!!.networkInterceptors) {
                builder.addNetworkInterceptor(i)
            }
        }
    }

    private fun applyDispatcher(builder: OkHttpClient.Builder) {
        ensureConfig()
        // Sets the client's cookie jar from the config.
        builder.cookieJar(config!!.cookieJar)
    }

    private fun applyCache(builder: OkHttpClient.Builder) {
        ensureConfig()
        if (GlobalConfigHolder.enabled) {
            // A cache from the config takes precedence; otherwise DefaultHttpCacheConfig supplies
            // one.
            builder.cache(config!!.cache ?: DefaultHttpCacheConfig.createCache())
        }
    }

    private fun addConverterFactories(builder: Retrofit.Builder) {
        ensureConfig()
        if (config!!.converterFactories.isNotEmpty()) {
            for (it in config!!.converterFactories) {
                builder.addConverterFactory(it)
            }
        }
    }


    private fun addCallAdapterFactories(builder: Retrofit.Builder) {
        ensureConfig()
        if (config!!.callAdapterFactories.isNotEmpty()) {
            for (it in config!!.callAdapterFactories) {
                builder.addCallAdapterFactory(it)
            }
        }
    }
}
