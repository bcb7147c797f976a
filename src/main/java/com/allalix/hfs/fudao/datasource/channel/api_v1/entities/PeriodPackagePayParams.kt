package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.DeviceType
import java.io.Serializable

/**
 * 描述： 课时包支付传入参数
 */
data class PeriodPackagePayParams (
        // 支付方式
        val payThrough: PayThrough,
        // 设备标记
        val deviceType: DeviceType,
        // 客户端Ip
        val ip : String,
        // 正式课需要兑换的商品关系信息
        val needExchangeGoodsRelInfo: ExchangeGoodsRelInfo
) : Serializable
