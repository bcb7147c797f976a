/*
 * One timetable entry tying a key, lesson type and student to a startTime–endTime span. No field
 * has a default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherTimeTableClass(
    val key: String,
    val lessonType: LessonType,
    val studentId: String,
    val startTime: Long,
    val endTime: Long
) : Serializable
