/*
 * Custom View that lays day tiles out row by row and hands each tile's center to a DayTileDrawer.
 * It turns a tap into a day and reports it through OnClickDayListener. setData must run first,
 * because until it sets ready, onDraw draws nothing and taps are ignored. onTouchEvent records
 * where the finger went down and lifted, and whether it stayed within 50 px vertically. The click
 * handler installed in init then maps that point to a tile.
 */
package com.allalix.hfs.fudao.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.allalix.hfs.fudao.extensions.view.setClickListener

class MonthView @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var rowCount = 0
    private var columnCount = 0
    private lateinit var dayTileSize: DayTileSize
    /**
     * Indexed as [row][column].
     */
    lateinit var dayArrays: Array<Array<YearMonthDay>>
        private set
    lateinit var yearMonth: YearMonth
        private set
    private lateinit var dayTileDrawer: DayTileDrawer
    private lateinit var onClickDayListener: OnClickDayListener
    /**
     * Guards every lateinit field: it stays false until setData, so onDraw and the click handler
     * never read them uninitialized.
     */
    private var ready = false
    /**
     * ACTION_UP overwrites these with the lift point, and findDayAt uses that point on click.
     */
    private var touchDownX = 0.0f
    private var touchDownY = 0.0f
    /**
     * Set on each ACTION_DOWN and cleared once a move drifts 50 px or more vertically. Horizontal
     * drift never clears it.
     */
    private var clickPending = false

    init {
        // Uses the point stored by onTouchEvent rather than any event data of its own. invalidate
        // redraws so that state changed by the listener, such as a drawer's selection, shows.
        setClickListener {
            if (ready && clickPending) {
                findDayAt(touchDownX, touchDownY)?.let { day ->
                    onClickDayListener.onDayClick(day, yearMonth)
                    invalidate()
                }
            }
        }
    }

    fun setData(yearMonth: YearMonth,
                dayArrays: Array<Array<YearMonthDay>>,
                dayTileSize: DayTileSize,
                dayTileDrawer: DayTileDrawer,
                onClickDayListener: OnClickDayListener) {
        this.yearMonth = yearMonth
        this.dayArrays = dayArrays
        this.dayTileSize = dayTileSize
        this.dayTileDrawer = dayTileDrawer
        this.onClickDayListener = onClickDayListener
        rowCount = dayArrays.size
        // The column count comes from the first row, so dayArrays must not be empty and every row
        // needs that length.
        columnCount = dayArrays[0].size
        ready = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // multi-touch gestures are not handled
        if (event.pointerCount > 1) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                clickPending = true
            }
            MotionEvent.ACTION_UP -> {
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (clickPending) {
                    // Once false, it stays false until the next ACTION_DOWN. For example, down at
                    // y=100 then a move to y=160 cancels the tap.
                    clickPending = Math.abs(event.y - touchDownY) < 50
                }
            }
        }
        // Passing the event to super keeps View's own press and click handling.
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        if (!ready) return
        // x and y are tile centers, so with width 100 the columns sit at 50, 150, 250 and so on.
        var y = dayTileSize.halfHeight
        for (row in 0 until rowCount) {
            var x = dayTileSize.halfWidth
            for (column in 0 until columnCount) {
                dayTileDrawer.draw(canvas, dayArrays[row][column], yearMonth, x, y, column, row, dayTileSize)
                x += dayTileSize.width
            }
            y += dayTileSize.height
        }
    }

    private fun findDayAt(x: Float, y: Float): YearMonthDay? {
        // Dividing by the tile size and truncating picks the cell. For example, width 100, height
        // 80 and point (250,100) give column 2, row 1.
        val column = (x / dayTileSize.width).toInt()
        val row = (y / dayTileSize.height).toInt()
        if (column !in 0 until columnCount || row !in 0 until rowCount) {
            return null
        }
        val xCenter = column * dayTileSize.width + dayTileSize.halfWidth
        val yCenter = row * dayTileSize.height + dayTileSize.halfHeight
        // Continuing with touchRadius 30, the center is (250,120). Offsets 0 and 20 are both under
        // 30, so dayArrays[1][2] is returned. At y=85 the offset is 35, which misses and returns
        // null.
        return if (Math.abs(x - xCenter) < dayTileSize.touchRadius &&
                Math.abs(y - yCenter) < dayTileSize.touchRadius) {
            dayArrays[row][column]
        } else {
            null
        }
    }
}
