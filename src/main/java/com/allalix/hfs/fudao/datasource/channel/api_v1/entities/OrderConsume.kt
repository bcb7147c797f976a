/*
 * Holds one serializable record of a course-consumption or settlement entry, covering its id,
 * times, record type, title, teacher, subject, level change with counts, and acting and target
 * users; every constructor value has a default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor; orderId sits
 * outside the constructor, so equals, hashCode, toString and copy ignore it.
 */
data class OrderConsume(
    /**
     * 收据 id /课次 id
     */
    val id: String = "",
    /**
     * 创建时间
     */
    val createTime: Long = 0L,
    /**
     * 记录类型
     */
    val type: NewStandardClassRecordType = NewStandardClassRecordType.ORDER_SETTLEMENT,
    /**
     * 交易关联的课程消耗信息
     */
    val levelInfos: List<LevelInfo> = listOf(),
    /**
     * 课程标题
     */
    val title: String = "",
    /**
     * 交易开始时间
     */
    val startTime: Long = 0L,
    /**
     * 交易截止时间
     */
    val endTime: Long = 0L,
    /**
     * 老师
     */
    val teacher: String = "",
    /**
     *
     * 科目: 'ENGLISH',
     *   'CHINESE',
     */
    val subject: SubjectEnum = SubjectEnum.CHINESE,
    /**
     * 源层级 ClassPackageLevel
     */
    val from_level: ClassPackageLevel = ClassPackageLevel.BASIC,
    /**
     * 目标层级 ClassPackageLevel
     */
    val to_level: ClassPackageLevel = ClassPackageLevel.BASIC,
    /**
     * 源层级课次数目
     */
    val from_count: Int = 0,
    /**
     * 目标层级课次数目
     */
    val to_count: Int = 0,
    /**
     *
     * 操作人（老师或者学生）
     */
    val fromUser: String = "",
    /**
     * ("操作对象（老师或者学生）")
     */
    val toUser: String = ""

) : Serializable {
    /**
     * 订单 Id
     */
    var orderId: String = ""
}
