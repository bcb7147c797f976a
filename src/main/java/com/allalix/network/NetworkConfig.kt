/*
 * Builds an immutable bundle of OkHttp and Retrofit settings: interceptors, network interceptors,
 * call adapter factories, converter factories, a cookie jar and an optional cache. The add and set
 * methods of the Builder only collect values. build then fills in defaults: a persistent cookie
 * manager, a body-level HTTP logger in debug mode, an access-check interceptor when a listener is
 * set, a Gson converter, and an RxJava call adapter factory that works on the io scheduler.
 * Constructing the Builder already writes global state, so create it before anything reads
 * GlobalConfigHolder.
 */
package com.allalix.network

import android.app.Application
import android.content.Context
import com.allalix.okhttp.cookie.CookieListener
import com.allalix.okhttp.cookie.OkHttpCookieManager
import com.allalix.okhttp.cookie.PersistentCookieStore
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class NetworkConfig private constructor(
    val interceptors: List<Interceptor>,
    val networkInterceptors: List<Interceptor>,
    val callAdapterFactories: List<CallAdapter.Factory>,
    val converterFactories: List<Converter.Factory>,
    val cookieJar: CookieJar,
    val cache: Cache?
) {

    class Builder(private val context: Context, private val debug: Boolean) {

        /**
         * Runs when the Builder is created, not in build. applicationContext must be an
         * Application, or the cast throws ClassCastException.
         */
        init {
            GlobalConfigHolder.application = context.applicationContext as Application
            GlobalConfigHolder.debug = debug
        }

        private val interceptors = mutableListOf<Interceptor>()

        private val callAdapterFactories = mutableListOf<CallAdapter.Factory>()

        private val converterFactories = mutableListOf<Converter.Factory>()

        private val networkInterceptors = mutableListOf<Interceptor>()

        private var cookieJar: CookieJar? = null

        private var cache: Cache? = null

        /**
         * Reaches only the default cookie manager. It has no effect once setCookieJar has supplied
         * a jar.
         */
        private var cookieListener: CookieListener? = null

        private var accessibleCheckListener: OnAccessibleCheckListener? = null

        private var rxJavaErrorHandler: RxErrorHandledCallAdapterFactory.RxJavaErrorHandler? = null

        private var gsonErrorListener: OnGsonErrorListener? = null

        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun addNetworkInterceptor(interceptor: Interceptor): Builder {
            networkInterceptors.add(interceptor)
            return this
        }

        fun addConverterFactory(factory: Converter.Factory): Builder {
            converterFactories.add(factory)
            return this
        }

        fun addCallAdapterFactory(factory: CallAdapter.Factory): Builder {
            callAdapterFactories.add(factory)
            return this
        }

        fun setCookieJar(cookieJar: CookieJar): Builder {
            this.cookieJar = cookieJar
            return this
        }

        fun setCache(cache: Cache): Builder {
            this.cache = cache
            return this
        }

        fun setCookieListener(listener: CookieListener): Builder {
            this.cookieListener = listener
            return this
        }

        fun setAccessibleCheckListener(listener: OnAccessibleCheckListener): Builder {
            this.accessibleCheckListener = listener
            return this
        }

        fun setRxJavaErrorHandler(handler: RxErrorHandledCallAdapterFactory.RxJavaErrorHandler): Builder {
            this.rxJavaErrorHandler = handler
            return this
        }

        fun setGsonErrorListener(listener: OnGsonErrorListener?): Builder {
            this.gsonErrorListener = listener
            return this
        }

        /**
         * Defaults are appended after anything added through the add methods. The builder's own
         * lists are handed to NetworkConfig, so each call to build appends the defaults to them
         * again.
         */
        fun build(): NetworkConfig {
            Logger.info(msg = "NetworkConfigBuilder build")
            if (cookieJar == null) {
                cookieJar = getDefaultCookieManager()
            }
            // Reads the debug value that init stored, which is the constructor's debug flag unless
            // it was changed elsewhere.
            addDefaultInterceptors(GlobalConfigHolder.debug)
            addGsonConverterFactory()
            addRxJavaErrorHandleCallAdapterFactory()
            // cookieJar!! cannot fail here, because a default jar was assigned above when none was
            // set.
            return NetworkConfig(interceptors, networkInterceptors, callAdapterFactories, converterFactories, cookieJar!!, cache)
        }

        private fun getDefaultCookieManager(): CookieJar {
            Logger.info(msg = "NetworkConfigBuilder getDefaultCookieManager")
            return OkHttpCookieManager(PersistentCookieStore(GlobalConfigHolder.application)).apply {
                cookieListener?.let {
                    this.setCookieListener(it)
                }
            }
        }

        private fun addDefaultInterceptors(debug: Boolean) {
            addHttpLoggingInterceptor(debug)
            accessibleCheckListener?.let {
                Logger.info(msg = "NetworkConfigBuilder addInitInterceptor")
                addAccessibleCheckInterceptor()
            }
        }

        /**
         * The interceptor goes after user-added application interceptors and receives the listener
         * checked as non-null by the caller.
         */
        private fun addAccessibleCheckInterceptor() {
            Logger.info(msg = "NetworkConfigBuilder addAccessibleCheckInterceptor")
            interceptors.add(AccessibleCheckInterceptor(accessibleCheckListener))
        }

        /**
         * BODY level logs headers and full bodies. As a network interceptor, it sees each request
         * as sent on the wire.
         */
        private fun addHttpLoggingInterceptor(debug: Boolean) {
            Logger.info(msg = "NetworkConfigBuilder addHttpLoggingInterceptor isDebug == $debug")
            if (debug) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                networkInterceptors.add(interceptor)
            }
        }

        private fun addGsonConverterFactory() {
            Logger.info(msg = "NetworkConfigBuilder addGsonConvertFactory")
            // Reading GsonHolder.instance here builds the shared Gson if it does not exist yet.
            // Adapters registered in GsonHolder after this point are therefore not used.
            converterFactories.add(GsonConverterFactory.create(GsonHolder.instance))
        }

        private fun addRxJavaErrorHandleCallAdapterFactory() {
            Logger.info(msg = "NetworkConfigBuilder addRxJavaErrorHandleCallAdapterFactory")
            // Calls built by this factory subscribe on Schedulers.io(). The error handler is
            // passed on only when one was set.
            val factory = RxErrorHandledCallAdapterFactory.createWithScheduler(Schedulers.io())
            rxJavaErrorHandler?.let {
                factory.setErrorHandler(it)
            }
            callAdapterFactories.add(factory)
        }


    }

}
