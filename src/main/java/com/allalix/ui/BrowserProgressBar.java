/*
 * Draws a bar whose width is the fraction progress of the view's width, animated by one
 * ValueAnimator that each call replaces. startProgress shows it and moves from 0 to 0.9 over three
 * seconds; finishProgress moves from wherever it stands to 1 in 300 ms and hides the view on
 * arrival; reset stops and empties it without hiding it.
 */
package com.allalix.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-loading bar: startProgress runs it towards 90%, finishProgress fills it and hides it,
 * reset empties it.
 */
public class BrowserProgressBar extends View {
    private final Paint paint = new Paint();
    private float progress;
    private ValueAnimator animator;

    public BrowserProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1CC7A0);
    }

    private void animateTo(float target, long duration, final boolean hideAtEnd) {
        // Cancelling the old animator keeps two animations from writing progress at once; the new
        // one starts from the current value, so finishing mid-start continues from where the bar
        // stands.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            if (hideAtEnd && progress >= 1f) setVisibility(GONE);
            invalidate();
        });
        animator.start();
    }

    public void startProgress() {
        setVisibility(VISIBLE);
        progress = 0;
        animateTo(0.9f, 3000, false);
    }

    public void finishProgress() {
        animateTo(1f, 300, true);
    }

    public void reset() {
        if (animator != null) animator.cancel();
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // e.g. progress 0.5 on a 400 px wide view fills 200 px.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
