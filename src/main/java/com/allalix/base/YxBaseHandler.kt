/*
 * Receives errors passed to the default Rx error callback.
 */
package com.allalix.base

interface YxBaseHandler {
    fun onRxJavaError(throwable: Throwable)
}
