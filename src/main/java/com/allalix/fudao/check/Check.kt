/*
 * Runs each check item in list order and then the action. An empty list runs the action at once.
 */
package com.allalix.fudao.check

import android.support.annotation.UiThread

@UiThread
fun runChecks(checkItems: List<CheckItem>, call: () -> Unit) {
    if (checkItems.isEmpty()) {
        call()
        return
    }
    val checkReply = CheckReply(checkItems, call)
    checkReply.checkNext()
}
