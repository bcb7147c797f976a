/*
 * Binds each OrderConsume to a list row. The row shows the title, the total of its level amounts
 * and the creation time. Its detail link opens RecordDetailActivity with the record's ids, type
 * and the whole item as extras.
 */
package com.allalix.fudao.bussiness.record

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import org.jetbrains.anko.startActivity
import java.util.Date

class ConsumeRecordAdapter : BaseQuickAdapter<OrderConsume, BaseViewHolder>(R.layout.item_consume_record) {
    override fun convert(helper: BaseViewHolder, item: OrderConsume) {
        fillItem(helper, item)
    }

    protected fun fillItem(helper: BaseViewHolder, item: OrderConsume) {
        //课程名称
        helper.getView<TextView>(R.id.nameTv).let {
            it.text = item.title
        }
        //课时数
        helper.getView<TextView>(R.id.countTv).let {
            // This is the sum of levelInfos amounts. For amounts 2 and 3 it shows "5", and an
            // empty list shows "0".
            it.text = "${item.sumAmount()}"
        }
        //时间
        helper.getView<TextView>(R.id.timeTv).let {
            // Date(Long) reads createTime as epoch milliseconds.
            it.text = Date(item.createTime).formatDate("yyyy-MM-dd HH:mm:ss")
        }
        //跳转
        helper.getView<View>(R.id.detailTv).setClickListener {
            mContext.startActivity<RecordDetailActivity>(
                    "detail_record_id" to item.id,
                    "detail_order_id" to item.orderId,
                    "detail_is_all_order" to false,
                    "detail_order_type" to item.type.value,
                    "detail_order_hx_data" to item
            )
        }
    }

    private fun OrderConsume.sumAmount(): Int {
        var sum = 0
        levelInfos.forEach { sum += it.amount }
        return sum
    }
}
