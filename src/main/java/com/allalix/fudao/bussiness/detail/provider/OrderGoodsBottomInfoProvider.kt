/*
 * Uses the shared goods binding under view type 4 with the bottom goods-info layout.
 */
package com.allalix.fudao.bussiness.detail.provider

import com.allalix.fudao.tuition.R

/**
 * 商品详情信息
 */
class OrderGoodsBottomInfoProvider : BaseOrderGoodsInfoProvider() {

    override fun viewType(): Int {
        return 4
    }

    override fun layout(): Int = R.layout.item_order_bottom_goods_info

}
