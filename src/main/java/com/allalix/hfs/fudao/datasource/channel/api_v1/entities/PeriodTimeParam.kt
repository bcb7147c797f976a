package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 班课课时 时间 天及时间
 */
data class PeriodTimeParam(
        val dayOfWeek: Int,
        val startOffsetMilliseconds: Long,
        val endOffsetMilliseconds: Long
) : Serializable
