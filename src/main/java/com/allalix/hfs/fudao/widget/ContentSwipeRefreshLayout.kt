/*
 * Delays and stretches the refresh spinner: a show request waits SHOW_DELAY before the spinner
 * appears, and a hide request waits until the spinner has been visible for MIN_SHOW_TIME.
 * setRefreshing routes to scheduleShow or scheduleHide, which post or cancel two shared runnables.
 * The flags and showStartTime record what is queued and when the spinner appeared, and detaching
 * from the window drops anything still queued.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import com.allalix.afd.widget.R
import timber.log.Timber

class ContentSwipeRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {
    companion object {
        private const val MIN_SHOW_TIME = 1000L//旋转的时间
        private const val SHOW_DELAY = 500L//动画的延迟时间
    }

    init {
        // The colours come from the swipeRefreshColors array resource and are spread into the
        // vararg setter.
        val colors = resources.getIntArray(R.array.swipeRefreshColors)
        setColorSchemeColors(*colors)
    }

    private var showPending = false
    private var hidePending = false
    private var stopRequested = false
    // Runnable instances, so that removeCallbacks gets the same object that was posted
    private val hideRunnable = Runnable {
        hidePending = false
        showStartTime = -1
        super.setRefreshing(false)
    }
    private val showRunnable = Runnable {
        showPending = false
        if (!stopRequested) {
            // showStartTime is set only when the spinner really appears, and it stays -1 while a
            // show is merely pending.
            showStartTime = System.currentTimeMillis()
            super.setRefreshing(true)
        }
    }
    private var showStartTime = -1L

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("onDetachedFromWindow")
        cancelScheduled()
    }

    override fun setRefreshing(refreshing: Boolean) {
        Timber.d("setRefreshing: $refreshing")
        if (refreshing) {
            scheduleShow()
        } else {
            scheduleHide()
        }
    }


    private fun scheduleShow() {
        showStartTime = -1L
        stopRequested = false
        removeCallbacks(hideRunnable)
        hidePending = false
        if (!showPending) {
            // Repeated true calls while a show is pending post nothing new, so the delay counts
            // from the first call.
            postDelayed(showRunnable, SHOW_DELAY)//延迟显示动画
            showPending = true
        }
    }

    private fun scheduleHide() {
        stopRequested = true
        removeCallbacks(showRunnable)
        showPending = false
        val now = System.currentTimeMillis()
        val showTime = now - showStartTime//显示的时间
        // For example, a spinner shown at 0 with a hide asked at 300 ms gives showTime 300, so
        // hideRunnable runs 700 ms later. A showStartTime of -1 means the spinner never appeared,
        // so it is cleared at once.
        if (showTime < MIN_SHOW_TIME && showStartTime != -1L) {
            if (!hidePending) {
                postDelayed(hideRunnable, MIN_SHOW_TIME - showTime)
                hidePending = true
            }
        } else {
            super.setRefreshing(false)
        }
    }

    private fun cancelScheduled() {
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
        hidePending = false
        showPending = false
    }
}
