package com.allalix.hfs.fudao.tools.log

import timber.log.Timber

/**
 * 用来在Debug的时候进行log标签显示，主要加了[appendThreadName]这个方法
 */
class DebugTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Each debug line gets the current thread name appended to its tag.
        super.log(priority,tagWithThreadName(tag),message,t)
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        // The caller's line number is added, e.g. "MainActivity(57)".
        return super.createStackElementTag(element) + "(${element.lineNumber})"
    }
}
