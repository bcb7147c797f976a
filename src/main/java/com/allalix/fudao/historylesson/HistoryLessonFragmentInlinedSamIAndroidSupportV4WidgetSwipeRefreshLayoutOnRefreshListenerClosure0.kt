/*
 * Adapts a plain Kotlin function into a SwipeRefreshLayout refresh listener, calling it on each
 * pull-to-refresh.
 */
package com.allalix.fudao.historylesson

import android.support.v4.widget.SwipeRefreshLayout

class HistoryLessonFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0(private val callback: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        callback.invoke()
    }

}
