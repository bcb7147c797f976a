/*
 * Builds a GradientDrawable, setting its shape before running the caller's block, plus helpers for
 * fill, corners and stroke.
 */
package com.allalix.hfs.fudao.extensions.resource.drawable

import android.graphics.drawable.GradientDrawable

fun shape(shape: Shape = Shape.RECTANGLE, init: GradientDrawable.() -> Unit): GradientDrawable {
    return GradientDrawable().also { drawable ->
        drawable.shape = shape.type
        init(drawable)
    }
}

fun GradientDrawable.setSolidColor(color: Int) {
    setColor(color)
}

fun GradientDrawable.setCornerRadii(
    radius: Float,
    topLeft: Float = radius, bottomLeft: Float = radius,
    topRight: Float = radius, bottomRight: Float = radius
) {
    cornerRadius = radius
    // Each corner takes an x and a y radius, ordered top-left, top-right, bottom-right,
    // bottom-left; radius alone sets all four.
    cornerRadii = floatArrayOf(
        topLeft, topLeft, topRight, topRight,
        bottomRight, bottomRight, bottomLeft, bottomLeft
    )
}

fun GradientDrawable.setStroke(width: Float, color: Int, dashWidth: Float = 0.0f, dashGap: Float = 0.0f) {
    // The width is truncated, so 1.5f draws a 1-pixel stroke.
    setStroke(width.toInt(), color, dashWidth, dashGap)
}
