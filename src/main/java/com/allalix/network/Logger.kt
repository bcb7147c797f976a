/*
 * Sends info and error lines to Android Log, each prefixed with "YxNetwork : ", and only while
 * enabled is true.
 */
package com.allalix.network

import android.util.Log

object Logger {

    /**
     * Copied from GlobalConfigHolder.debug once, when Logger is first used.
     */
    var enabled = GlobalConfigHolder.debug

    fun info(tag: String = TAG, msg: String) {
        if (enabled) Log.i(tag, "YxNetwork : $msg")
    }

    fun error(tag: String = TAG, msg: String) {
        if (enabled) Log.e(tag, "YxNetwork : $msg")
    }

    /**
     * Prints a stack trace even when enabled is false.
     */
    fun logThrowable(e: Throwable?) {
        e?.printStackTrace()
    }

    private const val TAG = "YxNetwork"
}
