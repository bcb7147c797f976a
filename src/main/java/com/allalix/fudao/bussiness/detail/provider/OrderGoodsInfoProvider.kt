/*
 * Uses the shared goods binding under view type 1 with the normal goods-info layout.
 */
package com.allalix.fudao.bussiness.detail.provider

import com.allalix.fudao.tuition.R

/**
 * 商品详情信息
 */
class OrderGoodsInfoProvider : BaseOrderGoodsInfoProvider() {

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int = R.layout.item_order_normal_goods_info

}
