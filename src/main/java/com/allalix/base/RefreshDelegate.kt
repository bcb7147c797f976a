package com.allalix.base

/** What a list screen's refresh control does: spin, stop, allow pulling. */
interface RefreshDelegate {
    fun showRefresh()

    fun finishRefresh()

    fun enableRefresh(enable: Boolean)
}
