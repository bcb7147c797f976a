/*
 * Lets a text view follow clickable spans while also passing the same touch events to a gesture
 * detector that may be set later.
 */
package com.allalix.latex

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView

/** Link movement that also hands the touches to an optional gesture detector. */
class LatexMovementMethod : LinkMovementMethod() {
    private var detector: GestureDetector? = null

    fun setGestureDetector(detector: GestureDetector) {
        this.detector = detector
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // The detector sees each event first and its result is ignored; link handling alone
        // decides the return value.
        detector?.onTouchEvent(event)
        return super.onTouchEvent(widget, buffer, event)
    }
}
