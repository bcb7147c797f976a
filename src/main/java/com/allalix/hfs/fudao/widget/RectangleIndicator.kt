/*
 * Draws a centred horizontal row of thin rounded bars, one per position, with the selected bar in
 * one colour and the rest in another. The bar count and starting selection come from XML
 * attributes when the view is built. Later calls to refrsh rebuild every bar for a new selection
 * while keeping that count. Both build paths clear existing children first, so the row always
 * holds exactly total bars.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.shape
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import org.jetbrains.anko.dip

/**
 * 矩形指示器
 */
class RectangleIndicator @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 当前选中位置
     */
    private var checkPos = 0
    /**
     * 圆点尺寸
     */
    private val dotSize = 6
    /**
     * 总共有多少个圆点
     */
    private var total = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val styleable = R.styleable.RectangleIndicator
        val typeArray = context.theme.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
        try {
            total = typeArray.getInt(R.styleable.RectangleIndicator_ci_total, 0)
            val pos = typeArray.getInt(R.styleable.RectangleIndicator_ci_checkPos, 0)
            // Clamps only the top, e.g. total 4 with pos 7 becomes 3. With total 0 it becomes -1,
            // and no bars are created.
            createCircle(total, if (pos >= total) total - 1 else pos)
        } finally {
            // In finally, so the TypedArray is recycled even if building the bars throws.
            typeArray.recycle()
        }
    }


    private fun createCircle(total: Int, checkPos: Int) {
        // Clears previous bars so repeated builds do not stack up.
        removeAllViews()
        this.checkPos = checkPos

        // One drawable per style is built and shared by every bar that uses it.
        val defaultStyle = shape {
            setCornerRadii(dpToPx(3))
            setSolidColor(ContextCompat.getColor(context, R.color.c03))
        }
        val checkStyle = shape {
            setCornerRadii(dpToPx(3))
            setSolidColor(ContextCompat.getColor(context, R.color.r01))
        }

        // dotSize in dp is used for the initial add size and for the left margin, not for the
        // final bar size.
        val d = context.dip(dotSize)
        repeat(total) {
            val radius = View(context)

            if (it == checkPos) {
                radius.backgroundDrawable = checkStyle
            } else {
                radius.backgroundDrawable = defaultStyle
            }

            addView(radius, d, d)
            val width = context.dip(15)
            val height = context.dip(2)
            // Replaces the dotSize square with 15dp × 2dp LinearLayout params and a 6dp left
            // margin, including before the first bar. Four bars therefore span 84dp.
            radius.layoutParams = LayoutParams(width, height)
                    .apply {
                        leftMargin = d
                    }

        }
    }

    /**
     * 刷新矩形指示器
     */
    fun refrsh(checkPos: Int) {
        // Reuses the stored total. The new position is not clamped, so a value outside 0 until
        // total highlights no bar.
        removeAllViews()
        this.checkPos = checkPos

        val defaultStyle = shape {
            setCornerRadii(dpToPx(3))
            setSolidColor(ContextCompat.getColor(context, R.color.c03))
        }
        val checkStyle = shape {
            setCornerRadii(dpToPx(3))
            setSolidColor(ContextCompat.getColor(context, R.color.r01))
        }

        val d = context.dip(dotSize)
        repeat(total) {
            val radius = View(context)

            if (it == checkPos) {
                radius.backgroundDrawable = checkStyle
            } else {
                radius.backgroundDrawable = defaultStyle
            }

            addView(radius, d, d)
            val width = context.dip(15)
            val height = context.dip(2)
            radius.layoutParams = LayoutParams(width, height)
                    .apply {
                        leftMargin = d
                    }

        }
    }

}
