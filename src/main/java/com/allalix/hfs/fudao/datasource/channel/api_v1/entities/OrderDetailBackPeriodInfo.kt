package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 退课课时详情
 * @param level 课包档次
 * @param count 课时数量
 */
data class OrderDetailBackPeriodInfo(
        val level: ClassPackageLevel = ClassPackageLevel.BASIC,
        val count: Int = 0
) : Serializable
