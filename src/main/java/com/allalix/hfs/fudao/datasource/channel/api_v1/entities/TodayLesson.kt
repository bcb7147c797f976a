/*
 * Describes one lesson for today by adding a subject and a free-course flag to the BaseLesson
 * properties it overrides, and derives a title to show.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 今日课程
 */

data class TodayLesson(val subject: SubjectEnum = SubjectEnum.CHINESE, val isFreeCourse: Boolean = false, override val teacher: HfsTeacher = HfsTeacher(), override val lessonId: String = "", override val status: LessonStatus = LessonStatus.NOT_DONE, override val name: String = "", override val startTime: Long = 0, override val endTime: Long = 0, override val newReportFlag: String = "") : BaseLesson(), Serializable {
    /**
     * A blank or whitespace-only name falls back to the teacher: with displayName "T" a free
     * course shows "T试听课程", otherwise "T课程".
     */
    val displayName: String
        get() = if (name.isNotBlank()) name else if (isFreeCourse) "${teacher.displayName}试听课程" else "${teacher.displayName}课程"
}
