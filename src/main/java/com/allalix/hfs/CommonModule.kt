/*
 * Builds the Retrofit HTTP stack through Kodein: Retrofit takes the server URL, an OkHttpClient,
 * an RxJava2 call adapter and a Jackson converter. The client adds a logging interceptor and, in
 * release builds only, a disk cache. Every binding is a provider, so each lookup rebuilds the
 * chain beneath it.
 */
package com.allalix.hfs

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.io.File

val commonModule = Kodein.Module {
    // The only String binding in this module, read as Retrofit's base URL.
    bind<String>() with provider {
        BuildConfig.SERVER_URL
    }

    // Debug builds log request and response lines only; release builds log nothing.
    bind<HttpLoggingInterceptor.Level>() with provider {
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor.Level.BASIC
        } else
            HttpLoggingInterceptor.Level.NONE
    }

    bind<Interceptor>() with provider {
        HttpLoggingInterceptor().setLevel(instance())
    }

    bind<File>() with provider {
        File(HfsContext.getInstance().getCacheDir(), "responses")
    }

    // Stored on disk in the "responses" folder from the File binding; 10 * 1024 * 1024 =
    // 10,485,760 bytes.
    bind<Cache>() with provider {
        //10M cache
        Cache(instance(), 10 * 1024 * 1024)
    }

    bind<OkHttpClient.Builder>() with provider {
        val builder = OkHttpClient.Builder()
        //add ttl cache while release
        if (!BuildConfig.DEBUG) {
            builder.cache(instance())
        }
        // addInterceptor returns the same builder, so that builder is the provider's result.
        builder.addInterceptor(instance())
    }

    bind<OkHttpClient>() with provider {
        instance<OkHttpClient.Builder>().build()
    }

    bind<CallAdapter.Factory>() with provider {
        RxJava2CallAdapterFactory.create()
    }

    bind<Converter.Factory>() with provider {
        JacksonConverterFactory.create()
    }

    bind<Retrofit.Builder>() with provider {
        Retrofit.Builder()
                .baseUrl(instance<String>())
                .client(instance())
                .addCallAdapterFactory(instance())
                .addConverterFactory(instance())
    }

    bind<Retrofit>() with provider {
        instance<Retrofit.Builder>().build()
    }
}
