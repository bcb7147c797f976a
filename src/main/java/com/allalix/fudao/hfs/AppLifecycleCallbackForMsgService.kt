/*
 * Registers for app foreground and background changes but reacts to neither, since both handlers
 * are empty.
 */
package com.allalix.fudao.hfs

import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallback

class AppLifecycleCallbackForMsgService : AppLifecycleCallback {

    override fun onForeground() {
    }

    override fun onBackground() {
    }

}
