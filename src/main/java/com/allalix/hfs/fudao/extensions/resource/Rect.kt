/*
 * scaleRect and toRectF build new rectangles, while expandRect changes its receiver in place.
 */
package com.allalix.hfs.fudao.extensions.resource

import android.graphics.Rect
import android.graphics.RectF

/**
 * Each edge is divided by factor and truncated toward zero, so factor 2 turns a left of 11 into 5.
 */
fun Rect.scaleRect(factor: Float): Rect = Rect().also { target ->
    target.left = (this.left / factor).toInt()
    target.top = (this.top / factor).toInt()
    target.right = (this.right / factor).toInt()
    target.bottom = (this.bottom / factor).toInt()
}

fun Rect.toRectF(): RectF = RectF(this.left.toFloat(), this.top.toFloat(), this.right.toFloat(), this.bottom.toFloat())

/**
 * Each side moves outward by its matching inset.
 */
fun Rect.expandRect(insets: Rect) {
    left -= insets.left
    top -= insets.top
    right += insets.right
    bottom += insets.bottom
}
