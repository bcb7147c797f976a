/*
 * Adapts a no-argument Kotlin function into a SwipeRefreshLayout listener, invoking it on every
 * onRefresh callback.
 */
package com.allalix.fudao

import android.support.v4.widget.SwipeRefreshLayout

class DodouPlanFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0(private val refreshAction : () -> Unit) : SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        return refreshAction()
    }

}
