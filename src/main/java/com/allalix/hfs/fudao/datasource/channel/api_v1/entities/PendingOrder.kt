package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * <p/>
 * courtside的支付下单对象
 */
data class PendingOrder(
    val name: String = "",
    val count: Int = 0,
    val amount: Int = 0
) : Serializable
