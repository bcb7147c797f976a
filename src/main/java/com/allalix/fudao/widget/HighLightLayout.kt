/*
 * Dims the whole layout with a translucent color and cuts rounded holes over registered views or
 * rects, optionally drawing an arrow bitmap above or below each hole. Callers register areas
 * through addHighlightViews or addHighlightRects. dispatchDraw then paints the dim layer, clears
 * the holes with a transparent DST_ATOP paint, draws the arrows and finally the children. gravity
 * drives arrow placement, padding and the top padding given to offsetView after layout, and
 * drawArrow and updateOffsetPadding accept only TOP or BOTTOM.
 */
package com.allalix.fudao.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.expandRect
import com.allalix.hfs.fudao.extensions.resource.toRectF
import com.allalix.hfs.fudao.extensions.view.runOnLayout
import org.jetbrains.anko.dip

class HighLightLayout @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only appended to; drawing reads highlightRects alone, never these views.
     */
    private val highlightViews = mutableListOf<View>()
    private val highlightRects = mutableListOf<Rect>()
    private val bgColor by lazy {
        ContextCompat.getColor(context, R.color.c13_a60)
    }
    /**
     * Given to expandRect for every hole, and its top or bottom side also feeds padding.
     */
    val viewOffset = Rect()
    var gravity = Gravity.BOTTOM
    var adjoin = false
    var radius = 0f
    var offsetView: View? = null
    var needArrows: Boolean = true
    /**
     * Reads false whenever arrows are hidden, so centering never applies without an arrow.
     */
    var arrowsNeedCenter4Parent = false
        get() = if (!isArrowsVisible()) false else field
    var arrowsRotate: Int = 0
        get() {
            // Normalized on read into 0..359, e.g. -90 % 360 = -90, then -90 + 360 = 270.
            val rotate = field % 360
            return if (rotate < 0) rotate + 360 else rotate
        }
    /**
     * -1 means no arrow resource, and isArrowsVisible then stays false whatever needArrows says.
     */
    var arrowsRes: Int = -1
    private val indicatorMatrix = Matrix()

    private val mBgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            color = Color.TRANSPARENT
        }
    }

    init {
        // software layer so the xfermode can cut the highlight out of the background
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Aligns offsetView through runOnLayout; nothing happens while offsetView is null.
        runOnLayout {
            if (offsetView != null) {
                updateOffsetPadding()
            }
        }
    }

    /**
     * Decoded once, on first use, with the arrowsRes set at that moment, so arrowsRes must be set
     * before the first arrow draw or offset update; later changes are ignored.
     */
    private val mIndicatorBitmap by lazy {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_4444
        }
        BitmapFactory.decodeResource(resources, arrowsRes, options)
    }

    fun isArrowsVisible() = if (arrowsRes == -1) false else needArrows


    fun addHighlightViews(vararg views: View) {
        highlightViews.addAll(views)
        // Only the views passed to this call get rects, so earlier views are not added again.
        views.forEach {
            val rect = Rect()
            // The rect is captured at call time, so later movement of the view is not tracked.
            it.getGlobalVisibleRect(rect)
            highlightRects.add(rect)
        }
    }

    fun addHighlightRects(vararg rect: Rect) {
        highlightRects.addAll(rect)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn last so they stay on top of the dim layer and the arrows.
        drawBackground(canvas)
        if (isArrowsVisible()) {
            highlightRects.forEach {
                drawArrow(canvas, it)
            }
        }
        super.dispatchDraw(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawColor(bgColor)
        // Merges all rects into one hole, e.g. (0,0,10,10) and (20,20,30,30) give (0,0,30,30); the
        // empty starting Rect does not affect the union.
        if (adjoin) {
            val rect = Rect()
            highlightRects.forEach {
                rect.union(it)
            }
            rect.expandRect(viewOffset)
            canvas.drawRoundRect(rect.toRectF(), radius, radius, mBgPaint)
        } else {
            val rect = Rect()
            highlightRects.forEach {
                rect.set(it)
                rect.expandRect(viewOffset)
                canvas.drawRoundRect(rect.toRectF(), radius, radius, mBgPaint)
                rect.setEmpty()
            }
        }
    }

    private fun drawArrow(canvas: Canvas, rect: Rect) {
        indicatorMatrix.reset()
        // Picks the horizontal shift from the rotation: 0 or 180 give half the bitmap width,
        // 1..179 give the full width, and 181..359 give 0.
        val offsetX = when (arrowsRotate) {
            0, 180 -> mIndicatorBitmap.width / 2
            in 0..180 -> mIndicatorBitmap.width
            else -> 0
        }
        when (gravity) {
            Gravity.TOP  -> {
                // With parent centering, x is half the measured width, ignoring the rect and
                // offsetX.
                indicatorMatrix.postTranslate(
                        if (arrowsNeedCenter4Parent) (measuredWidth / 2).toFloat() else rect.exactCenterX() - offsetX,
                        rect.top.toFloat() - padding - mIndicatorBitmap.height)
            }
            Gravity.BOTTOM -> {
                indicatorMatrix.postTranslate(
                        if (arrowsNeedCenter4Parent) (measuredWidth / 2).toFloat() else rect.exactCenterX() - offsetX,
                        rect.bottom.toFloat() + padding)
            }
            else       -> {
                throw IllegalArgumentException("Gravity must be TOP or BOTTOM")
            }
        }
        canvas.drawBitmap(mIndicatorBitmap, indicatorMatrix, null)
    }

    val padding: Int
        get() = when (gravity) {
            Gravity.TOP -> viewOffset.top + context.dip(10)
            Gravity.BOTTOM -> viewOffset.bottom + context.dip(10)
            else -> 0
        }

    // moves offsetView's content just above or below the highlighted area
    private fun updateOffsetPadding() {
        val offsetPadding = when (gravity) {
            Gravity.TOP -> {
                // Empty highlightRects makes minBy null, so the method returns and leaves the
                // padding unchanged.
                val maxRect = highlightRects.minBy { it.top } ?: return
                if (isArrowsVisible()) {
                    // E.g. top 500, padding 30, bitmap height 40 and offsetView height 100 give
                    // 330.
                    maxRect.top - padding - mIndicatorBitmap.height - offsetView!!.height
                } else {
                    maxRect.top - offsetView!!.height
                }
            }
            Gravity.BOTTOM -> {
                val maxRect = highlightRects.maxBy { it.bottom } ?: return
                if (isArrowsVisible()) {
                    maxRect.bottom + padding + mIndicatorBitmap.height
                } else {
                    maxRect.bottom
                }
            }
            else -> {
                throw IllegalArgumentException("Gravity must be TOP or BOTTOM")
            }
        }
        // Only the top padding is set; left, right and bottom are reset to 0.
        offsetView?.setPadding(0, offsetPadding, 0, 0)
    }
}
