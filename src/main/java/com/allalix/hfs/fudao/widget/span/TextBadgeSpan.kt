/*
 * Draws the covered text inside a fixed-size rounded outline whose border and text share one
 * color, padded on either side. The reported width comes only from constructor values, so the text
 * length never changes it. The text is centered in the box by its measured pixel bounds.
 */
package com.allalix.hfs.fudao.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan

class TextBadgeSpan(
    private val color: Int,
    private val badgeWidth: Int,
    private val badgeHeight: Int,
    private val cornerRadius: Float,
    private val borderWidth: Float,
    private val textSize: Float,
    private val paddingStart: Int,
    private val paddingEnd: Int
) : ReplacementSpan() {

    private val textBounds = Rect()
    private val badgeRect = RectF()
    /**
     * Half the border, rounded up (3px gives 2), so the stroke, which straddles the outline, stays
     * inside the reported width.
     */
    private val halfBorderWidth = Math.ceil(borderWidth / 2.0).toInt()

    private val textPaint = TextPaint().apply {
        textAlign = Paint.Align.LEFT
        textSize = this@TextBadgeSpan.textSize
        color = this@TextBadgeSpan.color
        isAntiAlias = true
    }

    private val borderPaint = Paint().apply {
        color = this@TextBadgeSpan.color
        style = Paint.Style.STROKE
        strokeWidth = this@TextBadgeSpan.borderWidth
        isAntiAlias = true
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Width 54, paddings 0 and 10, and border 2 give 54 + 0 + 10 + 2 = 66.
        return badgeWidth + paddingStart + paddingEnd + halfBorderWidth * 2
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

        val badgeLeft = x + paddingStart + halfBorderWidth
        // Centered between line top and bottom, then moved one pixel lower: top 0, bottom 40 and
        // height 28 give 7.
        val badgeTop = (top + bottom - badgeHeight) / 2f + 1

        badgeRect.set(badgeLeft, badgeTop, badgeLeft + badgeWidth, badgeTop + badgeHeight)

        canvas.drawRoundRect(badgeRect, cornerRadius, cornerRadius, borderPaint)

        // Bounds of the actual glyphs, so centering uses ink extents rather than the font's ascent
        // and descent.
        textPaint.getTextBounds(text.toString(), start, end, textBounds)

        canvas.drawText(
            text,
            start,
            end,
            badgeLeft + badgeWidth / 2f - textBounds.exactCenterX(),
            badgeTop + badgeHeight / 2f - textBounds.exactCenterY(),
            textPaint
        )
    }
}
