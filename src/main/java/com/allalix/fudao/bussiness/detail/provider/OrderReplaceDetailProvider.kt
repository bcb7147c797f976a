/*
 * Renders the detail row of a replacement order from an OrderDetailInfo: the original order, the
 * new order, the adjusted periods, the creation time and the money side. convert chooses one of
 * three texts by the sign of totalAmount. Zero means nothing to pay. A positive total lists each
 * payment channel and its amount. A negative total is shown as a refund of its absolute value to
 * toWay. The shared Date is overwritten with createTime on each bind before formatting.
 */
package com.allalix.fudao.bussiness.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderDetailInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity
import com.allalix.hfs.fudao.extensions.common.withCharSpacing
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import java.util.Date
import kotlin.math.abs

class OrderReplaceDetailProvider : BaseItemProvider<OrderMultipleEntity, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_order_replace_detail
    }

    override fun convert(helper: BaseViewHolder, data: OrderMultipleEntity, position: Int) {
        // The cast throws ClassCastException if the item carries a different entity type.
        val detail = data.typeEntity as OrderDetailInfo
        date.time = detail.createTime
        helper.setText(R.id.oldOrderIdTitleTv, "原订单".withCharSpacing(4))
        helper.setText(R.id.oldOrderIdTv, detail.originalName)
        helper.setText(R.id.oldIdTv, detail.originalNo)
        helper.setText(R.id.orderTv, detail.name)
        helper.setText(R.id.orderIdTitleTv, "订单号".withCharSpacing(4))
        helper.setText(R.id.orderIdTv, detail.no)
        helper.setText(R.id.classAdjustTv, detail.periodInfo)
        helper.setText(R.id.payTimeTv, date.formatDate())
        // Amounts are in fen. A zero total gets fixed texts and no payment channel.
        if (detail.totalAmount == 0) {
            helper.setText(R.id.actualPayTitleTv, "实付金额")
            helper.setText(R.id.actualPayTv, (detail.totalAmount).formatFenWithYenSign())
            helper.setText(R.id.payWayTv, "无需支付")
            helper.setText(R.id.payDesTv, "支付¥0")
        } else if (detail.totalAmount > 0) {
            // itemBuilder collects channel names only, while payBuilder collects the same channels
            // with "支付" and each amount. The one separator check keeps both lists in step.
            val itemBuilder = StringBuilder()
            val payBuilder = StringBuilder()
            // Payments with a zero or negative amount are skipped; a "、" goes before each listed
            // payment after the first one.
            detail.payments.forEachIndexed { index, payment ->
                if (payment.amount > 0) {
                    if (itemBuilder.isNotEmpty()) {
                        itemBuilder.append("、")
                        payBuilder.append("、")
                    }
                    itemBuilder.append(payment.through.toPayString())
                    payBuilder.append(payment.through.toPayString()).append("支付").append(payment.amount.formatFenWithYenSign())
                }
            }
            helper.setText(R.id.actualPayTitleTv, "实付金额")
            helper.setText(R.id.actualPayTv, (detail.totalAmount).formatFenWithYenSign())
            helper.setText(R.id.payWayTv, itemBuilder.toString())
            helper.setText(R.id.payDesTv, payBuilder.toString())
        } else {
            // A negative total means money goes back. For example, -1500 fen becomes 1500 and is
            // shown under the refund-amount title together with the return channel.
            val actualAmount = abs(detail.totalAmount)
            helper.setText(R.id.actualPayTitleTv, "退款金额")
            helper.setText(R.id.actualPayTv, actualAmount.formatFenWithYenSign())
            // The same return-channel text fills both the channel field and the description.
            helper.setText(R.id.payWayTv, detail.toWay.asReturnWay())
            helper.setText(R.id.payDesTv, "退费至${detail.toWay.asReturnWay()}${actualAmount.formatFenWithYenSign()}")
        }
    }

    /**
     * The multi-type adapter hands items whose type equals this value to this provider.
     */
    override fun viewType(): Int {
        return 5
    }

    /**
     * One instance per provider is reused, and its time is set at the start of every convert.
     */
    private val date by lazy { Date() }
}
