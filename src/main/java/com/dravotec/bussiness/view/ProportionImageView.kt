/*
 * Sizes an image view from the width it is offered, scaled by two ratios, and can clip its drawing
 * to a rounded rectangle. The constructor reads the ratios and radius from XML once. onMeasure
 * applies the ratios, and onDraw sets the clip before the image is drawn.
 */
package com.dravotec.bussiness.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import com.allalix.fudao.replay.R

/**
 * @ description 按比例加载图片
 */
class ProportionImageView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    var ratioWidth: Float = 1f
    var ratioHeight: Float = 1f
    private var cornerRadius = 12f
    private val clipPath = Path()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProportionImageView)
        ratioWidth = array.getFloat(R.styleable.ProportionImageView_ratio_width, 1f)
        ratioHeight = array.getFloat(R.styleable.ProportionImageView_ratio_height, 1f)
        // The attribute default of 0 replaces the field's 12, so without corner_radius no rounding
        // happens; getDimension gives pixels.
        cornerRadius =  array.getDimension(R.styleable.ProportionImageView_corner_radius, 0f)
        array.recycle()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // The height spec is ignored. For example, width 300 with ratios 1 and 0.5625 gives 300 by
        // 168.
        setMeasuredDimension((width * ratioWidth).toInt(), (width * ratioHeight).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (cornerRadius > 0f && w >= cornerRadius && h > cornerRadius) {
            // Reset on every draw so the reused path does not keep earlier shapes; each corner is
            // a quadratic curve controlled by the true corner.
            clipPath.reset()
            clipPath.moveTo(cornerRadius, 0f)
            clipPath.lineTo(w - cornerRadius, 0f)      //上边
            clipPath.quadTo(w, 0f, w, cornerRadius)
            clipPath.lineTo(w, h - cornerRadius)       //右边
            clipPath.quadTo(w, h, w - cornerRadius, h)
            clipPath.lineTo(cornerRadius, h)           //下边
            clipPath.quadTo(0f, h, 0f, h - cornerRadius)
            clipPath.lineTo(0f, cornerRadius)          //左边
            clipPath.quadTo(0f, 0f, cornerRadius, 0f)
            // Clipping before super.onDraw confines the image; the background, drawn earlier, is
            // not clipped.
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
