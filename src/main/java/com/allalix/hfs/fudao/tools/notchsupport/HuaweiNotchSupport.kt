/*
 * Notch lookup for one vendor's devices, done by loading a system class by name and calling its
 * static methods through reflection. When that class or method is absent, the error is logged and
 * a default is returned instead, so the methods never throw.
 */
package com.allalix.hfs.fudao.tools.notchsupport

import android.content.Context
import timber.log.Timber

/**
 * huawei 刘海屏适配
 *
 */
object HuaweiNotchSupport : NotchApi {
    override fun hasNotch(context: Context):Boolean {
        var ret = false
        try {
            val HwNotchSizeUtilClass = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtilClass.getMethod("hasNotchInScreen")
            // The static method ignores its receiver, so passing the Class object is enough.
            ret = get.invoke(HwNotchSizeUtilClass) as Boolean
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Returning from finally gives false whenever loading, lookup, invocation or the cast
            // fails.
            return ret
        }
    }

    override fun getNotchSize(context: Context): IntArray {
        // [0, 0] is what callers get when the reflective call fails.
        var ret = intArrayOf(0, 0)
        try {
            val HwNotchSizeUtilClass = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtilClass.getMethod("getNotchSize")
            ret = get.invoke(HwNotchSizeUtilClass) as IntArray
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            return ret
        }
    }
}
