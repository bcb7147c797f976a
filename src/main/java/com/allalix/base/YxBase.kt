/*
 * Holds the one app-wide handler that the default Rx error callback uses.
 */
package com.allalix.base

object YxBase {

    lateinit var handler: YxBaseHandler

    fun updateHandler(handler: YxBaseHandler) {
        this.handler = handler
    }
}
