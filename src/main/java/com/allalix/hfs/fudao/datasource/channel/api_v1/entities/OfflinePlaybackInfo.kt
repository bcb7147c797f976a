/*
 * Serializable description of a lesson for offline playback, with its subject, start time, order
 * and teacher.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * teacherInfo is the only property without a default, so every construction must pass it.
 */
data class OfflinePlaybackInfo(
        val name: String = "",
        val lessonType: LessonType = LessonType.FORMAL,
        /** 学科 */
        val subject: SubjectEnum = SubjectEnum.CHINESE,
        /** id 课程id */
        val lessonId: String = "",
        /** 课程开始的时间 */
        val startTime: Long = 0,
        val teacherInfo: String,
        val order: Int = 0
) : Serializable
