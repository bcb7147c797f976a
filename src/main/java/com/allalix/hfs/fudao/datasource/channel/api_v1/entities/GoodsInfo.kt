/*
 * Describes one purchasable item: its names, prices, ids and kind, plus an optional upgrade target
 * and package list.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class GoodsInfo(
        /** 商品名字 */
        val name: String = "",
        /** 商品二级名称 */
        val secondName: String = "",
        /** 商品类型 */
        val goodsNo: Int = 0,
        /** 升级商品类型 */
        val exchangeGoodsNo: Int? = null,
        /** 商品原价 */
        val priceOrigin: Int? = 0,
        /** 商品现价 */
        val priceFinal: Int = 0,
        /** 课程id */
        val planId: String? = null,
        /** 商品id */
        val packageId: String? = null,
        /** 商品类型 */
        val goodsType: GoodsType = GoodsType.FEE,
        /** 升级商品类型 */
        val exchangeGoodsType: GoodsType? = null,
        val pendingRecordId: String? = null,
        /** 科目id */
        var subject: Int? = null,
        /** 套餐id */
        var packagePlanId: String? = null,
        var packages: List<PeriodPackageInfo>? = null
) : Serializable {

    /**
     * Declared in the class body, so this and from are left out of equals, hashCode, toString and
     * copy.
     */
    var isNeedAddress: Boolean = false
    var from = GoodsFrom.FROM_OTHER

    enum class GoodsFrom {
        FROM_BUY_PEROD,
        FROM_PEROD_RECORD,
        FROM_BUY_DOUDODU,
        FROM_OTHER
    }

    /**
     * Collects the id of each package in list order; returns an empty list when packages is null.
     */
    fun getPackageIds(): List<String> {
        val ids = mutableListOf<String>()
        packages?.forEach { ids.add(it.id) }
        return ids
    }
}
