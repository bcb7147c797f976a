/*
 * Holds one past lesson's details, the student it belongs to, flags for whether playback and a
 * post-lesson report are ready, and teacher and student evaluation fields; every value has a
 * default and the class is Java-serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor; absent
 * values become empty strings, zero, false or an empty list, and only lessonType can be null.
 */
data class HistoryLessonItem(

        val lessonType: LessonType? = null,
        val lessonId: String = "",
        val lessonName: String = "",
        val startTime: Long = 0L,
        val endTime: Long = 0L,
        val knowledgePoints: List<SimpleKnowledgePoint> = emptyList(),
        val realPeriods: Int = 0,
        val studentId: String = "",
        val studentName: String = "",
        val avatar: String = "",
        val isPlaybackReady: Boolean = false,
        val isPostLessonReportReady: Boolean = false,

        val teacherComment: String = "",
        val studentJudgementScore: Float = 0f,
        val studentJudgementComment: String = ""

) : Serializable
