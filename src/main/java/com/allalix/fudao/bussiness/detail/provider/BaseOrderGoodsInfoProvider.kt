/*
 * Fills a goods row of the order list from an OrderDetailGoodsInfo cast out of typeEntity;
 * subclasses supply only the view type and layout, so every such layout needs the ids used here.
 */
package com.allalix.fudao.bussiness.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetailGoodsInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity
import com.allalix.hfs.fudao.extensions.domain.formatFen

/**
 * 商品详情信息
 */
abstract class BaseOrderGoodsInfoProvider : BaseItemProvider<OrderMultipleEntity, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, data: OrderMultipleEntity, position: Int) {
        val info = data.typeEntity as OrderDetailGoodsInfo
        // Hidden, but still keeping its space, unless totalAmount is negative.
        helper.setVisible(R.id.returnWayTv, info.totalAmount < 0)
        helper.setText(R.id.nameTv, info.name)
        helper.setText(R.id.gradeTv, info.grade.text)
        if (info.isReplacement) {
            helper.setText(R.id.classTv, info.periodInfo)
        } else {
            val builder = StringBuilder()
            // Periods are joined with 、; counts 2 and 3 with remains 1 and 3 give
            // "2<level>课时，剩余1课时、3<level>课时，剩余3课时", and an empty list gives empty text.
            info.periods.forEachIndexed { index, orderGoodsInfoPeriod ->
                builder.append(if (index == 0) orderGoodsInfoPeriod.count.toString() else "、" + orderGoodsInfoPeriod.count)
                builder.append(orderGoodsInfoPeriod.level.levelText())
                builder.append("课时，剩余")
                builder.append(orderGoodsInfoPeriod.remain)
                builder.append("课时")
            }
            helper.setText(R.id.classTv, builder.toString())
        }
        // The shown price is amount, not totalAmount.
        helper.setText(R.id.orderPriceTv, formatFen(info.amount))
    }
}
