package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @param teacherPraises 老师表扬
 * @param studentRewards 学生奖励
 */
data class InteractionStatistics(val teacherPraises: List<PraiseAndCount> = emptyList(), val studentRewards: List<PraiseAndCount> = emptyList()) : Serializable
