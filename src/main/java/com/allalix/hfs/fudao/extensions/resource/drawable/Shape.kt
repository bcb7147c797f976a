/*
 * Maps each shape choice to the GradientDrawable shape constant it sets.
 */
package com.allalix.hfs.fudao.extensions.resource.drawable

import android.graphics.drawable.GradientDrawable

enum class Shape(val type: Int) {

    RECTANGLE(GradientDrawable.RECTANGLE), OVAL(GradientDrawable.OVAL),
    LINE(GradientDrawable.LINE), RING(GradientDrawable.RING)
}
