/*
 * Reserves a fixed horizontal gap in styled text; layout gets the constructor width, and drawing
 * paints nothing over the covered characters.
 */
package com.allalix.hfs.fudao.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class MarginSpan(private val size: Int) : ReplacementSpan() {
    override fun getSize(
        paint: Paint?,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Text and paint are ignored, so the gap stays the same whatever the font.
        return size
    }

    override fun draw(
        canvas: Canvas?,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint?
    ) {
        // Draws nothing; the span only reserves horizontal space.
    }
}
