/*
 * Lets a flag switch off swiping between pages: when pagingEnabled is false, the pager neither
 * intercepts nor handles touches.
 */
package com.allalix.hfs.fudao.widget

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class HackyViewPager : ViewPager {

    var pagingEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            // The flag is checked first, so a disabled pager skips the superclass call entirely.
            return pagingEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // ViewPager may throw here; treat it as not intercepted
            return false
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch unconsumed by the pager.
        return pagingEnabled && super.onTouchEvent(event)
    }

}
