/*
 * Carries one payment of an order: its amount and the channel it went through.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OrderDetailPayment(
        val amount: Int = 0,
        val through: PayThrough = PayThrough.ALI_PAY_APP
) : Serializable
