package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 订单信息
 * @param id 订单id
 * @param no 编号
 * @param name 名称
 * @param createTime 创建时间
 * @param status 状态
 * @param source 来源
 * @param originAmount 原始价格
 * @param periods 课时详情
 * @param payments 支付信息
 * @param discounts 优惠信息
 * @param goodsInfos 商品信息
 */
data class OrderDetail(
        val id: String = "",
        val no: String = "",
        val name: String = "",
        val createTime: Long = 0,
        var isApplyRefund: Boolean = false,
        val status: OrderStatus = OrderStatus.DONE,
        val source: OrderSource = OrderSource.BACKSTAGE,
        val originAmount: Long = 0,
        val periods: List<OrderPeriod> = emptyList(),
        val payments: List<OrderDetailPayment> = emptyList(),
        val discounts: List<OrderDetailDiscount> = emptyList(),
        val goodsInfos: List<OrderDetailGoodsInfo> = emptyList(),
        val originalName: String = "",
        val originalNo: String = "",
        val applyTime: Long = 0,
        val applier: String = "",
        val backPeriodInfos: List<OrderDetailBackPeriodInfo> = emptyList(),
        val isWhole: Boolean = false,
        val toWay: BmpReturnToWay = BmpReturnToWay.FEE,
        val type: OrderExchangeType = OrderExchangeType.CHANGE,
        val fromLevel: ClassPackageLevel = ClassPackageLevel.BASIC,
        val toLevel: ClassPackageLevel = ClassPackageLevel.BASIC,
        val fromCount: Int = 0,
        val toCount: Int = 0,
        val amount: Int = 0
) : Serializable
