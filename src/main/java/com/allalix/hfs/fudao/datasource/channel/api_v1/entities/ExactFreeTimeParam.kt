/*
 * Holds the same day start and offset fields as ExactFreeTime, without key or dayOfWeek; each
 * defaults to zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ExactFreeTimeParam(
    val startOfDay: Long = 0L,
    val startOffsetMilliseconds: Long = 0L,
    val endOffsetMilliseconds: Long = 0L
) : Serializable
