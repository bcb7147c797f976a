package com.allalix.base

/** The placeholder shown instead of a screen's content: empty, network error, or hidden. */
interface DefaultViewDelegate {
    fun showEmptyView()

    fun showNetErrorView()

    fun hideDefaultView()
}
