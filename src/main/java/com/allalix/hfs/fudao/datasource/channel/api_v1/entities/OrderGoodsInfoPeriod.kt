/*
 * Purchased count, remaining count and amount for one package level; every field defaults, so a
 * no-argument constructor exists.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OrderGoodsInfoPeriod(
        val level: ClassPackageLevel = ClassPackageLevel.BASIC,
        val count: Int = 0,  //购课课时
        val remain: Int = 0, //剩余课时
        val amount: Int = 0 //金额
): Serializable
