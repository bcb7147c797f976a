/*
 * Default Glide setup: hardware bitmaps off, a disk cache under the pictures directory name,
 * OkHttp for GlideUrl loads, and a PDF loader put ahead of OkHttp when its class can be found.
 */
package com.allalix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import java.io.InputStream

class DefaultGlideModule : AppGlideModule() {

    /**
     * diskCacheSize is 50 * 1024 * 1024 * 2 = 104,857,600 bytes (100 MiB), used by either cache
     * factory.
     */
    companion object {

        /**
         * 磁盘缓存
         */
        private const val diskCacheSize: Long = 50 * 1024 * 1024 * 2
    }

    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setDefaultRequestOptions(RequestOptions().disallowHardwareConfig())
        // Mounted external storage selects the external-preferred cache; otherwise the internal
        // cache is used.
        builder.setDiskCache(if (isExternalStorageMounted())
            ExternalPreferredCacheDiskCacheFactory(context, Environment.DIRECTORY_PICTURES, diskCacheSize)
        else
            InternalCacheDiskCacheFactory(context, Environment.DIRECTORY_PICTURES, diskCacheSize))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace drops Glide's default GlideUrl loaders so URL fetching goes through OkHttp.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())

        try {
            //下面代码的作用：使用反射方式使用对应的GlideLoaderFactory
            val pdfLoaderFactoryClass = Class.forName("com.allalix.fudao.glide.pdf.PDFGlideLoaderFactory")
            val factory = pdfLoaderFactoryClass.newInstance() as ModelLoaderFactory<GlideUrl, InputStream>
            // prepend makes this factory tried before the OkHttp loader.
            registry.prepend(GlideUrl::class.java, InputStream::class.java, factory)
        } catch (e: Exception) {
            // Any failure, such as a ClassNotFoundException, is only logged, leaving OkHttp as the
            // loader.
            Log.w("DefaultGlideModule", e)
        }

    }

    private fun isExternalStorageMounted(): Boolean {
        // A null state counts as not mounted.
        return Environment.getExternalStorageState()?.run {
            this == Environment.MEDIA_MOUNTED
        } ?: false
    }
}
