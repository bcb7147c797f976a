/*
 * Draws the covered text as a rounded tag, filled or outlined in one color, with the text centered
 * inside. getSize measures the text with the tag's own paint and stores the width in a field that
 * draw later reads, so layout must measure before drawing. drawBackground sets the shared rect
 * that drawText then centers on, so those two calls must keep their order.
 */
package com.allalix.hfs.fudao.widget.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.ColorRes
import android.text.style.ReplacementSpan
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.getDimension

class TagSpan(context: Context, @ColorRes color: Int, filled: Boolean) : ReplacementSpan() {

    private var width: Int = 0


    private val radius = context.dpToPx(2)

    private val padding = context.dpToPx(3)

    private val rect = RectF()
    private val metrics = Paint.FontMetrics()
    private val backgroundPaint = Paint().apply {
        this.color = context.getColorCompat(color)
        isAntiAlias = true
        style = if (filled) Paint.Style.FILL else Paint.Style.STROKE
        strokeWidth = context.dpToPx(1)
    }
    private val textPaint = Paint().apply {
        // Filled tags draw text in R.color.c01; outlined tags reuse the tag color for both text
        // and border.
        this.color = context.getColorCompat(if (filled) R.color.c01 else color)
        textSize = context.getDimension(R.dimen.T02)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Text width plus padding on both sides: 20px of text and 6px of padding give 32. The
        // result is truncated to an Int.
        width = (textPaint.measureText(text, start, end) + padding * 2).toInt()
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        drawBackground(canvas, x, y, paint)
        drawText(canvas, text.subSequence(start, end).toString(), x)
    }

    private fun drawBackground(canvas: Canvas, x: Float, y: Int, paint: Paint) {
        paint.getFontMetrics(metrics)
        // The height follows the line paint's ascent and descent around the baseline y, not the
        // tag text's own metrics.
        rect.set(x, y + metrics.ascent, x + width, y + metrics.descent)
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
    }

    private fun drawText(canvas: Canvas, text: String, x: Float) {
        textPaint.getFontMetrics(metrics)

        // The baseline is placed so the text's ascent-to-descent box centers on the rect: with
        // ascent -20 and descent 5, the baseline sits 7.5 below the rect's center.
        canvas.drawText(
            text,
            x + width / 2,
            rect.centerY() - (metrics.descent + metrics.ascent) / 2,
            textPaint
        )
    }

}
