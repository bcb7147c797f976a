/*
 * Throttles actions for the whole process: an action runs only if more than 1000 ms have passed
 * since the last action that ran.
 */
package com.allalix.fudao.check

object CheckClick {
    private const val minIntervalMillis = 1000
    private var lastClickTime = 0L

    fun runSingle(action: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > minIntervalMillis) {
            lastClickTime = now
            action()
        }
    }
}
