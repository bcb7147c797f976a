/*
 * Strategy that MonthView calls once per grid cell, passing the tile center and size.
 */
package com.allalix.hfs.fudao.widget.calendar

import android.graphics.Canvas

interface DayTileDrawer{
    fun draw(canvas: Canvas, yearMonthDay: YearMonthDay, yearMonth: YearMonth, x: Float, y: Float, column: Int, row: Int, dayTileSize: DayTileSize)
}
