/*
 * Formats epoch milliseconds as text and parses text back to epoch milliseconds with
 * SimpleDateFormat patterns, building a new formatter on each call. The thread-local holder
 * supplies one default formatter per thread.
 */
package com.allalix.utils.extensions

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

private val localFormat = object : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue() = createFormat()

    @SuppressLint("SimpleDateFormat")
    protected fun createFormat() = SimpleDateFormat()
}

@SuppressLint("SimpleDateFormat")
fun formatTime(time: Long, pattern: String = "yyyy-MM-dd HH:mm"): String {
    // Zero or negative times yield an empty string instead of a date.
    if (time <= 0) {
        return ""
    } else {
        return SimpleDateFormat(pattern).format(Date(time))
    }
}

@SuppressLint("SimpleDateFormat")
fun String.parseTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    return try {
        SimpleDateFormat(pattern).parse(this).time
    } catch (e: ParseException) {
        e.printStackTrace()
        0
    }
}

@SuppressLint("SimpleDateFormat")
fun String.parseIso8601(): Long {
    return try {
        // Every Z is replaced with " UTC" before parsing, so the space and Z field in the pattern
        // read the zone from that text.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").parse(this.replace("Z", " UTC")).time
    } catch (e: ParseException) {
        e.printStackTrace()
        0
    }
}
