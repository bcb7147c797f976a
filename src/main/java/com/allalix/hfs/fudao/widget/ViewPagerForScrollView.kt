/*
 * Provides a ViewPager for use inside a vertical scroll container. onMeasure sizes the pager to
 * its tallest child. dispatchTouchEvent decides, on each move, whether the parent may take the
 * gesture, using the raw screen coordinates kept in lastX and lastY.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ViewPagerForScrollView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var lastX = -1
    var lastY = -1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is measured with unlimited height, so it reports its full natural height.
            // This includes pages that are not currently shown.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // For example, children measuring 120 and 300 pixels give the pager an exact height of
        // 300.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }

    // 解决ViewPager嵌套RecyclerView, RecyclerView不滚动的问题
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        val dealtX = 0
        val dealtY = 0
        when (ev.action) {
            // At the start of a gesture the parent is always told not to intercept. The first move
            // then decides who keeps the gesture.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> {
                // Ties count as horizontal. For example, moving from (100,200) to (130,210) gives
                // 30 >= 10, so the pager keeps the gesture. Moving to (105,240) gives 5 < 40, so
                // the parent may intercept and scroll vertically.
                if (Math.abs(x - lastX) + dealtX >= Math.abs(y - lastY) + dealtY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                // lastX and lastY are updated only here, on moves, and never on ACTION_DOWN.
                lastX = x
                lastY = y
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
