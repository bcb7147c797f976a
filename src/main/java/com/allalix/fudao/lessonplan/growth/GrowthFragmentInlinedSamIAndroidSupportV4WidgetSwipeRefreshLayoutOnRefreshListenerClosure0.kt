/*
 * Adapts a plain Kotlin function to SwipeRefreshLayout's refresh listener, running it once for
 * each pull-to-refresh.
 */
package com.allalix.fudao.lessonplan.growth

import android.support.v4.widget.SwipeRefreshLayout

//刷新事件
class GrowthFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0(
        private val refreshAction: () -> Unit
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        refreshAction.invoke()
    }
}
