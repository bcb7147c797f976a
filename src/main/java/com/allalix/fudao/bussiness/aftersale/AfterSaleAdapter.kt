/*
 * Fills each item_lesson_period row with an after-sale entry's name, a signed count and its
 * creation time. It hides the row's right-hand ViewFlipper and makes the row root clickable.
 */
package com.allalix.fudao.bussiness.aftersale

import android.view.View
import android.widget.ViewFlipper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.extensions.common.abs
import com.allalix.hfs.fudao.extensions.domain.formatDate
import java.util.Date

class AfterSaleAdapter : BaseQuickAdapter<AfterSaleEntity, BaseViewHolder>(R.layout.item_lesson_period) {
    override fun convert(helper: BaseViewHolder, item: AfterSaleEntity) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: AfterSaleEntity) {
        helper.getView<ViewFlipper>(R.id.rightView).visibility = View.GONE
        helper.setText(R.id.messageTv, item.name)
        // A count of 0 shows as "0", never "-0". Any other count shows as a minus followed by
        // count.abs(), so 3 shows as "-3".
        helper.setText(R.id.periodTv, if (item.count == 0)
                "0" else "-${item.count.abs()}")
        // Date(Long) reads createTime as milliseconds since the epoch.
        helper.setText(R.id.timeTv, Date(item.createTime).formatDate("yyyy年MM月dd日 HH:mm"))
        // Taps on rootView reach the adapter's item child click listener, not its item click
        // listener.
        helper.addOnClickListener(R.id.rootView)
    }
}
