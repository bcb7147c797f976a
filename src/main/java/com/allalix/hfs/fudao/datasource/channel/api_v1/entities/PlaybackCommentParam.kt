/*
 * Holds one playback review: lesson type, teacherInfoId, and a score and comment from the student
 * and from the teacher.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * All fields default to null, so callers can fill in any subset.
 */
data class PlaybackCommentParam(
        val lessonType: LessonType? = null,
        val teacherInfoId: String? = null,
        val studentJudgementScore: Float? = null,
        val studentJudgementComment: String? = null,
        val teacherJudgementScore: Float? = null,
        val teacherJudgementComment: String? = null
) : Serializable
