/*
 * A ScrollView that can pass each touch it receives to an optional GestureDetector and still
 * scroll normally. The detector is set after construction and read on every dispatch, so it can be
 * swapped or cleared at any time. With none set, the view acts as a plain ScrollView. Both touch
 * overrides log and swallow certain runtime exceptions from the platform, and report the event as
 * not consumed.
 */
package com.allalix.hfs.raise.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.allalix.log.LogUtils;

public class GestureScrollView extends ScrollView {

    /**
     * Stays null until setGestureDetector is called; setting null turns the extra gesture handling
     * back off.
     */
    private GestureDetector gestureDetector;

    public GestureScrollView(Context context) {
        super(context);
    }

    public GestureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With a detector set, the ScrollView scrolls as usual; the detector is fed in
            // dispatchTouchEvent.
            if (gestureDetector != null) {
                return super.onTouchEvent(ev);
            }
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised while handling the touch is logged, and the event
            // is reported as unconsumed instead of crashing the view.
            LogUtils.logMessage("onTouchEvent", e.getMessage());
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The event goes to the detector here only, and counts as consumed if either the
            // ScrollView or the detector handled it.
            if (gestureDetector != null) {
                boolean handled = super.dispatchTouchEvent(ev);
                // The detector call comes first in the || so it runs on every event; with handled
                // written first, a true from the ScrollView would short-circuit the detector and
                // it would miss that event.
                return gestureDetector.onTouchEvent(ev) || handled;
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.logMessage("dispatchTouchEvent", e.getMessage());
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtils.logMessage("dispatchTouchEvent", e.getMessage());
            return false;
        }
    }
}
