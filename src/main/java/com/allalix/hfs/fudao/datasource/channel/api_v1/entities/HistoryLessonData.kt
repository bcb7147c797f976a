/*
 * Holds a list of history lessons and a total, which default to empty and zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class HistoryLessonData(
        val lessons: List<HistoryLessonItem> = emptyList(),
        val total: Int = 0
)
