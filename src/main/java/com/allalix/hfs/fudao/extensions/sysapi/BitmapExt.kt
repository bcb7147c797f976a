/*
 * Scales a bitmap uniformly by a factor, returning the same instance for 1.0 and otherwise
 * recycling the source unless asked not to.
 */
package com.allalix.hfs.fudao.extensions.sysapi

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.scale(scale: Float, recycle: Boolean = true): Bitmap {
    if (scale == 1.0F) return this
    val matrix = Matrix().apply { postScale(scale, scale) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true).apply {
        if (recycle) {
            this@scale.recycle()
        }
    }
}
