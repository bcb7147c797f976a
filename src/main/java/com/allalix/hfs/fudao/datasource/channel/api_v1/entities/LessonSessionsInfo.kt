/*
 * Describes one session by id and start and end times, defaulting to empty and zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LessonSessionsInfo(
        val id: String = "",
        val startTime: Long = 0L,
        val endTime: Long = 0L
) : Serializable
