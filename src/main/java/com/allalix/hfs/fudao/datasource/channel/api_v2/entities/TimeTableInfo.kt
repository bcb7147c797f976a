/*
 * Describes one timetable entry from the lessons timetable call, with its student details and
 * followers.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v2.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import java.io.Serializable

/**
 * Every field has a default; followers is the only var and can be replaced after construction.
 */
data class TimeTableInfo (
        val key: String = "",
        val lessonType: LessonType? = null,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val studentId: String = "",
        val studentName: String = "",
        val avatar: String = "",
        val studentUsername: String = "",
        var followers: List<FollowerInfo> = emptyList()
) : Serializable
