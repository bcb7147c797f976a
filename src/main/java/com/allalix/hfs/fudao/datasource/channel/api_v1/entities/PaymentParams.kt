package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.DeviceType
import java.io.Serializable

/**
 * <p/>
 * 向服务端申请支付请求
 */
data class PaymentParams(
        val goodsType: GoodsType,//商品类型
        val goodsNo: Int,//商品id
        val copies: Int,//份数
        val payThrough: PayThrough,//支付方式
        val deviceType: DeviceType,//设备类型
        val pendingOrderId: String? = null,//下单ID
        val analysesBillId: String = "",   // 分析报告订单ID
        val ip: String//ip地址
): Serializable
