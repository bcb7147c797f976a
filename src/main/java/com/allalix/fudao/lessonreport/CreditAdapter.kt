/*
 * Binds each credit item of a list to a row showing its task name and a "+N学分" count.
 */
package com.allalix.fudao.lessonreport

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditInfo

/**
 * 学分清单
 *
 */
class CreditAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_credit) {


    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any, and each must be a CreditInfo or the cast throws
        // ClassCastException.
        bindCredit(helper, item as CreditInfo)
    }

    /**
     * @helper ViewHolder
     */
    protected fun bindCredit(helper: BaseViewHolder, item: CreditInfo) {
       helper.getView<TextView>(R.id.credit_desTv).text = item.taskName
       helper.getView<TextView>(R.id.credit_countTv).text = "+${item.credit}学分"
    }
}
