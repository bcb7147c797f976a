/*
 * Keeps one YxSP per name under the object's lock; later calls for a cached name reuse it and
 * ignore their context and mode.
 */
package com.allalix.yxsp

import android.content.Context

/**
 * One YxSP per preference file name.
 */
object YxSPManager {
    private val stores = HashMap<String, YxSP>()

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context, name: String, mode: Int): YxSP =
        stores.getOrPut(name) { YxSP(context.getSharedPreferences(name, mode)) }
}
