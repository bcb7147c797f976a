package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Function: 优惠方案明细
 */
data class DiscountPlanDetail(
        val packageCount: Int,
        val levelDiscounts: List<LevelDiscount>,
        //建议辅导科目数
        val suggestSubjectCount: Int,
        //建议学习频次
        val suggestStudyFrequency: Int
) : Serializable
