/*
 * Binds the lesson-change after-sale row (view type 8): the order number, apply time, applicant,
 * remaining and scheduled lessons, the from/to change description and the amount still to pay. One
 * Date is created lazily for each provider and has its time overwritten on every bind before it is
 * formatted, so no new Date is made per row.
 */
package com.allalix.fudao.bussiness.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderChangeAfterSaleInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity
import com.allalix.hfs.fudao.extensions.common.withCharSpacing
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import java.util.Date

/**
 * 换课售后信息
 */
class OrderChangeAfterSaleProvider : BaseItemProvider<OrderMultipleEntity, BaseViewHolder>() {

    private val date by lazy { Date() }

    override fun viewType(): Int {
        return 8
    }

    override fun layout(): Int = R.layout.item_order_change_after_sale

    override fun convert(helper: BaseViewHolder, data: OrderMultipleEntity, position: Int) {
        val info = data.typeEntity as OrderChangeAfterSaleInfo
        date.time = info.applyTime
        helper.setText(R.id.orderIdTitleTv, "订单号".withCharSpacing(4))
        helper.setText(R.id.orderIdTv, info.no)
        helper.setText(R.id.applyTimeTv, date.formatDate())
        helper.setText(R.id.applyTitleTv, "申请人".withCharSpacing(4))
        helper.setText(R.id.applyTv, info.applier)
        val remainBuilder = StringBuilder()
        val freezeBuilder = StringBuilder()
        // Only periods with a positive total enter a list, and a 、 is added only when that list
        // already has text, so skipped periods leave no stray separators.
        info.periods.forEach {
            val remain = it.remain + it.freeze + it.afterSale
            if (remain > 0) {
                if (remainBuilder.isNotEmpty()) {
                    remainBuilder.append("、")
                }
                remainBuilder.append(remain)
                remainBuilder.append(it.level.levelText())
                remainBuilder.append("课时")
            }
            if (it.freeze > 0) {
                if (freezeBuilder.isNotEmpty()) {
                    freezeBuilder.append("、")
                }
                freezeBuilder.append(it.freeze)
                freezeBuilder.append(it.level.levelText())
                freezeBuilder.append("课时")
            }

        }
        // An empty list shows 无; the scheduled list gets its non-refundable note only when it has
        // entries.
        helper.setText(R.id.remainClassTv, if (remainBuilder.isEmpty()) "无" else remainBuilder.toString())
        helper.setText(R.id.freezeClassTv, if (freezeBuilder.isEmpty()) "无" else freezeBuilder.toString() + "，已预约不可退，原因：已排课")
        // fromCount 4 and toCount 2 give "4<fromLevel>课时<type.value>为2<toLevel>课时".
        helper.setText(R.id.infoTv, info.fromCount.toString() + info.fromLevel.levelText() + "课时" + info.type.value + "为" + info.toCount + info.toLevel.levelText() + "课时")
        // The amount is prefixed with 待支付 whatever its value.
        helper.setText(R.id.amountTv, "待支付" + formatFenWithYenSign(info.amount))
    }
}
