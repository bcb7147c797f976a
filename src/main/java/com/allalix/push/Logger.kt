/*
 * Push logging gated by enabled, which starts false; both methods write under one tag only once it
 * is set true.
 */
package com.allalix.push

import android.util.Log

object Logger {

    private const val TAG = "YxPush"

    var enabled = false

    @JvmStatic
    internal fun logVerbose(msg: String) {
        if (enabled) {
            Log.v(TAG, msg)
        }
    }

    @JvmStatic
    internal fun logError(msg: String) {
        if (enabled) {
            Log.e(TAG, msg)
        }
    }
}
