/*
 * Pairs a total count with a list of lesson entries, defaulting to zero and an empty list.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class HistoryLessonsRecord(
        val total: Int = 0,
        val lessonInfo: List<StudentHistoryLessonNew> = emptyList()
) : Serializable
