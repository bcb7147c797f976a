/*
 * Binds the order-detail row (view type 6): the order number, creation time, original and actually
 * paid totals, payment methods and discounts. needShield is asked on each bind; when it is true,
 * the payment breakdown is hidden and a fixed offline-payment label is shown. A single lazily made
 * Date is reused, with its time set before each format call.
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

/**
 * 订单详情基础信息
 */
class OrderNormalDetailProvider(private val needShield: () -> Boolean) : BaseItemProvider<OrderMultipleEntity, BaseViewHolder>() {
    private val date by lazy { Date() }

    override fun viewType(): Int {
        return 6
    }

    override fun layout(): Int = R.layout.item_order_normal_detail

    override fun convert(helper: BaseViewHolder, data: OrderMultipleEntity, position: Int) {
        val info = data.typeEntity as OrderDetailInfo
        date.time = info.createTime
        helper.setText(R.id.orderIdTitleTv, "订单号".withCharSpacing(4))
        helper.setText(R.id.orderIdTv, info.no)
        helper.setText(R.id.payTimeTv, date.formatDate())
        // The original price comes from originAmount, converted with toInt() for the formatter.
        helper.setText(R.id.totalPriceTv, formatFenWithYenSign(info.originAmount.toInt()))
        val payWayBuilder = StringBuilder()
        val payWayDetailBuilder = StringBuilder()
        var actualPayPrice = 0
        // Every payment adds to the paid total, but only positive ones are listed; amounts 500, 0
        // and 300 total 800 and list two methods with one 、 between them.
        info.payments.forEachIndexed { index, it ->
            actualPayPrice += it.amount
            if (it.amount > 0) {
                //支付
                payWayBuilder.append(it.through.toPayString())
                payWayDetailBuilder.append(it.through.toPayString()).append("支付").append(formatFenWithYenSign(it.amount))
                // The separator is added only when a later payment with a positive amount follows.
                if (info.payments.drop(index + 1).any { next -> next.amount > 0 }) {
                    payWayBuilder.append("、")
                    payWayDetailBuilder.append("、")
                }
            }
        }
        helper.setText(R.id.actualPayTv, formatFenWithYenSign(actualPayPrice))
        // The breakdown title and text are visible only when needShield() is false.
        helper.setGone(R.id.payDesTitleTv, !needShield())
        helper.setGone(R.id.payDesTv, !needShield())

        if (needShield()) {
            helper.setText(R.id.payWayTv, "线下支付")
        } else {
            // A zero paid total shows 无需支付 with 支付¥0 instead of the empty lists.
            if (actualPayPrice == 0) {
                helper.setText(R.id.payWayTv, "无需支付")
                helper.setText(R.id.payDesTv, "支付¥0")
            } else {
                helper.setText(R.id.payWayTv, payWayBuilder.toString())
                helper.setText(R.id.payDesTv, payWayDetailBuilder.toString())
            }
        }
        // Either part is left out when it is zero or empty, both parts are joined by 、 when
        // present, and 无 shows when neither exists.
        val discountStr = when {
            info.discountMoney == 0 && info.discountClass.isEmpty() -> "无"
            info.discountMoney == 0 -> info.discountClass
            info.discountClass.isEmpty() -> formatFenWithYenSign(info.discountMoney)
            else -> info.discountClass + "、" + formatFenWithYenSign(info.discountMoney)
        }
        helper.setText(R.id.discountMoneyTv, discountStr)
    }
}
