package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 课时信息
 */
data class PeriodInfo(
    val level: ClassPackageLevel = ClassPackageLevel.BASIC,
    val count: Int = 0,
    val remain: Int = 0,
    val freeze: Int = 0,
    val afterSale: Int = 0,
    val change: Int = 0
) : Serializable
