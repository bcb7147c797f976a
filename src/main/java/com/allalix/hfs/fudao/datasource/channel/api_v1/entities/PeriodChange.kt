/*
 * Holds one record of a change to class periods, carrying the record type, the previous and new
 * order numbers, the package level and count before and after, grade and stage, amount, payments,
 * refund channel and timestamps. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if every field value can be serialized,
 * including each element of the payment list.
 */
data class PeriodChange(val type: NewStandardClassRecordType = NewStandardClassRecordType.ORDER_SETTLEMENT,
                        val preOrderNo: String = "",
                        val fromLevel: ClassPackageLevel = ClassPackageLevel.BASIC,
                        val toLevel: ClassPackageLevel = ClassPackageLevel.BASIC,
                        val fromCount: Long = 0,
                        val toCount: Long = 0,
                        val orderNo: String = "",
                        val grade: Grade = Grade.XIAO_XUE,
                        val fdStage: TeachingGrade = TeachingGrade.XIAOXUE,
                        val amount: Int = 0,
                        val payment: List<Payment> = emptyList(),
                        val refundChannel: PayThrough = PayThrough.ALI_PAY_APP,
                        val paymentTime: Long = 0,
                        val createTime: Long = 0,
                        val creator: String = "",
                        val updateTime: Long = 0) :
        Serializable
