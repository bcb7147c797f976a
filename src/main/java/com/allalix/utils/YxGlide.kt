/*
 * Holds one Glide configuration: init may succeed once, and until then getConfig returns a new
 * DefaultGlideModule on each call.
 */
package com.allalix.utils

import com.bumptech.glide.module.AppGlideModule

object YxGlide {

    private var config: AppGlideModule? = null

    fun init(config: AppGlideModule) {
        if (this.config != null) {
            throw IllegalStateException("already init")
        }
        this.config = config
    }

    fun getConfig(): AppGlideModule {
        val glideConfig = config
        return glideConfig ?: DefaultGlideModule()
    }

}
