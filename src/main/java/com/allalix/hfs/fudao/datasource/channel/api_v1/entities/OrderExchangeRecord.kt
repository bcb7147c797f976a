/*
 * Carries one class package exchange: its status, stage, source and target level and count,
 * amount, refund channel, reason, new order and payments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Every field defaults, so an instance can be created with no arguments.
 */
data class OrderExchangeRecord(
        val createTime: Long = 0L,
        val updateTime: Long = 0L,
        val status: OrderExchangeStatus = OrderExchangeStatus.TODO,
        val fdStage: FuDaoStage = FuDaoStage.XIAO_XUE,
        val fromLevel: ClassPackageLevel = ClassPackageLevel.BASIC,
        val toLevel: ClassPackageLevel = ClassPackageLevel.BASIC,
        val fromCount: Long = 0,
        val toCount: Long = 0,
        val amount: Long = 0,
        val refundChannel: PayThrough = PayThrough.FEE,
        val reason: String = "",
        val newOrder: String = "",
        val payments: List<Payment> = emptyList(),
        val paymentTime: Long = 0
) : Serializable
