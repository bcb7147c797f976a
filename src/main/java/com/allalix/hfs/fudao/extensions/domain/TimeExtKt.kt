/*
 * Formats dates with a SimpleDateFormat kept per thread, shifts epoch millis by the local zone
 * offset, and converts millis to minutes. It also builds Chinese course-start hints from
 * calendar-day differences counted in UTC+8.
 */
package com.allalix.hfs.fudao.extensions.domain

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * SimpleDateFormat is not thread-safe, so each thread gets its own instance, which formatDate then
 * reconfigures on every call.
 */
private val threadLocalDateFormat: ThreadLocal<SimpleDateFormat?> = object : ThreadLocal<SimpleDateFormat?>() {

    override fun initialValue(): SimpleDateFormat? {
        return createDateFormat()
    }

    @SuppressLint("SimpleDateFormat")
    protected fun createDateFormat(): SimpleDateFormat {
        return SimpleDateFormat()
    }

}

fun Date.formatDate(format: String = "yyyy-MM-dd HH:mm:ss"): String =
        threadLocalDateFormat.get()?.run {
            // Pattern and zone are reset on each call because the same per-thread instance serves
            // every call, whatever format that call asks for.
            applyPattern(format)
            timeZone = TimeZone.getDefault()
            format(this@formatDate)
        }.orEmpty()

@JvmName("formatDateOf")
fun formatDate(date: Date, format: String = "yyyy-MM-dd HH:mm:ss"): String = date.formatDate(format)

fun addTimeZoneOffset(time: Long): Long {
    val calendar = Calendar.getInstance(Locale.CHINA)
    return time + calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]
}

fun Long.millisToMinutes(): Long {
    return (this / 1000) / 60
}

/**
 * @param startTime 毫秒
 *
 *
 * 于明天后天上课
 */
fun formatCourseStartHint(startTime: Long): String {
    val now = System.currentTimeMillis()
    // day boundaries in UTC+8
    val diff = ((startTime + 28800000L) / 86400000L - (now + 28800000L) / 86400000L).toInt()
    if (diff < 0) return "开始上课"
    return when (diff) {
        0 -> {
            val millisFromNow = startTime - now
            val hoursFromNow = millisFromNow / 3600000
            if (hoursFromNow > 0) "${hoursFromNow}小时后"
            else {
                val minutesFromNow = millisFromNow / 60000
                if (minutesFromNow < 10) "开始上课"
                else "${minutesFromNow}分钟后"
            }
        }
        1 -> "明天上课"
        2 -> "后天上课"
        else -> "${diff}天后上课"
    }
}
