/*
 * A serializable record of lesson hours being returned: when the return happened, the lesson's
 * start and end, display texts for the returned hours and lesson, the record type, per-level
 * details, teacher, subject and backTime.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Defaults make every field optional, with levelInfo as an empty list. Serializing an instance
 * whose levelInfo is not empty needs LevelInfo to be serializable as well.
 */
data class PeriodBack(
    /**
     * 课时退回时间
     */
    val createTime: Long = 0L,
    /**
     * 上课开始时间
     */
    val startTime: Long = 0L,
    /**
     * 上课结束时间
     */
    val endTime: Long = 0L,
    /**
     * 退回课时信息
     * （如退回2：初二第五级）
     */
    val periodInfo: String = "",
    /**
     * 记录类型
     */
    val type: NewStandardClassRecordType = NewStandardClassRecordType.ORDER_SETTLEMENT,
    /**
     * 退回的课次信息
     * 第二次课
     */
    val backPeriodInfo: String = "",
    /**
     * levelInfo and periodAmount in here
     */
    val levelInfo: List<LevelInfo> = emptyList(),

    val teacher: String = "",
    /**
     * 科目
     */
    val subject: SubjectEnum = SubjectEnum.CHINESE,

    val backTime: Long = 0L
):Serializable
