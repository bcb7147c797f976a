/*
 * Renders the detail row of a transfer order from an OrderDetailInfo: order number, adjusted
 * periods, creation time, total and discount. The payment fields are fixed to "无需支付" and "支付¥0"
 * whatever totalAmount holds. The shared Date is reset to createTime on each bind.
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

class OrderTransferDetailProvider : BaseItemProvider<OrderMultipleEntity, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_order_transfer_detail
    }

    override fun convert(helper: BaseViewHolder, data: OrderMultipleEntity, position: Int) {
        val detail = data.typeEntity as OrderDetailInfo
        date.time = detail.createTime
        helper.setText(R.id.orderIdTitleTv, "订单号".withCharSpacing(4))
        helper.setText(R.id.orderIdTv, detail.no)
        helper.setText(R.id.classAdjustTv, detail.periodInfo)
        helper.setText(R.id.payTimeTv, date.formatDate())
        helper.setText(R.id.actualPayTitleTv, "实付金额")
        helper.setText(R.id.actualPayTv, detail.totalAmount.formatFenWithYenSign())
        // A discount of zero or less is shown as "无" instead of an amount.
        helper.setText(R.id.discountMoneyTv, if (detail.discountMoney > 0) detail.discountMoney.formatFenWithYenSign() else "无")
        // These texts do not depend on totalAmount or on any payment list.
        helper.setText(R.id.payWayTv, "无需支付")
        helper.setText(R.id.payDesTv, "支付¥0")
    }

    override fun viewType(): Int {
        return 9
    }

    /**
     * Lazily created once and reused, so each convert sets its time before formatDate.
     */
    private val date by lazy { Date() }
}
