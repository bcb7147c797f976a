package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @param resolveStartTime 答案详解开始时间
 * @param resolveEndTime 答案详解结束时间
 */
data class ImageExplainTime(val resolveStartTime: Long = 0L, val resolveEndTime: Long = 0L) : Serializable
