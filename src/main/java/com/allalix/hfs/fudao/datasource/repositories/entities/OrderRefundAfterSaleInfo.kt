/*
 * Carries one refund after-sale work order as a read-only Serializable value. Its two lists tie
 * the order to lesson periods and returned durations, and isWhole marks a full refund.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BmpReturnToWay
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetailBackPeriodInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderPeriod

import java.io.Serializable

data class OrderRefundAfterSaleInfo(
    val no:String, //工单编号
    val applyTime:Long, //申请时间
    val applier:String, //申请人
    val periods:List<OrderPeriod>, //关联课时
    val backPeriodInfos: List<OrderDetailBackPeriodInfo>,  //退课时长
    val isWhole:Boolean, //是否全部退款
    val toWay:BmpReturnToWay //退款方式

):Serializable
