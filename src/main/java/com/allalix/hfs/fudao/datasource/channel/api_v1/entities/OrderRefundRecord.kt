/*
 * One refund with its times, status, routing, affected periods, reason and amount; the defaults
 * describe an in-progress whole refund of zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OrderRefundRecord(
    val createTime: Long = 0,
    val updateTime: Long = 0,
    val status: OrderRefundStatus = OrderRefundStatus.DOING,
    val isWhole: Boolean = true,// 是否全退
    val toWay: BmpReturnToWay = BmpReturnToWay.FEE,
    val refundChannel: PayThrough = PayThrough.FEE,
    val periodInfos: List<PeriodInfo> = emptyList(),
    val reason: String = "",
    val amount: Int = 0
) : Serializable
