/*
 * Abstract base for lessons: subclasses supply timing, status and teacher, and the getters derive
 * display text and availability from them on every read. Times are epoch milliseconds, and a
 * startTime of zero or below counts as unset.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.extensions.domain.formatDate
import java.util.Date

abstract class BaseLesson {
    abstract val name: String
    abstract val status: LessonStatus
    abstract val startTime: Long
    abstract val endTime: Long
    abstract val lessonId: String
    abstract val teacher: HfsTeacher
    abstract val newReportFlag: String

    /**
     * Excluded from serialization; stays false until a caller sets it.
     */
    @Transient
    var needShowReportFlag: Boolean = false

    val displayDate: String
        get() {
            val date = Date(startTime)
            // Date.month is zero-based, so a January start yields 0 and displays as 1月.
            val month = date.month + 1
            return "${month}月${date.date}日"
        }

    val displayDuration: String
        get() {
            // With no start time, this shows a dash placeholder instead of formatting epoch zero.
            return if (hasTime) {
                val startDate = Date(startTime)
                val endDate = Date(endTime)
                "${formatDate(startDate, "HH:mm")}~${formatDate(endDate, "HH:mm")}"
            } else "– – : – –"
        }

    val hasTime: Boolean
        get() = startTime > 0

    val hasTeacher: Boolean
        get() = teacher.username.isNotBlank()

    val teacherIsAvailable: Boolean
        get() = hasTeacher && ((teacher.onlineStatus) == TeacherOnlineStatus.ONLINE_FREE)

    val teacherNotAvailableHint: String
        get() {
            // Any status other than busy or offline, ONLINE_FREE included, falls through to the
            // no-teacher message.
            return when (teacher.onlineStatus) {
                TeacherOnlineStatus.ONLINE_BUSY -> "${teacher.displayName}正在辅导中"
                TeacherOnlineStatus.OFFLINE -> "${teacher.displayName}不在线"
                else -> "此课程暂时没有安排老师"
            }
        }


}
