package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * desc: 实体类 - 每日豆子数量
 */
data class DailyBeansData(
        val count: Int = 0 // 今日能获取豆子数量
) : Serializable
