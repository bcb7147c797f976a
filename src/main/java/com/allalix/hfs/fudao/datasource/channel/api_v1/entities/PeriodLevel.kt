package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 档次和课时
 */
data class PeriodLevel(val level: ClassPackageLevel? = null,
                       val period: Int = 0) : Serializable
