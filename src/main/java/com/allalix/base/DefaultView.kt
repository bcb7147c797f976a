/*
 * Forwards empty, network-error and hide requests to a delegate; showFailView maps to the network
 * error view.
 */
package com.allalix.base

interface DefaultView {
    val defaultViewDelegate: DefaultViewDelegate

    fun hideDefaultView() {
        defaultViewDelegate.hideDefaultView()
    }

    fun showEmptyView() {
        defaultViewDelegate.showEmptyView()
    }

    fun showFailView() {
        defaultViewDelegate.showNetErrorView()
    }

}
