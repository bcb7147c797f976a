/*
 * Serializable wrapper pairing a total count with a list of history lessons, both defaulting to
 * empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudentHistoryLessonsNew(
        val total: Int = 0,
        val lessons: List<StudentHistoryLessonNew> = listOf()
) : Serializable
