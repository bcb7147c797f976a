/*
 * Binds the order-summary row (view type 0): the title, the status text coloured by success, and a
 * line of remaining lessons for each period that also counts scheduled and after-sale lessons as
 * remaining. The two colours are resolved lazily on the first convert call, when mContext has been
 * set by the adapter.
 */
package com.allalix.fudao.bussiness.detail.provider

import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderStatus
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderBasicInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity

/**
 * 订单基础信息
 */
class OrderBasicInfoProvider : BaseItemProvider<OrderMultipleEntity, BaseViewHolder>() {
    private val c25 by lazy { ContextCompat.getColor(mContext, R.color.c25) }
    private val y15 by lazy { ContextCompat.getColor(mContext, R.color.y15) }


    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int = R.layout.item_order_basic_info

    override fun convert(helper: BaseViewHolder, data: OrderMultipleEntity, position: Int) {
        val info = data.typeEntity as OrderBasicInfo
        helper.setText(R.id.orderTitleTv, info.name)
        helper.setText(R.id.orderStatusTv, info.status.statusToString())
        // SUCCESS uses c25, and every other status uses y15.
        helper.setTextColor(R.id.orderStatusTv, if (info.status == OrderStatus.SUCCESS) c25 else y15)
        var totalCount = 0
        val builder = StringBuilder()
        builder.append("剩余")
        info.periods.forEachIndexed { index, period ->
            val count = period.remain + period.freeze + period.afterSale
            totalCount += count
            builder.append(count)
            builder.append(period.level.levelText())
            builder.append("课时")
            if (period.freeze != 0) {
                builder.append("（")
                builder.append(period.freeze)
                builder.append("课时已排课")
                if (period.afterSale != 0) {
                    builder.append("，")
                    builder.append(period.afterSale)
                    builder.append("课时售后中）")
                } else {
                    builder.append("）")
                }
            } else if (period.afterSale != 0) {
                builder.append("（")
                builder.append(period.afterSale)
                builder.append("课时售后中）")
            }
            // Separators follow the index, so a period with a zero count still appears, e.g.
            // "0<level>课时".
            if (index != info.periods.size - 1) {
                builder.append("、")
            }
        }
        // An all-zero total, including an empty period list that would leave only "剩余", collapses
        // to the fixed text "剩余0课时".
        if (totalCount == 0) {
            helper.setText(R.id.desTv, "剩余0课时")
        } else {
            helper.setText(R.id.desTv, builder.toString())
        }
    }
}
