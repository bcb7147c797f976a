/*
 * Moves or resizes a crop rectangle as a drag goes on, keeping it inside the view. On construction
 * it records the gap between the touch point and the grabbed anchor (a corner, an edge or the
 * centre) of the handler's window rect. Each move call adds that gap to the new touch point, so
 * the anchor follows the finger without a jump. CENTER drags translate the whole rect, while the
 * other types move only their named edges. When a drag overshoots the view bounds, the motion is
 * damped and touchOffset is shifted, so that offset is state carried from one move call to the
 * next.
 */
package com.allalix.hfs.fudao.widget.cropper

import android.graphics.PointF
import android.graphics.RectF

class CropWindowMoveHandler(private val type: Type, cropWindowHandler: CropWindowHandler, touchX: Float, touchY: Float) {

    /**
     * Starts as anchor minus touch point; the damping branches of moveCenter and the edge movers
     * later adjust it.
     */
    private val touchOffset = PointF()

    /**
     * Minimum size for an edge drag, the 100px below which CropWindowHandler.isTooSmall counts the
     * window too small; moveLeft, moveTop, moveRight and moveBottom never let the rect shrink below it.
     */
    private val minWidth = 100F

    /**
     * Same 100px floor for vertical resizing, enforced by moveTop and moveBottom.
     */
    private val minHeight = 100F

    init {
        updateOffset(cropWindowHandler.windowRect, touchX, touchY)
    }

    fun move(rect: RectF, x: Float, y: Float, viewWidth: Int, viewHeight: Int) {
        val moveX = x + touchOffset.x
        val moveY = y + touchOffset.y
        if (type == Type.CENTER) {
            moveCenter(rect, moveX, moveY, viewWidth, viewHeight)
        } else {
            moveSize(rect, moveX, moveY, viewWidth, viewHeight)
        }
    }

    private fun updateOffset(rect: RectF, x: Float, y: Float) {
        // Edge-only types have a null getter on one axis, so that axis gets offset 0; e.g. LEFT
        // touched at x=105 with rect.left=100 gives dx=-5, so the left edge is later placed 5px
        // left of the finger.
        val posX = type.getPosX?.invoke(rect)
        val posY = type.getPoxY?.invoke(rect)
        val dx = if (posX != null) posX - x else 0F
        val dy = if (posY != null) posY - y else 0F
        touchOffset.x = dx
        touchOffset.y = dy
    }

    private fun moveCenter(rect: RectF, x: Float, y: Float, viewWidth: Int, viewHeight: Int) {
        var offsetX = x - rect.centerX()
        var offsetY = y - rect.centerY()
        // Dampen the movement when it would push the window past the view edges
        if (rect.left + offsetX < 0 || rect.right + offsetX > viewWidth.toFloat()) {
            // Example: rect.left=10 and offsetX=-20 gives -19.05, and touchOffset.x rises by about
            // 9.52, so later touches map further right and the window resists the push.
            offsetX /= 1.05F
            touchOffset.x -= offsetX / 2
        }
        if (rect.top + offsetY < 0 || rect.bottom + offsetY > viewHeight.toFloat()) {
            offsetY /= 1.05F
            touchOffset.y -= offsetY / 2
        }
        rect.offset(offsetX, offsetY)

        // The damped offset can still cross an edge; these shifts pin the rect back inside without
        // resizing it.
        if (rect.left < 0) {
            rect.offset(-rect.left, 0f)
        }
        if (rect.top < 0) {
            rect.offset(0F, -rect.top)
        }
        if (rect.right > viewWidth) {
            rect.offset(viewWidth - rect.right, 0f)
        }
        if (rect.bottom > viewHeight) {
            rect.offset(0f, viewHeight - rect.bottom)
        }
    }

    private fun moveSize(rect: RectF, x: Float, y: Float, viewWidth: Int, viewHeight: Int) {
        // Corner types move the vertical edge before the horizontal one; CENTER never reaches
        // here, so the else branch does nothing.
        val moveLeft = { moveLeft(rect, x) }
        val moveTop = { moveTop(rect, y) }
        val moveRight = { moveRight(rect, x, viewWidth) }
        val moveBottom = { moveBottom(rect, y, viewHeight) }

        when (type) {
            Type.TOP_LEFT -> {
                moveTop()
                moveLeft()
            }
            Type.TOP_RIGHT -> {
                moveTop()
                moveRight()
            }
            Type.BOTTOM_LEFT -> {
                moveBottom()
                moveLeft()
            }
            Type.BOTTOM_RIGHT -> {
                moveBottom()
                moveRight()
            }
            Type.LEFT -> moveLeft()
            Type.TOP -> moveTop()
            Type.RIGHT -> moveRight()
            Type.BOTTOM -> moveBottom()
            else -> {
            }
        }
    }

    private fun moveLeft(rect: RectF, newLeft: Float) {
        var offsetLeft = newLeft
        if (offsetLeft < 0) {
            // Example: newLeft=-21 becomes -20 and touchOffset.x rises by about 18.18; the final
            // assignment still clamps left to 0.
            offsetLeft /= 1.05F
            touchOffset.x -= offsetLeft / 1.1F
        }
        // Keeps at least minWidth; e.g. right=300 and newLeft=250 pins left at 200.
        if (rect.right - offsetLeft < minWidth) {
            offsetLeft = rect.right - minWidth
        }
        rect.left = if (offsetLeft < 0) 0F else offsetLeft
    }

    private fun moveTop(rect: RectF, newTop: Float) {
        var offsetTop = newTop
        if (offsetTop < 0) {
            offsetTop /= 1.05F
            touchOffset.y -= offsetTop / 1.1F
        }
        if (rect.bottom - offsetTop < minHeight) {
            offsetTop = rect.bottom - minHeight
        }
        rect.top = if (offsetTop < 0) 0F else offsetTop
    }

    private fun moveRight(rect: RectF, newRight: Float, viewWidth: Int) {
        val maxRight = viewWidth.toFloat()
        var offsetRight = newRight
        if (offsetRight > maxRight) {
            // Only the overshoot is damped; e.g. viewWidth=1000 and newRight=1021 give 1020,
            // touchOffset.x drops by about 18.18, and right is finally clamped to 1000.
            offsetRight = maxRight + (offsetRight - maxRight) / 1.05F
            touchOffset.x -= (offsetRight - maxRight) / 1.1F
        }
        if (offsetRight - rect.left < minWidth) {
            offsetRight = rect.left + minWidth
        }
        rect.right = if (offsetRight > maxRight) maxRight else offsetRight
    }

    private fun moveBottom(rect: RectF, newBottom: Float, viewHeight: Int) {
        val maxBottom = viewHeight.toFloat()
        var offsetBottom = newBottom
        if (offsetBottom > maxBottom) {
            // Mirrors moveRight vertically; the final line never lets bottom exceed the view
            // height.
            offsetBottom = maxBottom + (offsetBottom - maxBottom) / 1.05F
            touchOffset.y -= (offsetBottom - maxBottom) / 1.1F
        }
        if (offsetBottom - rect.top < minHeight) {
            offsetBottom = rect.top + minHeight
        }
        rect.bottom = if (offsetBottom > maxBottom) maxBottom else offsetBottom
    }

    /**
     * Priority is 3 for corners, 2 for edges and 1 for CENTER; the getters return the anchor
     * coordinate used by updateOffset, and null means that axis does not follow the touch.
     */
    enum class Type(val priority: Int,val getPosX: ((RectF) -> Float)?, val getPoxY: ((RectF) -> Float)?) {
        TOP_LEFT(3, { it.left }, { it.top }),
        TOP_RIGHT(3, { it.right }, { it.top }),
        BOTTOM_LEFT(3, { it.left }, { it.bottom }),
        BOTTOM_RIGHT(3, { it.right }, { it.bottom }),

        LEFT(2, { it.left }, null),
        TOP(2, null, { it.top }),
        RIGHT(2, { it.right }, null),
        BOTTOM(2, null, { it.bottom }),

        CENTER(1, { it.centerX() }, { it.centerY() })
    }

}
