/*
 * Draws nine bars in equal slots with heights from a sine of bar index plus phase. While running,
 * each draw advances phase and schedules another in 100 ms, so start keeps it animating until
 * stop; once stopped every bar falls to 30% height.
 */
package com.allalix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Animated sound wave: bars move while started, stand still once stopped.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1CC7A0);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = 9;
        // Each bar fills half its slot, e.g. a 180 px wide view gives w 10, so bar 0 spans 5 to
        // 15.
        float w = getWidth() / (bars * 2f);
        for (int i = 0; i < bars; i++) {
            // Level stays between 0.3 and 1.0 of the view's height.
            double level = running ? 0.3 + 0.7 * Math.abs(Math.sin((i + phase) * 0.7)) : 0.3;
            float h = (float) (getHeight() * level);
            float left = w * (2 * i + 0.5f);
            canvas.drawRect(left, (getHeight() - h) / 2, left + w, (getHeight() + h) / 2, paint);
        }
        if (running) {
            phase++;
            postInvalidateDelayed(100);
        }
    }
}
