/*
 * Uses the shared goods binding under view type 2 with the top goods-info layout.
 */
package com.allalix.fudao.bussiness.detail.provider

import com.allalix.fudao.tuition.R

/**
 * 商品详情信息
 */
class OrderGoodsTopInfoProvider : BaseOrderGoodsInfoProvider() {

    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int = R.layout.item_order_top_goods_info

}
