/*
 * Draws a ring-shaped progress indicator whose arc animates up from zero each time a progress
 * value is set. The base circle is drawn in full, then an arc covering progress/maxProgress of a
 * turn, shaded by a sweep gradient between startArcColor and endArcColor. Attributes are read
 * before the paints are built, because the paints copy the colour and width present then. Each
 * animation frame writes progress and invalidates the view, and onDraw turns the current fields
 * into ring geometry.
 */
package com.allalix.hfs.fudao.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.allalix.afd.widget.R

class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
        typedArray?.let { it ->
            progressWidth = it.getDimension(R.styleable.ProgressView_progress_with, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics))

            radius = it.getDimension(R.styleable.ProgressView_radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics))

            maxProgress = it.getFloat(R.styleable.ProgressView_max_progress, 100f)

            progress = it.getFloat(R.styleable.ProgressView_progress, 0f)

            circleColor = it.getColor(R.styleable.ProgressView_circle_color,
                    ContextCompat.getColor(context, R.color.g01_10))

            startArcColor = it.getColor(R.styleable.ProgressView_start_arc_color,
                    ContextCompat.getColor(context, R.color.g01_80))
            endArcColor = it.getColor(R.styleable.ProgressView_end_arc_color,
                    ContextCompat.getColor(context, R.color.g01_80))

            it.recycle()
        }
        // Must follow the attribute reads, since the paints take circleColor and progressWidth
        // from the fields.
        initPaints()
        arcRect = RectF()
    }

    fun setProgress(progress: Float) {
        // Each call animates from 0 up to the target over 1000 ms, not from the value currently
        // shown. Calling with 75 redraws the ring at every intermediate value from 0 to 75.
        val progressAnimator = ValueAnimator.ofFloat(0f, progress)
        progressAnimator.duration = 1000
        progressAnimator.addUpdateListener { animation ->
            this.progress = animation.animatedValue as Float
            invalidate()
        }
        progressAnimator.start()
    }

    fun setProgressColors(colors: IntArray?) {
        // At least two colours are needed, and only the first two are used. Clearing the cached
        // shader makes onDraw rebuild it with the new pair on the next draw.
        colors?.takeIf {
            it.size >= 2
        }?.let { it ->
            startArcColor = it[0]
            endArcColor = it[1]
            sweepGradient = null
        }
    }

    fun setCircleColor(@ColorInt color: Int) {
        this.circleColor = color
        // circlePaint holds its own colour, copied in initPaints, so both the field and the paint
        // are set.
        this.circlePaint.color = this.circleColor
    }

    fun setMaxProgress(max: Float) {
        this.maxProgress = max
    }

    fun setProgressWidth(progressWith: Float) {
        this.progressWidth = progressWith
        // onDraw also reads the field when it fits the radius, so the field changes along with
        // both paints.
        circlePaint.strokeWidth = progressWith
        arcPaint.strokeWidth = progressWith
    }

    fun setRadius(radius: Float) {
        // onDraw overrides a zero radius, or one wider than the view allows.
        this.radius = radius
    }

    /**
     * Both strokes take progressWidth as it was at construction. setProgressWidth updates the
     * paints later.
     */
    private fun initPaints() {
        // 圆环底色画笔
        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.isDither = true
        circlePaint.color = circleColor
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = progressWidth
        circlePaint.strokeCap = Paint.Cap.ROUND

        //圆环
        arcPaint = Paint()
        arcPaint.isAntiAlias = true
        arcPaint.isDither = true
        arcPaint.strokeWidth = progressWidth
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * The side length comes from the width spec only, giving a square. EXACTLY and UNSPECIFIED
     * take the spec's size, and AT_MOST takes the radius truncated and then doubled, so 40.9 gives
     * 80.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthModel = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val measureSiz = when (widthModel) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            MeasureSpec.AT_MOST -> {
                radius.toInt() * 2
            }
            MeasureSpec.UNSPECIFIED -> {
                widthSize
            }
            else -> {
                0
            }
        }
        setMeasuredDimension(measureSiz, measureSiz)
    }

    private var progress: Float = 0f
    private lateinit var circlePaint: Paint
    private lateinit var arcPaint: Paint
    private lateinit var arcRect: RectF
    private var progressWidth = 0f
    private var startArcColor = 0
    private var endArcColor = 0
    private var circleColor = 0
    private var maxProgress = 0f
    private var radius = 0f
    private var sweepGradient: SweepGradient? = null

    /*
    * 1、圆环宽度，指示器宽度
    * 2、开始颜色，结束颜色
    * 3、圆环底色
    * 4、圆环半径，为0时为全都图
    * 5、剩余比例
    * */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fits the ring inside the view. With width 300 and progressWidth 14, 150 - 7 gives 143,
        // and that value stays in radius for later frames.
        if (radius > width / 2 - progressWidth / 2 || radius == 0f) {
            radius = (width / 2 - progressWidth / 2).toFloat()
        }
        // With height 300 and radius 143, the rect runs from 7,7 to 293,293.
        arcRect.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius)

        // Nothing is drawn when maxProgress is 0 or negative, which keeps the division below
        // defined.
        if (maxProgress > 0) {
            // The gradient is created on the first draw, and again after the colours change.
            if (sweepGradient == null) {
                // These are the centre of the ring.
                val cx = arcRect.centerX()
                val cy = arcRect.centerY()
                sweepGradient = SweepGradient(cx, cy, intArrayOf(startArcColor, endArcColor), null)
                arcPaint.shader = sweepGradient
            }
            canvas.save()
            // Minus 90 degrees moves the starting angle from 3 o'clock to 12 o'clock, so the arc
            // grows clockwise from the top. The gradient rotates with it.
            canvas.rotate(-90.0f, (width / 2).toFloat(), (height / 2).toFloat())
            canvas.drawArc(arcRect, 0f, 360f, false, circlePaint)
            // During an animation to 50 of 100, a frame with progress 20 sweeps 72 degrees.
            val sweep = (progress / maxProgress) * 360
            canvas.drawArc(arcRect, 0f, sweep, false, arcPaint)
            canvas.restore()
        }
    }
}
