/*
 * Process-wide mutable settings; DefaultHttpCacheConfig reads application from here.
 */
package com.allalix.network

import android.app.Application

object GlobalConfigHolder {
    var enabled: Boolean = false
    var debug: Boolean = false
    var application: Application? = null
}
