package com.allalix.hfs.raise.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.allalix.log.LogUtils;

/**
 * ScrollView that can also feed every touch event to an optional GestureDetector; without one it
 * behaves as a plain ScrollView.
 */
public class GestureScrollView extends ScrollView {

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
            // With a detector set, the ScrollView still scrolls, but its return value is dropped
            // and the detector's result decides whether the event counts as consumed.
            if (gestureDetector != null) {
                super.onTouchEvent(ev);
                return gestureDetector.onTouchEvent(ev);
            }
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.logMessage("onTouchEvent", e.getMessage());
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The event goes to the detector here and again in onTouchEvent, so the detector can
            // see one event twice per touch.
            if (gestureDetector != null) {
                super.dispatchTouchEvent(ev);
                return gestureDetector.onTouchEvent(ev);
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
