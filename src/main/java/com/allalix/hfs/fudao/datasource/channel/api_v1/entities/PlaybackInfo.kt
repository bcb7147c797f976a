/*
 * Groups a lesson's name, the student and teacher names, teacherId, and its PlaybackItem list.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Fields default to empty strings or an empty list, never null.
 */
data class PlaybackInfo(
        val lessonName: String = "",
        val studentName: String = "",
        val teacherFamilyName: String = "",
        val teacherId: String = "",
        val playbacks: List<PlaybackItem> = emptyList()
): Serializable
