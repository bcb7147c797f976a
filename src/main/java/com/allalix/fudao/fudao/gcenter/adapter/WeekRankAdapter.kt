/*
 * Shows weekly rank rows as key/value string pairs, with the first string in the key view and the
 * second in the value view. convert passes each row to convertItem, and only the row at adapter
 * position 0 gets the r22 text colour and has its topLine view set to gone.
 */
package com.allalix.fudao.fudao.gcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import kotlin.Pair

class WeekRankAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_credit_week_rank) {
    override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: Pair<String, String>) {
        helper.setText(R.id.key, item.first)
        helper.setText(R.id.value, item.second)
        if (helper.adapterPosition == 0) {
            helper.setTextColor(R.id.key, helper.itemView.context.resources.getColor(R.color.r22))
            helper.setTextColor(R.id.value, helper.itemView.context.resources.getColor(R.color.r22))
            helper.setGone(R.id.topLine, false)
        }
    }
}
