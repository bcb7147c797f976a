/*
 * Draws a like animation around an image: when liked with animation, an AnimatorSet shrinks and
 * regrows the view while a filled circle expands and is hollowed into a ring, and then twelve
 * short rays burst outward. The three progress fields are driven through the Property constants by
 * ObjectAnimator and read by onDraw. onDraw builds the ring in an offscreen bitmap and strokes the
 * rays straight onto the view canvas. The bitmap and the centre and radius values are set only in
 * onSizeChanged, so drawing depends on a layout pass having happened first. The view's selected
 * state mirrors liked.
 */
package com.allalix.hfs.score.likebutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class LikeImageView extends AppCompatImageView {
    private static final int DOT_COUNT = 12;
    /**
     * Angle between neighbouring rays in degrees: 360 / 12 = 30, so the rays sit at 0, 30, ...,
     * 330.
     */
    private static final int DOT_ANGLE_STEP = 360 / DOT_COUNT;

    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private static final int FILL_COLOR = 0xFFFFBBE1;

    private static final int STROKE_COLOR = 0xCCFF7334;

    /**
     * Offscreen bitmap for the ring; a CLEAR circle drawn straight on the view canvas would also
     * erase the image that super.onDraw painted.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;

    /**
     * Ring radius at progress 1: half the width less 15 px, e.g. a width of 100 gives 35.
     */
    private int circleRadius;
    private Paint fillPaint = new Paint();

    /**
     * Fractions of circleRadius for the filled disc (outer) and the erased hole (inner); the ring
     * is (outer - inner) * circleRadius thick, so it vanishes once both reach 1.
     */
    private float outerRadiusProgress = 0f;
    private float innerRadiusProgress = 0f;
    private float currentProgress = 0f;
    private int centerX;
    private int centerY;
    /**
     * Outer reach of the rays, 0.9 of half the width; e.g. a width of 100 gives 45.
     */
    private float dotRadius;

    /**
     * Named float properties let ObjectAnimator call the typed getters and setters below directly
     * instead of looking them up by name.
     */
    public static final Property<LikeImageView, Float> INNER_CIRCLE_RADIUS_PROGRESS =
            new Property<LikeImageView, Float>(Float.class, "innerCircleRadiusProgress") {

                @Override
                public Float get(LikeImageView object) {
                    return object.getInnerCircleRadiusProgress();
                }

                @Override
                public void set(LikeImageView object, Float value) {
                    object.setInnerCircleRadiusProgress(value);
                }
            };

    public static final Property<LikeImageView, Float> OUTER_CIRCLE_RADIUS_PROGRESS =
            new Property<LikeImageView, Float>(Float.class, "outerCircleRadiusProgress") {
                @Override
                public Float get(LikeImageView object) {
                    return object.getOuterCircleRadiusProgress();
                }

                @Override
                public void set(LikeImageView object, Float value) {
                    object.setOuterCircleRadiusProgress(value);
                }
            };
    public static final Property<LikeImageView, Float> DOTS_PROGRESS =
            new Property<LikeImageView, Float>(Float.class, "dotsProgress") {
                @Override
                public Float get(LikeImageView object) {
                    return object.getCurrentProgress();
                }

                @Override
                public void set(LikeImageView object, Float value) {
                    object.setCurrentProgress(value);
                }
            };
    private Paint clearPaint = new Paint();

    private boolean liked;

    private AnimatorSet animatorSet;

    private final Paint strokePaint = new Paint();

    public LikeImageView(Context context) {
        super(context);
        initPaints();
    }

    public LikeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LikeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL_COLOR);

        // CLEAR mode makes every pixel this paint covers fully transparent, which is how the inner
        // circle cuts the hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(9f);
    }

    /**
     * Stores the new state and cancels any running set first, which runs its cancel listener and
     * resets circles, rays and scale. Without animation, or when unliking, the selected state
     * changes at once; only liking with animation plays the sequence.
     */
    public void setLiked(final boolean liked, boolean animate) {
        this.liked = liked;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (!animate) {
            setSelected(this.liked);
            return;
        }
        if (this.liked) {
            // Scale and all progress values start at zero so that no ring or rays are left over
            // from an earlier run.
            setScaleX(0f);
            setScaleY(0f);

            setInnerCircleRadiusProgress(0f);
            setOuterCircleRadiusProgress(0f);
            setCurrentProgress(0f);
            animatorSet = new AnimatorSet();

            // Timeline in ms after start: shrink 0-200, regrow 200-600, outer disc 200-600, inner
            // hole 400-700, rays 600-800. Both circles begin at 0.3, so the disc appears already
            // part-sized.
            ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(this, OUTER_CIRCLE_RADIUS_PROGRESS, 0.3f, 1f);
            outerCircleAnimator.setDuration(400);
            outerCircleAnimator.setStartDelay(200);
            outerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

            ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(this, INNER_CIRCLE_RADIUS_PROGRESS, 0.3f, 1f);
            innerCircleAnimator.setDuration(300);
            innerCircleAnimator.setStartDelay(400);
            innerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

            ObjectAnimator starScaleYAnimator1 = ObjectAnimator.ofFloat(this, ImageView.SCALE_Y, 1f, 0.1f);
            starScaleYAnimator1.setDuration(200);
            starScaleYAnimator1.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

            ObjectAnimator starScaleXAnimator1 = ObjectAnimator.ofFloat(this, ImageView.SCALE_X, 1f, 0.1f);
            starScaleXAnimator1.setDuration(200);
            starScaleXAnimator1.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
            // The selected state flips when the shrink ends at 200 ms, while the view is at 0.1
            // scale.
            starScaleXAnimator1.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setSelected(LikeImageView.this.liked);

                }
            });

            ObjectAnimator starScaleYAnimator2 = ObjectAnimator.ofFloat(this, ImageView.SCALE_Y, 0.2f, 1f);
            starScaleYAnimator2.setDuration(400);
            starScaleYAnimator2.setStartDelay(200);
            starScaleYAnimator2.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

            ObjectAnimator starScaleXAnimator2 = ObjectAnimator.ofFloat(this, ImageView.SCALE_X, 0.2f, 1f);
            starScaleXAnimator2.setDuration(400);
            starScaleXAnimator2.setStartDelay(200);
            starScaleXAnimator2.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

            ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(this, DOTS_PROGRESS, 0f, 1f);
            dotsAnimator.setDuration(200);
            dotsAnimator.setStartDelay(600);
            dotsAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

            animatorSet.playTogether(
                    outerCircleAnimator,
                    innerCircleAnimator,
                    starScaleYAnimator1,
                    starScaleYAnimator2,
                    starScaleXAnimator1,
                    starScaleXAnimator2,
                    dotsAnimator
            );
            // A cancelled run clears the ring and rays and restores full size, so the next
            // setLiked starts from a clean view.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    setInnerCircleRadiusProgress(0f);
                    setOuterCircleRadiusProgress(0f);
                    setCurrentProgress(0f);
                    setScaleX(1f);
                    setScaleY(1f);
                }
            });
            animatorSet.start();
        } else {
            setSelected(this.liked);
        }
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring keeps a 15 px margin. The buffer is width by width, so it covers the whole view
        // only when the height is at most the width.
        circleRadius = w / 2 - 15;
        buffer = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);

        centerX = w / 2;
        centerY = h / 2;
        dotRadius = w / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each frame wipes the buffer, paints the disc, then erases the hole; e.g. circleRadius
        // 35, outer 1 and inner 0.5 leave a ring from 17.5 to 35. The buffer is drawn after
        // super.onDraw, so the ring and the rays lie on top of the image.
        bufferCanvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);
        bufferCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, outerRadiusProgress * circleRadius, fillPaint);
        bufferCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, innerRadiusProgress * circleRadius, clearPaint);
        canvas.drawBitmap(buffer, 0, 0, null);
        drawDots(canvas);
    }


    /**
     * Every progress setter calls postInvalidate, so each animator step schedules a redraw.
     */
    public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
        this.innerRadiusProgress = innerCircleRadiusProgress;
        postInvalidate();
    }

    public float getInnerCircleRadiusProgress() {
        return innerRadiusProgress;
    }

    public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {

        this.outerRadiusProgress = outerCircleRadiusProgress;
        postInvalidate();
    }

    public float getOuterCircleRadiusProgress() {
        return outerRadiusProgress;
    }

    Path dotsPath = new Path();

    /**
     * Builds one path with a line per ray. Below progress 0.5 the outer end moves from 0.8 to 1.0
     * of dotRadius while the inner end stays fixed; from 0.5 on, the inner end follows, shrinking
     * the line back to nothing. E.g. with dotRadius 45: progress 0.25 gives 36 to 40.5, 0.75 gives
     * 40.5 to 45, and 1 gives 45 to 45.
     */
    private void drawDots(Canvas canvas) {
        dotsPath.reset();
        for (int i = 0; i < DOT_COUNT; i++) {
            float lengthOffset;
            float distanceFromCenterEnd;
            float distanceFromCenterStart;
            if (currentProgress < 0.5f) {
                lengthOffset = dotRadius * 0.2f;
                distanceFromCenterEnd = dotRadius * 0.8f + lengthOffset * (currentProgress * 2);
                distanceFromCenterStart = dotRadius * 0.8f;
            } else {
                lengthOffset = dotRadius * 0.2f;
                distanceFromCenterStart = dotRadius * 0.8f + lengthOffset * ((currentProgress - 0.5f) * 2);
                distanceFromCenterEnd = dotRadius;
            }

            float angle = i * DOT_ANGLE_STEP;
            PointF p1 = getPointOnCircle(distanceFromCenterStart, angle);
            // Endpoints are truncated to whole pixels before they are used and before the equality
            // test below.
            int x1 = (int) p1.x;
            int y1 = (int) p1.y;
            dotsPath.moveTo(x1, y1);
            PointF p2 = getPointOnCircle(distanceFromCenterEnd, angle);
            int x2 = (int) p2.x;
            int y2 = (int) p2.y;
            dotsPath.lineTo(x2, y2);
            // Returns before drawPath, so nothing at all is drawn at progress 0, or once the first
            // ray (at angle 0) has collapsed to a single pixel point.
            if ((x2 == x1 && y1 == y2) || (currentProgress == 0f)) {
                return;
            }
        }
        canvas.drawPath(dotsPath, strokePaint);
    }

    /**
     * The angle is in degrees from the positive x axis. Screen y points down, so growing angles
     * turn clockwise; e.g. 90 with radius 45 gives (centerX, centerY + 45).
     */
    public PointF getPointOnCircle(float radius, float angle) {
        PointF point = new PointF();
        point.x = (float) (centerX + radius * Math.cos(Math.toRadians(angle)));
        point.y = (float) (centerY + radius * Math.sin(Math.toRadians(angle)));
        return point;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        postInvalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;

    }
}
