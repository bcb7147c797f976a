/*
 * Timber tree for release builds that forwards messages, tagged with the thread name, to BuglyLog
 * at the matching level.
 */
package com.allalix.hfs.fudao.tools.log

import android.util.Log
import com.tencent.bugly.crashreport.BuglyLog
import timber.log.Timber

class ReleaseTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val tagWithThreadName = tagWithThreadName(tag)
        when (priority) {
            Log.VERBOSE -> BuglyLog.v(tagWithThreadName,message)
            Log.DEBUG -> BuglyLog.d(tagWithThreadName,message)
            Log.INFO -> BuglyLog.i(tagWithThreadName,message)
            Log.WARN -> BuglyLog.w(tagWithThreadName,message)
            // Only error and assert calls pass the throwable on. At other levels it is dropped.
            Log.ERROR, Log.ASSERT -> BuglyLog.e(tagWithThreadName,message,t)
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Timber asks this before calling log, so debug and verbose messages are discarded here.
        if(priority == Log.DEBUG || priority == Log.VERBOSE) return false
        return true
    }

}
