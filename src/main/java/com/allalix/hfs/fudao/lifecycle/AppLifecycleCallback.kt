/*
 * Receives app foreground and background changes; both hooks default to no-ops.
 */
package com.allalix.hfs.fudao.lifecycle

interface AppLifecycleCallback {
    fun onForeground() {}
    fun onBackground() {}
}
