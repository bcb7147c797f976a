/*
 * Forwards Glide's module callbacks to the configuration from YxGlide, which is resolved on first
 * use and then kept. YxGlide.init must therefore run before Glide first calls this module, or the
 * default module stays in use.
 */
package com.allalix.utils

import android.annotation.SuppressLint
import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule

class GlideConfiguration : AppGlideModule() {
    private val config: AppGlideModule by lazy {
        YxGlide.getConfig()
    }

    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        config.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        config.registerComponents(context, glide, registry)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return config.isManifestParsingEnabled()
    }
}
