/*
 * Draws a horizontal rounded progress bar whose filled part uses a two-color horizontal gradient,
 * optionally with a bitmap centered on the end of the fill. Callers set the colors, then call
 * setProgress to derive the fill fraction, width and gradient shader, then call animateProgress to
 * compute the fill and image rectangles, either at once or over a one-second animation from zero.
 * onDraw only paints the rectangles that these calls leave behind. The bar is inset by half the
 * image size on each side so the image stays inside the view, and the view's height is fixed to
 * the image size. setProgress reads the measured width, so it produces a nonzero fill only after
 * onMeasure has run.
 */
package com.allalix.fudao.lessonplan.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import kotlin.math.ceil

class WithImageProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : View(context, attrs, defStyle) {

    /**
     * 图片大小
     */
    private var imageSize = dpToPx(18)

    /**
     * 进度条高度
     */
    private var strokeWidth = dpToPx(7)

    /**
     * 进度条顶部距离，使进度条在图片高度内垂直居中
     */
    private var top = 0f

    /**
     * 进度条左右留白，为图片大小的一半
     */
    private var paddingX = 0f

    /**
     * Target for the bitmap: a square of imageSize centered on the end of the fill, set by
     * animateProgress.
     */
    private var imageRect = Rect()
    /**
     * Full track, set in onLayout; progressRect is the filled part, set by animateProgress.
     */
    private var backgroundRect = RectF()
    private var progressRect = RectF()

    /**
     * 背景色
     */
    private var bgColor = Color.WHITE

    /**
     * 进度条渐变色
     */
    private var gradientColors = IntArray(2)

    /**
     * 进度值，范围[0,100]
     */
    private var progress = 0

    /**
     * progress divided by 100, so 50 gives 0.5; it is also the end value of the animation.
     */
    private var progressFraction = 0f

    /**
     * 渐变色
     */
    private var gradient: LinearGradient? = null

    /**
     * 进度条宽度
     */
    private var progressWidth = 0f

    /**
     * 是否显示图片
     */
    private var withImage = true

    private var imagePaint = Paint()
    private var progressPaint = Paint()
    private var bgPaint = Paint()

    /**
     * Taken from the width MeasureSpec size in onMeasure; every span computed here uses this
     * value.
     */
    private var width = 0

    private var height = 0

    private var bitmap: Bitmap

    init {
        // With imageSize 36px and strokeWidth 14px, top is 11, so the bar spans 11 to 25 and its
        // center at 18 matches the image center.
        top = (imageSize - strokeWidth) / 2
        paddingX = imageSize / 2
        imagePaint.color = Color.GREEN
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL
        // The height is fixed to the image size rounded up, and onMeasure ignores the height spec.
        height = ceil(imageSize).toInt()

        gradientColors[0] = Color.GRAY
        gradientColors[1] = Color.GRAY

        bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.notify_logo)
    }

    fun setBgColor(@ColorRes color: Int) {
        bgColor = ContextCompat.getColor(context, color)
        bgPaint.color = bgColor
    }

    /**
     * 进度渐变色
     */
    fun setGradientColors(@ColorRes startColor: Int, @ColorRes endColor: Int) {
        // These are only stored here; the shader picks them up on the next setProgress call.
        gradientColors[0] = ContextCompat.getColor(context, startColor)
        gradientColors[1] = ContextCompat.getColor(context, endColor)
    }

    /**
     * 设置图片
     */
    fun setImage(res: Int) {
        bitmap = BitmapFactory.decodeResource(context.resources, res)
    }

    fun setWithImage(with: Boolean = true) {
        withImage = with
    }

    /**
     * 设置进度值, [0, 100]
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        // With width 300 and paddingX 18, the track spans 264px, so progress 50 gives a
        // progressWidth of 132.
        progressFraction = this.progress / 100f
        progressWidth = (width - 2 * paddingX) * progressFraction

        // 水平渐变
        gradient = LinearGradient(
            paddingX, top + strokeWidth / 2, paddingX + progressWidth, top + strokeWidth / 2,
            gradientColors, null, Shader.TileMode.CLAMP)
        progressPaint.setShader(gradient)
    }

    fun animateProgress(animal: Boolean = true) {
        if (animal) {
            // Animates the fraction from 0 to the value set by setProgress, and each frame
            // recomputes the rectangles.
            val valueAnimator = ValueAnimator.ofFloat(0f, progressFraction)
            valueAnimator.duration = 1000L
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                        val progress = animation.animatedValue as Float
                        // A fraction above 1 (progress over 100) keeps the previous frame's
                        // rectangles.
                        if (progress > 1) {
                            return
                        }
                        // Maps the fraction onto the inset track: 0 gives paddingX and 1 gives
                        // width - paddingX.
                        val progressX = paddingX + (width - 2 * paddingX) * progress

                        val progressY = top + strokeWidth / 2
                        if (withImage) {
                            // progressY * 2 equals imageSize, so the image box spans the full view
                            // height, centered horizontally on the end of the fill.
                            imageRect.set((progressX - imageSize / 2).toInt(), 0,
                                    (progressX + imageSize / 2).toInt(), (progressY * 2).toInt())
                        }
                        // top + strokeWidth is the bar bottom, matching the track.
                        progressRect.set(paddingX, top, progressX, top + strokeWidth)
                        invalidate()
                }
            })

            valueAnimator.start()
        } else {
            // Uses the same layout as one animation frame at the final fraction, applied at once.
            val progressX = paddingX + (width - 2 * paddingX) * progressFraction

            val progressY = top + strokeWidth / 2
            if (withImage) {
                imageRect.set((progressX - imageSize / 2).toInt(), 0,
                        (progressX + imageSize / 2).toInt(), (progressY * 2).toInt())
            }
            progressRect.set(paddingX, top, progressX, top + strokeWidth)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.width = MeasureSpec.getSize(widthMeasureSpec)
        // The width follows the spec size whatever its mode, while the height is the fixed image
        // size.
        this.setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The track uses the same insets and vertical band as the fill, so a full fill covers it
        // exactly.
        backgroundRect.set(paddingX, this.top, width - paddingX, this.top + strokeWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of half the stroke gives round ends; the track is drawn first so the fill and
        // image paint over it.
        canvas.drawRoundRect(backgroundRect, strokeWidth / 2, strokeWidth / 2, bgPaint)
        canvas.drawRoundRect(progressRect, strokeWidth / 2, strokeWidth / 2, progressPaint)
        if (withImage) {
            canvas.drawBitmap(bitmap, null, imageRect, imagePaint)
        }
    }
}
