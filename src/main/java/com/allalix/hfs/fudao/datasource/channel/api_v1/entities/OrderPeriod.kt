/*
 * Period balances for one level, split into remain, freeze and afterSale, all zero at BASIC by
 * default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OrderPeriod(val level: ClassPackageLevel = ClassPackageLevel.BASIC,
                       val remain: Int = 0,
                       val freeze: Int = 0,
                       val afterSale: Int = 0) : Serializable
