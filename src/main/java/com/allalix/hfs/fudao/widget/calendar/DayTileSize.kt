/*
 * Tile dimensions in pixels. touchRadius bounds both tap hit tests and the selection circle.
 */
package com.allalix.hfs.fudao.widget.calendar

data class DayTileSize(val width: Float,
                       val height: Float,
                       val touchRadius: Float){
    val halfWidth  = width / 2
    val halfHeight = height / 2
}
