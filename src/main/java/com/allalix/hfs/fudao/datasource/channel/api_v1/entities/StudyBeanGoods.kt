/*
 * Serializable study-bean goods item that turns itself into a GoodsInfo of fee type for study-bean
 * exchange.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * description 学习豆商品
 */

data class StudyBeanGoods(
    val no: Int = 0, val name: String = "", val quantity: Int = 0, val originalPrice: Int = 0,
    val price: Int = 0
) : Serializable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    var goodsNo: Int = 1101//学习豆商品默认编号
    fun toGoodsInfo(): GoodsInfo {
        // Quantity 5 gives the label "5粒"; plan and package stay null.
        return GoodsInfo(
            name, "${quantity}粒", goodsNo, no, originalPrice, price, planId = null, packageId = null,
            goodsType = GoodsType.FEE, exchangeGoodsType = GoodsType.STUDY_BEAN
        )
    }

}
