/*
 * An ImageView that clips its drawn content to a rectangle with rounded corners. Each corner's
 * radius comes from its own XML attribute, with the shared radius attribute as the fallback.
 * onLayout records the view size. onDraw uses that size to build a closed path with a quadratic
 * curve at each corner and clips the canvas before ImageView draws. Clipping is skipped when the
 * view is too small for the radii.
 */
package com.allalix.hfs.fudao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.allalix.afd.widget.R;

/**
 * 自定义圆角imageview
 */
public class CustomRoundAngleImageView extends ImageView {

    /**
     * Zero is both the attribute default and the marker for "not set". A corner given an explicit
     * 0 therefore still takes the shared radius.
     */
    private int defaultRadius = 0;
    private int radius;

    private int rightBottomRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int leftTopRadius;

    float viewWidth, viewHeight;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Each constructor call chain runs initAttributes more than once; the repeated reads produce
     * identical values.
     */
    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = a.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius, defaultRadius);
        // Example: radius 20px with no left_top_radius set gives leftTopRadius 20. A
        // left_top_radius of 8px stays 8.
        if (defaultRadius == leftTopRadius)
            leftTopRadius = radius;
        if (defaultRadius == rightTopRadius)
            rightTopRadius = radius;
        if (defaultRadius == rightBottomRadius)
            rightBottomRadius = radius;
        if (defaultRadius == leftBottomRadius)
            leftBottomRadius = radius;
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: with lt=20, lb=10, rt=5, rb=30, w = 20+30 = 50 and h = 20+30 = 50. Width must
        // be at least 50, and height strictly more than 50, for the clip to apply.
        int w = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int h = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (viewWidth >= w && viewHeight > h) {
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            // The control point is the corner itself, so each corner is a quadratic curve rather
            // than a true circular arc.
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping happens before super.onDraw, so only the image content drawn in onDraw is
            // rounded, not the background drawn earlier.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
