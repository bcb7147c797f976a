package com.allalix.hfs.fudao.extensions.resource

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.screenWidth

/**
 * Returns a Float so callers choose how to round; with density 2.0, 8 dp gives 16.0 px.
 */
fun Context.dpToPx(dp: Int): Float {
    return dp * resources.displayMetrics.density
}

fun Context.dpToPx(dp: Float): Float {
    return dp * resources.displayMetrics.density
}

fun View.dpToPx(dp: Int): Float {
    return context.dpToPx(dp)
}

fun View.dpToPx(dp: Float): Float {
    return context.dpToPx(dp)
}

fun Fragment.dpToPx(dp: Int): Float {
    // requireContext throws when the fragment is not attached.
    return requireContext().dpToPx(dp)
}

// Scales a width given for a 1024-wide layout to the screen width
fun Context.scaleWidth(width: Int): Int {
    // Multiplies before dividing so integer division loses only the remainder; width 100 on a
    // 2048-wide screen gives 200.
    return this.screenWidth * width / 1024
}

// Scales a height given for a 768-high layout to the screen height
fun Context.scaleHeight(height: Int): Int {
    // Same order as scaleWidth; a 1536-high screen turns 30 into 60.
    return height * this.screenHeight / 768
}

fun Fragment.scaleWidth(width: Int): Int = requireContext().scaleWidth(width)
fun Fragment.scaleHeight(height: Int): Int = requireContext().scaleHeight(height)
