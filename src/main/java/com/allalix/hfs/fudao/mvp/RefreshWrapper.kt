/*
 * Maps the refresh delegate's calls onto a SwipeRefreshLayout. Show and finish toggle its spinner,
 * and enableRefresh turns the pull gesture on or off.
 */
package com.allalix.hfs.fudao.mvp

import android.support.v4.widget.SwipeRefreshLayout
import com.allalix.base.RefreshDelegate

/** Drives a list screen's pull-to-refresh spinner through its SwipeRefreshLayout. */
class RefreshWrapper(private val layout: SwipeRefreshLayout) : RefreshDelegate {
    override fun showRefresh() {
        layout.isRefreshing = true
    }

    override fun finishRefresh() {
        layout.isRefreshing = false
    }

    override fun enableRefresh(enable: Boolean) {
        layout.isEnabled = enable
    }
}
