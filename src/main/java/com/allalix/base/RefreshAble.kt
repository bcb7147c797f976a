/*
 * Forwards refresh indicator calls and the refresh on/off switch to a RefreshDelegate that
 * implementers supply.
 */
package com.allalix.base

interface RefreshAble {
    var refreshDelegate: RefreshDelegate

    fun showRefresh() {
        refreshDelegate.showRefresh()
    }

    fun finishRefresh() {
        refreshDelegate.finishRefresh()
    }

    fun enableRefresh(enable: Boolean) {
        refreshDelegate.enableRefresh(enable)
    }
}
