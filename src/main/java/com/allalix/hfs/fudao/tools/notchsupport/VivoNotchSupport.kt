/*
 * Notch support with a reflective feature check. The size is not queried from the vendor; it
 * reuses the status bar height.
 */
package com.allalix.hfs.fudao.tools.notchsupport

import android.content.Context
import timber.log.Timber

/**
 * vivo 刘海屏适配
 *
 */
object VivoNotchSupport : NotchApi {
    override fun hasNotch(context: Context): Boolean {
        var ret = false
        try {
            val FtFeatureUtilClass = context.classLoader.loadClass("com.util.FtFeature")
            val get = FtFeatureUtilClass.getMethod("isFeatureSupport", Int::class.java)
            // The feature code is passed as an Int to the static isFeatureSupport. Any failure
            // leaves the result false.
            ret = get.invoke(FtFeatureUtilClass, 0x00000020) as Boolean
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            return ret
        }
    }

    override fun getNotchSize(context: Context): IntArray {
        val result = intArrayOf(0, 0)
        // With a status bar height of 72 px, the result is [0, 72]. If the dimen is not found, it
        // is [0, 0].
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result[1] = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
