/*
 * A check item that drops repeated taps: the chain continues only if more than 500 ms have passed
 * since the last pass. Otherwise it stops silently. The timestamp is shared by every chain that
 * uses this object.
 */
package com.allalix.fudao.check

object SingleClick : CheckItem {
    private const val minIntervalMillis = 500
    private var lastClickTime = 0L
    override fun check(checkReply: CheckReply) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > minIntervalMillis) {
            lastClickTime = now
            checkReply.checkNext()
        }
    }
}
