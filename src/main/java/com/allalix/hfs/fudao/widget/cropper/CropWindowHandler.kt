package com.allalix.hfs.fudao.widget.cropper

import android.graphics.RectF
import kotlin.math.abs

/**
 * Handler to store the current crop window rectangle.
 *
 * Can provide ability to move or resize the rectangle.
 *
 */
class CropWindowHandler {

    // region: Fields and Consts

    /**
     * The rectangle bounds of crop window.
     */
    internal val windowRect = RectF()

    /**
     * The last touch point, kept for move handling across touch events.
     */
    private var touchX = 0f
    private var touchY = 0f

    /**
     * Scratch rectangle reused when handing out the crop window rect
     */
    private val scratchRect = RectF()

    // endregion

    // region: Methods

    fun getTouchX() = touchX

    fun getTouchY() = touchY

    fun setTouchPoint(x: Float, y: Float) {
        touchX = x
        touchY = y
    }

    /**
     * Get: a copy of the crop window rect in a reused scratch rectangle.
     * Set: new crop window rectangle.
     */
    var rect: RectF
        get() {
            // Callers get the same scratch instance on every read; editing it does not change the
            // window, but a later read overwrites it.
            scratchRect.set(windowRect)
            return scratchRect
        }
        set(rectF) {
            windowRect.set(rectF)
        }

    /**
     * Create move handler by closed move type.
     */
    fun createMoveHandler(x: Float,
                          y: Float,
                          targetRadius: Float // The radius of moving point
    ): CropWindowMoveHandler? =
            findMoveType(x, y, targetRadius)?.let {
                CropWindowMoveHandler(it, this, x, y)
            }

    /**
     * Find closed move type by point
     */
    private fun findMoveType(x: Float, y: Float, targetRadius: Float): CropWindowMoveHandler.Type? {
        // If the crop window is too small, prefer the center handle
        if (isTooSmall() && isWithinHandle(CropWindowMoveHandler.Type.CENTER, x, y, targetRadius)) {
            return CropWindowMoveHandler.Type.CENTER
        }

        // Handles are tested in priority order and the first match wins, so overlapping handles
        // resolve to the higher priority value.
        CropWindowMoveHandler.Type.values().sortedByDescending {
            it.priority
        }.forEach {
            if (isWithinHandle(it, x, y, targetRadius)) {
                return it
            }
        }

        return null
    }

    /**
     * Whether crop window rectangle is too small (less than 100px in width or height)
     */
    fun isTooSmall() = windowRect.width() < 100 || windowRect.height() < 100

    /**
     * Can point(x, y) touch the move type handle
     */
    private fun isWithinHandle(type: CropWindowMoveHandler.Type, x: Float, y: Float, targetRadius: Float): Boolean =
            if (type == CropWindowMoveHandler.Type.CENTER) {
                x > windowRect.left && x < windowRect.right && y > windowRect.top && y < windowRect.bottom
            } else {
                // A null position means the handle spans that whole axis, like an edge, so only
                // the rect's interior is checked on it.
                val posX = type.getPosX?.invoke(windowRect)
                val posY = type.getPoxY?.invoke(windowRect)

                val withinX =
                        if (posX != null) {
                            // Strict comparison: a touch exactly targetRadius away does not hit.
                            abs(x - posX) < targetRadius
                        } else {
                            x > windowRect.left && x < windowRect.right
                        }

                val withinY =
                        if (posY != null) {
                            abs(y - posY) < targetRadius
                        } else {
                            y > windowRect.top && y < windowRect.bottom
                        }

                withinX && withinY
            }

    // endregion
}
