/*
 * Draws a ring: a full background circle in one colour, then a progress arc painted with a sweep
 * gradient that starts at the top and runs clockwise. Sizes, colours, the maximum and the starting
 * progress come from XML attributes, and paints are built only after those values are read.
 * setProgress animates the stored progress from 0 to the target over one second, invalidating on
 * each frame. onMeasure makes the view square, and onDraw shrinks the radius when the ring would
 * not fit the width.
 */
package com.allalix.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ProgressView extends View {
    // 环形的背景色
    private int circleColor;
    // 环形的半径
    private float radius;
    // 环形的宽度
    private float progressWidth;
    // 环形的最大进度
    private float maxProgress;
    // 环形的当前进度
    private float progress;
    // 环形进度的渲染色
    private int[] gradientColors;

    private Paint bgPaint;
    private Paint progressPaint;
    private RectF arcRect;
    /**
     * Built lazily in onDraw from gradientColors; null means it is rebuilt on the next draw.
     */
    private SweepGradient sweepGradient;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);

        if (ta != null) {
            // Stroke width and radius default to 0 pixels; a zero radius is replaced in onDraw by
            // the largest one that fits.
            progressWidth = ta.getDimension(R.styleable.ProgressView_progress_with, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            radius = ta.getDimension(R.styleable.ProgressView_radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            // The maximum defaults to 100 and the progress to 0; both ends of the gradient default
            // to R.color.r01, which gives a single-colour arc.
            maxProgress = ta.getFloat(R.styleable.ProgressView_max_progress, 100);
            progress = ta.getFloat(R.styleable.ProgressView_progress, 0);
            circleColor = ta.getColor(R.styleable.ProgressView_circle_color, getResources().getColor(R.color.c08));
            gradientColors = new int[2];
            gradientColors[0] = ta.getColor(R.styleable.ProgressView_start_arc_color, getResources().getColor(R.color.r01));
            gradientColors[1] = ta.getColor(R.styleable.ProgressView_end_arc_color, getResources().getColor(R.color.r01));
            ta.recycle();
        }

        // initPaints reads circleColor and progressWidth, so it must run after the attributes are
        // read.
        initPaints();
        arcRect = new RectF();
    }

    private void initPaints() {
        //描述背景的画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(circleColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(progressWidth);

        //描述进度的画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each end of the arc by half the stroke width.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setProgress(float progress) {

        // The animation always starts from 0 rather than the current value: calling 60 and then 80
        // replays 0 to 80. Each frame stores the animated value in progress.
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ProgressView.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setProgressColors(int[] colors) {
        // 渐变至少需要两种颜色
        if (colors == null || colors.length < 2) {
            return;
        }
        // The array is kept by reference, so later changes to it show up the next time the
        // gradient is rebuilt.
        this.gradientColors = colors;
        // Clearing the cache makes onDraw build a new gradient from the new colours.
        sweepGradient = null;
    }

    public void setCircleColor(@ColorInt int color) {
        this.circleColor = color;
        // Also updates the paint at once, like the width setter and unlike the radius setter.
        bgPaint.setColor(circleColor);
    }

    public void setMaxProgress(float maxProgress) {
        // No invalidate is called; the new maximum shows at the next draw.
        this.maxProgress = maxProgress;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
        // Both rings share the stroke width, so the arc always covers the background track.
        bgPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);
    }

    public void setRadius(float radius) {
        // onDraw may still override this when it is 0 or too large for the view.
        this.radius = radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measurement is computed and then replaced below with a square whose side
        // depends only on the width spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int size = 0;

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                size = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                size = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // The radius is cast before doubling and the width limit is not applied: a radius
                // of 40.6 gives a side of 80.
                size = (int) radius * 2;
                break;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is centred on the radius, so the largest radius that fits is half the width
        // minus half the stroke. Example: width 200 and stroke 20 give 90, and a radius of 0 or
        // 100 becomes 90. The result is written back to the field.
        if (radius > getWidth() / 2f - progressWidth / 2f || radius == 0) {
            radius = getWidth() / 2f - progressWidth / 2f;
        }

        // Centred on the view; the rectangle uses the height for its vertical position, so the
        // ring is centred even if the view is not square.
        arcRect.set((getWidth() / 2f - radius), (getHeight() / 2f - radius),
                (getWidth() / 2f + radius), (getHeight() / 2f + radius));

        //画背景
        canvas.drawArc(arcRect, 0f, 360f, false, bgPaint);

        //画进度
        if (maxProgress <= 0) {
            // A nonpositive maximum leaves only the background ring and avoids dividing by zero
            // below.
            return;
        }

        if (sweepGradient == null) {
            // The gradient center is the ring's center. It is created once and cached until the
            // colors change.
            sweepGradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), gradientColors, null);
            progressPaint.setShader(sweepGradient);
        }

        canvas.save();
        // Rotating by -90 degrees moves 0 degrees, normally at three o'clock, to the top; the
        // gradient's seam turns with it, so the arc and its colours both begin at twelve o'clock.
        canvas.rotate(-90f, getWidth() / 2f, getHeight() / 2f);
        // The sweep is progress / maxProgress * 360: a progress of 25 out of 100 draws 90 degrees.
        canvas.drawArc(arcRect, 0f, (progress / maxProgress) * 360f, false, progressPaint);
        canvas.restore();

    }
}
