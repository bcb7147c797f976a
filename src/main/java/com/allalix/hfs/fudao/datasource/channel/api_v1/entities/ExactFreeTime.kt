/*
 * Serializable free-time slot with a key, day of week, day start and millisecond start and end
 * offsets, all defaulting to empty or zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ExactFreeTime(
        val key: String = "",
        val dayOfWeek: Int = 0,
        val startOfDay: Long = 0L,
        val startOffsetMilliseconds: Long = 0L,
        val endOffsetMilliseconds: Long = 0L
) : Serializable
