/*
 * Serializable record describing one lesson: its name, type, subject, id, start time, teacher and
 * an order number.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Only teacherInfo has no default, so every construction must pass it.
 */
data class DownloadingPlaybackInfo(val name: String = "",
                                   val lessonType: LessonType = LessonType.FORMAL,
                                   val subject: SubjectEnum = SubjectEnum.CHINESE,
                                   val lessonId: String = "",
                                   val startTime: Long = 0L,
                                   val teacherInfo: LessonTeacherInfo,
                                   val order: Int = 0) : Serializable
