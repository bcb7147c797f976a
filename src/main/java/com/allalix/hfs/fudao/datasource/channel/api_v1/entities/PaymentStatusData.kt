package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * <p/>
 * 交易状态
 */
data class PaymentStatusData(
        val status:TransactionStatus? = null
):Serializable
