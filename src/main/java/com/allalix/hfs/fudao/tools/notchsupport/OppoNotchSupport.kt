/*
 * Notch support read from a system feature flag and from a system property read through
 * reflection. The property holds two corner points, and their difference gives the notch size.
 */
package com.allalix.hfs.fudao.tools.notchsupport

import android.annotation.SuppressLint
import android.content.Context
import timber.log.Timber

/**
 * Oppo 刘海屏适配
 *
 */
object OppoNotchSupport : NotchApi {
    override fun hasNotch(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    @SuppressLint("PrivateApi")
    override fun getNotchSize(context: Context): IntArray {
        val ret = intArrayOf(0, 0)
        try {
            // The method is marked SuppressLint("PrivateApi") because android.os.SystemProperties
            // is not public SDK.
            val SystemPropertiesClass = Class.forName("android.os.SystemProperties")
            val get = SystemPropertiesClass.getMethod("get", String::class.java)
            val result = get.invoke(SystemPropertiesClass.newInstance(), "ro.oppo.screen.heteromorphism") as String
            // An empty property leaves the result at [0, 0].
            if (result.isNotEmpty()) {
                // A value shaped like "10,0:90,60" splits into start (10,0) and end (90,60),
                // giving width 80 and height 60.
                val tmp = result.split(":")
                val start = tmp[0].split(",")
                val end = tmp[1].split(",")
                val notchWidth = end[0].toInt() - start[0].toInt()
                val notchHeight = end[1].toInt() - start[1].toInt()
                ret[0] = notchWidth
                ret[1] = notchHeight
            }
        } catch (e: Exception) {
            // A malformed value, through a missing part or a non-numeric field, is caught here.
            // Fields already written stay set, and the rest remain 0.
            Timber.e(e)
        }
        return ret
    }
}
