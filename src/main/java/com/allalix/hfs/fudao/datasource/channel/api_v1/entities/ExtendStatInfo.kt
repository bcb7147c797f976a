/*
 * Learning statistics: 努力鱼 count, rank, last week's learning time in milliseconds, total learning
 * days and total session time.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * Only totalSessionTime has a default, 0; the other four must be passed.
 */
data class ExtendStatInfo(
        /**
         * 一共多少努力鱼
         */
        val number: Int,
        /**
         * 排行
         */
        val rank: Int,
        /**
         * 上周总共学习多少时长，毫秒
         */
        val prevWeekSumSessionTime: Long,
        /**
         * 总共学习天数
         */
        val sumDayOfLearn: Long,
        /**
         * 积分 总共学习时长
         */
        val totalSessionTime:Long = 0
)
