/*
 * Extension members on Context that read the app's version code and name, expose display metrics,
 * convert between dp, sp and pixels using the current density, and report whether the active
 * network is connected.
 */
package com.allalix.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.DisplayMetrics
import android.util.TypedValue

val Context.versionCode: Int get() = packageManager.getPackageInfo(packageName, 0).versionCode

val Context.versionName: String get() = packageManager.getPackageInfo(packageName, 0).versionName

val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics

val Context.density: Float get() = resources.displayMetrics.density

val Context.heightPixels: Int get() = resources.displayMetrics.heightPixels

val Context.widthPixels: Int get() = resources.displayMetrics.widthPixels

/**
 * Truncates toward zero, so at density 2.75 a 1dp value gives 2.75 and returns 2.
 */
fun Context.dpToPx(dp: Float): Int = (dp * density).toInt()

fun Context.pxToDp(px: Int): Float = px / density

fun Context.spToPx(sp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()

fun Context.isNetworkConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Read once, so the null check covers the later two reads.
    val info = manager.activeNetworkInfo
    // All three checks must pass, so a network that exists but is still connecting gives false.
    return info != null && info.isAvailable
            && info.state == NetworkInfo.State.CONNECTED
}
