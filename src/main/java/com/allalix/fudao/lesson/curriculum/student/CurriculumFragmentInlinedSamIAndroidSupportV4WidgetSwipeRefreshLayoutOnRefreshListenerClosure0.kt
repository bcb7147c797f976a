/*
 * Adapts a Kotlin lambda to SwipeRefreshLayout.OnRefreshListener, running the callback on each
 * pull-to-refresh.
 */
package com.allalix.fudao.lesson.curriculum.student

import android.support.v4.widget.SwipeRefreshLayout

class CurriculumFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0(private val callback: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        callback.invoke()
    }
}
