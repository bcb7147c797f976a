/*
 * Binds each Order to an item_order_list row and forwards a tap to onItemClick with the order's
 * id, period info, signed total and refundThrough. A negative total shows the absolute amount and
 * reveals desTv, whose text names the refundThrough channel. The status text is coloured c25 only
 * for SUCCESS.
 */
package com.allalix.fudao.bussiness.list

import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.extensions.view.setClickListener
import kotlin.math.abs

class OrderListAdapter(private val onItemClick: (String, String, Int, PayThrough) -> Unit) : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_order_list) {

    /**
     * Resolved lazily because mContext is only usable once rows are being bound. Both colours are
     * then cached for the adapter's lifetime.
     */
    private val c25 by lazy { ContextCompat.getColor(mContext, R.color.c25) }
    private val y15 by lazy { ContextCompat.getColor(mContext, R.color.y15) }


    override fun convert(helper: BaseViewHolder, item: Order) {
        bindOrder(helper, item)
    }

    protected fun bindOrder(helper: BaseViewHolder, item: Order) {
        with(helper) {
            // For example, a totalAmount of -1500 shows desTv and formats 1500 as the price. A
            // totalAmount of 1500 hides desTv, though its text is still set.
            setVisible(R.id.desTv, item.totalAmount < 0)
            setText(R.id.orderTitleTv, item.name)
            setText(R.id.orderStatusTv, item.status.statusToString())
            setText(R.id.orderGradeTv, "年级：${item.grade.text}")
            setText(R.id.orderClassCountTv, "课时：${item.periodInfo}")
            setText(R.id.orderPriceTv, abs(item.totalAmount).formatFen())
            setText(R.id.desTv, "退还至" + item.refundThrough.asReturnWay())
            setTextColor(R.id.orderStatusTv, if (item.status == OrderStatus.SUCCESS) c25 else y15)
            // Re-set on each bind so that a recycled row reports the item it currently shows.
            itemView.setClickListener {
                onItemClick(item.id, item.periodInfo, item.totalAmount, item.refundThrough)
            }
        }
    }
}
