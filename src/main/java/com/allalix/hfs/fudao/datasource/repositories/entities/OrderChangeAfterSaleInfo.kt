package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderExchangeType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderPeriod
import java.io.Serializable

/**
 * 售后功能--换科目或换班级的详情信息
 *
 * @param no 工单号
 * @param applyTime 申请时间
 * @param applier 操作人
 * @param periods 备注列表
 * @param type 操作类型
 * @param fromLevel 原班级
 * @param toLevel 现班级
 * @param fromCount 原课程数量
 * @param toCount 现课程数量
 * @param amount 金额
 */
data class OrderChangeAfterSaleInfo(
        val no: String,
        val applyTime: Long,
        val applier: String,
        val periods: List<OrderPeriod>,
        val type: OrderExchangeType,
        val fromLevel: ClassPackageLevel,
        val toLevel: ClassPackageLevel,
        val fromCount: Int,
        val toCount: Int,
        val amount: Int): Serializable {
}
