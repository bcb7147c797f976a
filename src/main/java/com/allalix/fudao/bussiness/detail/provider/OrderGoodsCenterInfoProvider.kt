/*
 * Uses the shared goods binding under view type 3 with the centre goods-info layout.
 */
package com.allalix.fudao.bussiness.detail.provider

import com.allalix.fudao.tuition.R

/**
 * 商品详情信息
 */
class OrderGoodsCenterInfoProvider : BaseOrderGoodsInfoProvider() {

    override fun viewType(): Int {
        return 3
    }

    override fun layout(): Int = R.layout.item_order_center_goods_info

}
