/*
 * A serializable record of one lesson-hour operation: its record type, level text, teacher,
 * subject, actual start and end times, duration, creation time and the number of hours the
 * operation moved.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Every field has a default: times and duration are 0L, texts are empty, type is ORDER_SETTLEMENT
 * and subject is CHINESE. Duration is stored on its own and is not computed from realStartTime and
 * realEndTime here.
 */
data class PeriodArrange(
    /**
     * 记录类型
     */
    val type: NewStandardClassRecordType = NewStandardClassRecordType.ORDER_SETTLEMENT,
    /**
     *  等级信息
     *  （如初二第五级）
     */
    val levelInfo: String = "",
    /**
     * 教师名
     */
    val teacher: String = "",
    /**
     * 科目
     */
    val subject: SubjectEnum = SubjectEnum.CHINESE,
    /**
     * 实际上课开始时间
     */
    val realStartTime: Long = 0L,
    /**
     * 实际上课结束时间
     */
    val realEndTime: Long = 0L,
    /**
     * 时长
     */
    val duration: Long = 0L,
    /**
     * 创建时间
     */
    val createTime: Long = 0L,
    /**
     * 操作课时数
     */
    val periodAmount:Int =0
):Serializable
