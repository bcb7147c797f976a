/*
 * Turns the app's background and foreground transitions into analytics events by recording one
 * fixed event name per transition through EventCollector, which must be initialised first.
 */
package com.allalix.fudao.log

import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallback

class AppLifecycleCallbackForLog : AppLifecycleCallback {

    override fun onBackground() {
        EventCollector.recordEvent("app_app_self_hide")
    }

    override fun onForeground() {
        EventCollector.recordEvent("app_app_self_show")
    }
}
