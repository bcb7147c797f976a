package com.allalix.base

/**
 * Delegates empty and failure placeholders to a DefaultViewDelegate the implementer supplies.
 */
interface DefaultView {
    val defaultViewDelegate: DefaultViewDelegate

    fun hideDefaultView() {
        defaultViewDelegate.hide()
    }

    fun showEmptyView() {
        defaultViewDelegate.showEmpty()
    }

    fun showFailView() {
        defaultViewDelegate.showFail()
    }

}
