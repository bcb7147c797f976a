/*
 * Callback interface for drawing one calendar day tile onto a Canvas at a given position and size,
 * given its day, its month and a tile-size setting.
 */
package com.allalix.live.gensee.base;

import android.graphics.Canvas;

import com.allalix.live.gensee.entity.DayTileSize;
import com.allalix.hfs.fudao.widget.calendar.YearMonth;
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay;

public interface DayTileDrawer {
    public void drawDayTile(Canvas canvas, YearMonthDay yearMonthDay, YearMonth yearMonth, Float x, Float y,
                            int width, int height, DayTileSize size);
}
