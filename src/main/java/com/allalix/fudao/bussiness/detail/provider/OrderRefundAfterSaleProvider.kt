/*
 * Renders one refund or after-sale row of an order-detail list from the OrderRefundAfterSaleInfo
 * carried in the item's typeEntity. The adapter calls layout() to inflate the row and convert() to
 * bind it. convert walks the period list once and builds three "、"-separated summaries: total,
 * frozen and refundable hours per level. It then reuses one builder for the returned periods. Any
 * summary that ends up empty is shown as "无".
 */
package com.allalix.fudao.bussiness.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderRefundAfterSaleInfo
import com.allalix.hfs.fudao.extensions.common.withCharSpacing
import com.allalix.hfs.fudao.extensions.domain.formatDate
import java.util.Date

class OrderRefundAfterSaleProvider : BaseItemProvider<OrderMultipleEntity, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_order_refund_after_sale
    }

    override fun convert(helper: BaseViewHolder, data: OrderMultipleEntity, position: Int) {
        // The cast throws ClassCastException if an item routed to this provider carries a
        // different entity type.
        val refundAfterSale = data.typeEntity as OrderRefundAfterSaleInfo
        // The shared Date gets this row's apply time before formatDate reads it below.
        date.time = refundAfterSale.applyTime
        helper.setText(R.id.orderIdTitleTv, "订单号".withCharSpacing(4))
        helper.setText(R.id.orderIdTv, refundAfterSale.no)
        helper.setText(R.id.applyTimeTv, date.formatDate())
        helper.setText(R.id.applyTitleTv, "申请人".withCharSpacing(4))
        helper.setText(R.id.applyTv, refundAfterSale.applier)
        val remainSp = StringBuilder()
        val freezeBuilder = StringBuilder()
        val canRefundSp = StringBuilder()
        refundAfterSale.periods.forEach {
            // Total hours add the remaining, frozen and after-sale counts. For example, remain 3,
            // freeze 2 and afterSale 0 put "5…课时" in this list, "2…课时" in the frozen list and
            // "3…课时" in the refundable list.
            val refundTotal = it.remain + it.freeze + it.afterSale
            if (refundTotal > 0) {
                if (remainSp.isNotEmpty()) {
                    remainSp.append("、")
                }
                remainSp.append(refundTotal).append(it.level.levelText()).append("课时")
            }
            if (it.freeze > 0) {
                if (freezeBuilder.isNotEmpty()) {
                    freezeBuilder.append("、")
                }
                freezeBuilder.append(it.freeze).append(it.level.levelText()).append("课时")
            }
            if (it.remain > 0) {
                if (canRefundSp.isNotEmpty()) {
                    canRefundSp.append("、")
                }
                canRefundSp.append(it.remain).append(it.level.levelText()).append("课时")
            }
        }
        helper.setText(R.id.remainClassTv, if (remainSp.isEmpty()) "无" else remainSp.toString())
        // A non-empty frozen list gets a fixed note that booked hours cannot be refunded because
        // lessons are scheduled.
        helper.setText(R.id.freezeClassTv, if (freezeBuilder.isEmpty()) "无" else "$freezeBuilder，已预约不可退，原因：已排课")
        helper.setText(R.id.couldReturnTv, if (canRefundSp.isEmpty()) "无" else canRefundSp.toString())
        // Cleared so the same builder can collect the returned hours without the refundable text
        // already bound above.
        canRefundSp.clear()
        // Only entries with a positive count are listed.
        refundAfterSale.backPeriodInfos.forEach {
            if (it.count > 0) {
                if (canRefundSp.isNotEmpty()) {
                    canRefundSp.append("、")
                }
                canRefundSp.append(it.count).append(it.level.levelText()).append("课时")
            }
        }
        helper.setText(R.id.returnClassTv, if (canRefundSp.isEmpty()) "无" else canRefundSp.toString())
        helper.setText(R.id.returnWayTv, if (refundAfterSale.isWhole) "全部退费" else "部分退费")
        helper.setText(R.id.refundTv, "退款到${refundAfterSale.toWay.toPayString()}")
    }

    override fun viewType(): Int {
        return 7
    }

    /**
     * Created on first use and reused across binds, so convert must set its time before
     * formatting.
     */
    private val date by lazy { Date() }
}
