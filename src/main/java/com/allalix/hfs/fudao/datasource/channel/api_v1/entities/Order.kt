/*
 * Describes one order by id, source, status, total amount, name, grade, period text and refund
 * path, with a default for each property.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, and a caller
 * can set any subset by name.
 */
data class Order(
        val id: String = "",
        val source: OrderSource = OrderSource.BACKSTAGE,
        val status: OrderStatus = OrderStatus.DONE,
        val totalAmount: Int = 0,
        val name: String = "",
        val grade: Grade = Grade.XIAO_XUE,
        val periodInfo: String = "",
        /**支付途径*/
        val refundThrough: PayThrough = PayThrough.FEE
) : Serializable
