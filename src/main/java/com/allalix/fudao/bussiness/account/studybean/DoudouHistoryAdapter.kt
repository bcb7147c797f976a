/*
 * Adapter that fills each item_doudou row from a transaction record with its remark, its amount
 * shown with a sign, and its formatted time.
 */
package com.allalix.fudao.bussiness.account.studybean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.extensions.common.abs
import com.allalix.hfs.fudao.extensions.domain.formatDate
import java.util.Date

class DoudouHistoryAdapter : BaseQuickAdapter<TransactionRecord, BaseViewHolder>(R.layout.item_doudou) {

    override fun convert(helper: BaseViewHolder, item: TransactionRecord) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: TransactionRecord) {
        // Zero counts as positive, and the sign goes before a space and the absolute value: 0
        // shows as "+ 0" and -5 shows as "- 5".
        val sign = if (item.amount >= 0) "+" else "-"
        with(helper) {
            setText(R.id.messageTv, item.remark)
            setText(R.id.numberTv, sign + (" ${item.amount.abs()}"))
            setText(R.id.timeTv, Date(item.time).formatDate("yyyy年MM月dd日 HH:mm"))
        }
    }
}
