/*
 * Chooses which Timber tree to plant and formats the thread-name suffix shared by both trees.
 */
package com.allalix.hfs.fudao.tools.log

import timber.log.Timber

/**
 * 在Application中进行调用，传入一个boolean变量
 * 默认强制在Release模式下使用[ReleaseTree]的Log信息
 */
@Suppress("NOTHING_TO_INLINE")
inline fun initLogging(debug: Boolean) {
    if (debug) {
        Timber.plant(DebugTree())
    } else {
        Timber.plant(ReleaseTree())
    }
}

fun tagWithThreadName(tag: String?): String = appendThreadName(tag)

private fun appendThreadName(tag: String?): String {
    val threadName = Thread.currentThread().name
    // A null tag becomes empty, giving just "<Thread: main>" on the main thread.
    return "${tag.orEmpty()}<Thread: $threadName>"
}
