/*
 * Carries one discount entry of an order detail.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * All parameters default, so Kotlin also generates a no-argument constructor.
 */
data class OrderDetailDiscount(
        val type: OrderDiscountType = OrderDiscountType.REWARD_FOR_GIFT,
        val name: String = "",
        val amount: Int = 0,
        val level: ClassPackageLevel = ClassPackageLevel.BASIC,
        val period: Int = 0
) : Serializable
