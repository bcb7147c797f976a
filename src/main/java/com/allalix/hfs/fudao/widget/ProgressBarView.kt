/*
 * Draws a ring-shaped progress indicator: a full background circle in circleColor, then an arc
 * covering progress/maxProgress of a turn, shaded by a sweep gradient from startArcColor to
 * endArcColor. Construction reads the XML attributes before building the two paints, because the
 * paints copy the colour and stroke width present at that moment. The setters write the fields.
 * onDraw reads them on every frame, fits the radius to the view and builds a new shader after
 * setProgressColors has cleared the cached one.
 */
package com.allalix.hfs.fudao.widget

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

class ProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // When an attribute is absent the defaults are a 7 dp stroke, radius 0 (fitted later in
        // onDraw), maxProgress 100 and progress 0, with one colour resource for all three colours.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarView)
        typedArray?.let { it ->
            progressWidth = it.getDimension(R.styleable.ProgressBarView_pbv_progress_with, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics))

            radius = it.getDimension(R.styleable.ProgressBarView_pbv_radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics))

            maxProgress = it.getFloat(R.styleable.ProgressBarView_pbv_max_progress, 100f)

            progress = it.getFloat(R.styleable.ProgressBarView_pbv_progress, 0f)

            circleColor = it.getColor(R.styleable.ProgressBarView_pbv_circle_color,
                    ContextCompat.getColor(context, R.color.c01))

            startArcColor = it.getColor(R.styleable.ProgressBarView_pbv_start_arc_color,
                    ContextCompat.getColor(context, R.color.c01))
            endArcColor = it.getColor(R.styleable.ProgressBarView_pbv_end_arc_color,
                    ContextCompat.getColor(context, R.color.c01))

            it.recycle()
        }
        // Runs after the attributes are read because the paints copy circleColor and progressWidth
        // from the fields.
        initPaints()
        arcRect = RectF()
    }

    /**
     * The new value is shown at once, with no animation. Progress uses the units of maxProgress,
     * so 25 of 100 sweeps 90 degrees.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setProgressColors(colors: IntArray?) {
        // A null array or one with fewer than two colours changes nothing, and entries past the
        // second are ignored. Clearing sweepGradient makes the next onDraw build a shader from the
        // new pair.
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
        // The paint keeps its own copy of the colour, so it is updated along with the field.
        this.circlePaint.color = this.circleColor
    }

    fun setMaxProgress(max: Float) {
        this.maxProgress = max
    }

    /**
     * onDraw reads the field to fit the radius, while the paints keep their own stroke width, so
     * all three change together.
     */
    fun setProgressWidth(progressWith: Float) {
        this.progressWidth = progressWith
        this.circlePaint.strokeWidth = progressWith
        this.arcPaint.strokeWidth = progressWith
    }

    /**
     * onDraw replaces a zero radius, or one too large for the view.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }

    /**
     * Stroke width is set here during construction, and setProgressWidth updates the paints after
     * that.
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
     * The result is square and ignores the height spec. AT_MOST uses twice the truncated radius,
     * so a radius of 50.7 gives 100 by 100.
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

        // width / 2 is integer division. Width 200 with progressWidth 20 gives 100 - 10 = 90,
        // which puts the stroke's outer edge on the view's edge. The fitted value stays in radius
        // for later draws.
        if (radius > width / 2 - progressWidth / 2 || radius == 0f) {
            radius = (width / 2 - progressWidth / 2).toFloat()
        }
        arcRect.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius)

        // A maxProgress of 0 or below draws nothing, so the division below never has a zero
        // divisor.
        if (maxProgress > 0) {
            // The shader is built once and rebuilt after colours are set through
            // setProgressColors.
            if (sweepGradient == null) {
                // The gradient centre is the ring's centre.
                val cx = arcRect.centerX()
                val cy = arcRect.centerY()
                sweepGradient = SweepGradient(cx, cy, intArrayOf(startArcColor, endArcColor), null)
                arcPaint.shader = sweepGradient
            }
            canvas.save()
            // Canvas angles start at 3 o'clock and run clockwise. Turning 270 degrees about the
            // centre moves the start to 12 o'clock, and the shader turns with the canvas, so
            // startArcColor also begins at the top.
            canvas.rotate(270.0f, (width / 2).toFloat(), (height / 2).toFloat())
            canvas.drawArc(arcRect, 0f, 360f, false, circlePaint)
            // Progress 30 of maxProgress 120 gives 90 degrees, a quarter ring.
            val sweep = (progress / maxProgress) * 360
            canvas.drawArc(arcRect, 0f, sweep, false, arcPaint)
            canvas.restore()
        }
    }
}
