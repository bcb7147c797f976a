/*
 * Serializable parameters for adding a teacher's weekly free slot, where start and end are
 * millisecond offsets and dayOfWeek defaults to 1.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AddFreeTimeParams(
        val dayOfWeek: Int = 1,
        val startOffsetMilliseconds: Long = 0,
        val endOffsetMilliseconds: Long = 0,
        val teacherId: String = ""
) : Serializable
