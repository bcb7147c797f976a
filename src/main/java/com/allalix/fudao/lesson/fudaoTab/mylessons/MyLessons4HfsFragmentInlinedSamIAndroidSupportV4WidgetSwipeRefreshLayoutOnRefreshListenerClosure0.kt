/*
 * Adapts a Kotlin function to SwipeRefreshLayout.OnRefreshListener and runs the given action each
 * time the layout reports a refresh.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.support.v4.widget.SwipeRefreshLayout

class MyLessons4HfsFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0(private val refreshAction: () -> Unit)
    : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        refreshAction()
    }

}
