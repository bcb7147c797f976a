/*
 * ViewPager whose touch interception catches an IllegalArgumentException thrown by the parent
 * class instead of letting it propagate.
 */
package com.allalix.ui.scanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager for zoomable images: ignores the pointer errors that multi-touch zooming raises.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On that exception false is returned, so this event is not intercepted and the pager does
        // not start a swipe on it.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
