/*
 * Describes one weekly free time slot as a day start plus millisecond offsets, from which its
 * start and end times are computed.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class FreeTimeInfo(
        val key: String = "",
        val dayOfWeek: Int = 1,
        val startOfDay: Long = 0L,
        val startOffsetMilliseconds: Long = 0L,
        val endOffsetMilliseconds: Long = 0L,
        var isLast: Boolean = false
) : Serializable {
    /**
     * Recomputed on every read, e.g. startOfDay 1000 plus offset 500 gives 1500.
     */
    val startTime: Long
        get() = startOfDay + startOffsetMilliseconds
    val endTime: Long
        get() = startOfDay + endOffsetMilliseconds
}
