package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * <p/>
 * 支付结果
 */
data class PaymentData(
        val complete: Boolean = false,//是否已完成
        val paymentId: String = "",//支付id，用于查询支付信息
        val cashAmount: Int = 0,//现金余额
        val params: Map<String, String> = emptyMap()//第三方支付参数
) : Serializable
