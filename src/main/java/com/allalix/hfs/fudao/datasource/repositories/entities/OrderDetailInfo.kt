/*
 * Holds one goods line of an order detail, with its price, discount and payments fixed at
 * construction. The three body fields start at defaults and are set afterward. Serializing
 * succeeds only if the payments elements are serializable too.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetailPayment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough

import java.io.Serializable

/**
 * @Package: com.allalix.hfs.fudao.datasource.repositories.entities
 * @ClassName: OrderDetailInfo
 */
data class OrderDetailInfo(
    val isReplacement: Boolean, //是否为替换后的订单
    val no: String, //商品编号
    val name: String,//商品名称
    val createTime:Long,   //创建时间
    val originAmount: Long,//原价
    val discountMoney:Int = 0,//优惠金额
    val discountClass:String = "",//优惠分类
    val payments: List<OrderDetailPayment>,
    val originalName:String = "",
    val originalNo:String = ""

) : Serializable {
    /**
     * Declared outside the constructor, so the data class leaves this field out of equals,
     * hashCode, copy and toString.
     */
    var totalAmount:Int = 0//真实应付金额
    var periodInfo:String = "" //购买时段
    var toWay:PayThrough = PayThrough.FEE //支付方式
}
