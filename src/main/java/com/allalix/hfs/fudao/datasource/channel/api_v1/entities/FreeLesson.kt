/*
 * Holds one trial lesson for BaseLesson, with a default on every field so it can be built empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class FreeLesson(
        val subject: SubjectEnum = SubjectEnum.CHINESE,
        override val teacher: HfsTeacher = HfsTeacher(),
        override val lessonId: String = "",
        override val status: LessonStatus = LessonStatus.NOT_DONE,
        override val name: String = "",
        override val startTime: Long = 0L,
        override val endTime: Long = 0L,
        override val newReportFlag: String = ""
) : BaseLesson(), Serializable {
    val displayName: String
        get() {
            // A blank name, even one of spaces only, falls back to the teacher's display name plus
            // a fixed suffix.
            return if (name.isNotBlank()) name else "${teacher.displayName}试听课程"
        }
    /**
     * Constant and outside the constructor, so equals and copy ignore it.
     */
    val type: Int
        get() = 20
}
