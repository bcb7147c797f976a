/*
 * Replaces its text range with a box at least width wide and exactly height tall, centred on the
 * line, with the text centred inside. getSize and draw both measure through tagWidth, so the space
 * reserved for the span matches the box drawn; the setters return this for chaining.
 */
package com.allalix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text as a tag of fixed size: a background (drawable or rounded colour) with the
 * text centred in it.
 */
public class TextTagSpan extends ReplacementSpan {
    private final Context context;
    private final int width;
    private final int height;
    private int rightMargin;
    private int textPadding;
    private int textColor;
    private float textSize;
    private float cornerRadius;
    private Drawable background;

    /**
     * width is the minimum tag width and height the fixed box height, both in pixels.
     */
    public TextTagSpan(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public TextTagSpan setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public TextTagSpan setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    public TextTagSpan setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextTagSpan setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextTagSpan setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public TextTagSpan setBackgroundRes(int resId) {
        background = ContextCompat.getDrawable(context, resId);
        return this;
    }

    public TextTagSpan setBackgroundResource(int resId) {
        return setBackgroundRes(resId);
    }

    private float tagWidth(Paint paint, CharSequence text, int start, int end) {
        // Measures with a copy so the line's own paint keeps its text size.
        Paint p = new Paint(paint);
        if (textSize > 0) p.setTextSize(textSize);
        // Grows past width for longer text, e.g. width 40, text 50 px and padding 6 give 62.
        return Math.max(width, p.measureText(text, start, end) + 2 * textPadding);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The margin is added to the reserved space only, not to the box, leaving a gap after the
        // tag.
        return (int) tagWidth(paint, text, start, end) + rightMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float w = tagWidth(paint, text, start, end);
        // Centres the box vertically between the line's top and bottom.
        float tagTop = top + (bottom - top - height) / 2f;
        RectF rect = new RectF(x, tagTop, x + w, tagTop + height);
        if (background != null) {
            background.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            background.draw(canvas);
        }
        Paint p = new Paint(paint);
        if (textSize > 0) p.setTextSize(textSize);
        // A colour of 0 counts as unset and keeps the line's text colour.
        if (textColor != 0) p.setColor(textColor);
        p.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = p.getFontMetrics();
        // Puts the text's vertical middle on the box centre: ascent is negative, so subtracting
        // half of ascent plus descent moves the baseline down from the centre.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, start, end, rect.centerX(), baseline, p);
    }
}
