/*
 * Holds the detail of one period record as a Serializable data class. Every field has a default,
 * so any field left out still yields a usable object; amount carries the value for the newer
 * record format and money for the older one.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PeriodRecordDetail(
    val type: FinalPeriodRecordStyle = FinalPeriodRecordStyle.UNKNOWN,
    val time: Long = 0L,
    val amount: Float = 0f,             // 新版消课记录的实际值
    val money: Int = 0,                 // 老版消课记录的实际值
    val remark: String? = null,
    val periods: List<PeriodLevel> = listOf(),
    val name: String? = null,
    val plans: List<PlanInfo> = listOf(),
    val teacherInfo: PeriodTeacherInfo? = null
) : Serializable
