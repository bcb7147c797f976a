/*
 * Carries one goods entry of an order detail, plus mutable fields that are set after creation.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OrderDetailGoodsInfo(
        val amount: Int = 0,
        val name: String = "",
        val grade: Grade = Grade.XIAO_XUE,
        val periods: List<OrderGoodsInfoPeriod> = emptyList()
) : Serializable {

    /**
     * Body vars are excluded from the generated equals, hashCode, copy and toString.
     */
    var isReplacement: Boolean = false

    var totalAmount: Int = 0
    var toWay: PayThrough = PayThrough.FEE
    var periodInfo: String = ""
}
