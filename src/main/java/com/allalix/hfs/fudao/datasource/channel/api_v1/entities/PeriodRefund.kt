/*
 * Carries one refund record for class periods as a serializable data value; every property has a
 * default, so a PeriodRefund can be built with no arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Defaults describe an unset record: times and amount are 0, strings and the periods list are
 * empty, and each enum field starts at a fixed constant.
 */
data class PeriodRefund(

        val createTime: Long = 0,

        val creatorName: String = "",

        val type: NewStandardClassRecordType = NewStandardClassRecordType.ORDER_SETTLEMENT,

        val periods: List<Period> = emptyList(),

        val refundLevelInfo: String = "",

        val status: OrderRefundStatus = OrderRefundStatus.AGREE,

        val updateTime: Long = 0,

        val amount: Int = 0,

        /**
         * 退款返回方式
         */
        val toWay: BmpReturnToWay = BmpReturnToWay.FEE,

        /**
         * 打款时间
         */
        val handleTime: Long = 0,

        /**
         * 退款渠道
         */
        val refundChannel: PayThrough = PayThrough.FEE

) : Serializable
