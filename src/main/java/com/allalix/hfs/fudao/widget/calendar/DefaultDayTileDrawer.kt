/*
 * Paints one calendar tile. A day outside the displayed month gets only a muted number. An
 * in-month day may get a filled circle when it is selected and a note text under the number. It
 * then shows either its number or 今 for today, in a paint chosen by selection and column. The
 * selectedDay, today and notesByMonth fields are read on every draw call, so changes to them show
 * only after the view redraws.
 */
package com.allalix.hfs.fudao.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.getDimension

class DefaultDayTileDrawer(context: Context) : DayTileDrawer {
    /**
     * Compared by data-class equality with each in-month day, and null means no day is
     * highlighted.
     */
    var selectedDay: YearMonthDay? = null
    /**
     * Reused by every draw call, so drawing the selection oval never allocates a RectF.
     */
    private val rect = RectF()
    var today = today()
    private val backgroundPaint = Paint().apply {
        style = Paint.Style.FILL
        color = context.getColorCompat(R.color.r01)
        isAntiAlias = true
    }
    private val otherMonthPaint = createPaint(context, R.color.c05, R.dimen.T08)
    private val weekendPaint = createPaint(context, R.color.c09, R.dimen.T08)
    private val weekdayPaint = createPaint(context, R.color.r12, R.dimen.T08)
    private val todayPaint = createPaint(context, R.color.r01, R.dimen.T08)
    private val selectedTextPaint = createPaint(context, R.color.c01, R.dimen.T08)
    private val noteTextPaint = createPaint(context, R.color.r01, R.dimen.T01)
    private val selectedNoteTextPaint = createPaint(context, R.color.c01, R.dimen.T01)
    /**
     * Taken once from the selected note paint. noteTextPaint uses the same T01 dimension, so these
     * metrics suit both.
     */
    private val fontMetrics = selectedNoteTextPaint.fontMetrics
    private val noteOffset = context.dpToPx(6)
    /**
     * The outer key is the displayed month and the inner key the day. A missing month or day
     * simply yields no note.
     */
    val notesByMonth = HashMap<YearMonth, Map<YearMonthDay, String>>(5)

    override fun draw(canvas: Canvas,
                      yearMonthDay: YearMonthDay,
                      yearMonth: YearMonth,
                      x: Float,
                      y: Float,
                      column: Int,
                      row: Int,
                      dayTileSize: DayTileSize) {
        // Only days of the displayed month get selection, notes and the today marker. Other days
        // fall to the muted branch even when they equal selectedDay.
        if (yearMonthDay.month == yearMonth.month) {
            val note = notesByMonth[yearMonth]?.get(yearMonthDay)
            val isSelected = yearMonthDay == selectedDay
            if (isSelected) {
                // Builds a square of side 2 × touchRadius around the tile center, so the circle
                // fits the tap square that MonthView accepts. For example, radius 30 at (150,40)
                // gives (120,10)-(180,70). It is drawn first so the text lands on top.
                rect.set(x - dayTileSize.touchRadius, y - dayTileSize.touchRadius,
                        x + dayTileSize.touchRadius, y + dayTileSize.touchRadius)
                canvas.drawOval(rect, backgroundPaint)
            }
            if (note != null) {
                if (isSelected) {
                    // ascent is negative, so y - ascent puts the note baseline one ascent below
                    // the number's baseline, plus noteOffset. For example, ascent -20 gives y + 20
                    // + noteOffset.
                    canvas.drawText(note, x, y - fontMetrics.ascent + noteOffset, selectedNoteTextPaint)
                } else {
                    canvas.drawText(note, x, y - fontMetrics.ascent + noteOffset, noteTextPaint)
                }
            }
            if (yearMonthDay == today) {
                if (isSelected) {
                    canvas.drawText("今", x, y, selectedTextPaint)
                } else {
                    canvas.drawText("今", x, y, todayPaint)
                }
            } else {
                if (isSelected) {
                    canvas.drawText(yearMonthDay.date.toString(), x, y, selectedTextPaint)
                } else if (column != 0 && column != 6) {
                    canvas.drawText(yearMonthDay.date.toString(), x, y, weekdayPaint)
                } else {
                    canvas.drawText(yearMonthDay.date.toString(), x, y, weekendPaint)
                }
            }
        } else {
            canvas.drawText(yearMonthDay.date.toString(), x, y, otherMonthPaint)
        }
    }

    /**
     * CENTER alignment makes x the horizontal center of each string, and the y passed to drawText
     * is its baseline.
     */
    private fun createPaint(context: Context, @ColorRes colorRes: Int, @DimenRes dimenRes: Int) =
            Paint().apply {
                color = context.getColorCompat(colorRes)
                textSize = context.getDimension(dimenRes)
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
            }
}
