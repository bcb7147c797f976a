/*
 * Drives a ViewPager from a main-thread handler: the next runnable advances one page and reposts
 * itself every interval, so a single post keeps the cycle going until removed. startAutoScroll and
 * stopAutoScroll set running and post or remove it; a touch removes it while held and reposts it
 * on release, and detaching removes it. Page changes are slowed by swapping ViewPager's private
 * scroller through reflection.
 */
package com.allalix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * View pager that moves to the next page every interval, wrapping to the first; a touch pauses it.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private double durationFactor = 1.0;
    private boolean running;
    /**
     * Reposts itself even with one page or no adapter, so scrolling resumes by itself once pages
     * are added.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page after the last, e.g. with 4 pages item 3 goes to (3 + 1)
                // % 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    // ViewPager keeps its Scroller private; a slower one makes the page change last durationFactor times longer.
    private void setScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Stretches every page change, e.g. a factor of 2 turns a 250 ms change into
                    // 500 ms.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.durationFactor = factor;
    }

    public void startAutoScroll() {
        running = true;
        // Removing first keeps repeated calls from stacking several runnables, which would advance
        // pages more often than the interval.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (running) {
            // Any touch cancels the pending page change so it cannot move the page under the
            // finger; the timer restarts from a full interval when the gesture ends or is
            // cancelled.
            handler.removeCallbacks(next);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops page changes once the view leaves the window; running stays set, so a later
        // touch-up restarts the cycle.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
