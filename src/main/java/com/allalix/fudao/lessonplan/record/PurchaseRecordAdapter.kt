/*
 * Binds a two-level purchase-record list, with parent rows for StudyPlanOrderRecordLv0 orders and
 * child rows for StudyPlanOrderRecordLv1 entries. Each item's itemType picks its layout and
 * binder. A parent that has children shows a toggle, which expands or collapses them through the
 * base adapter. Its arrow is flipped to match the expanded state.
 */
package com.allalix.fudao.lessonplan.record

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.widget.FixMultiItemQuickAdapter
import com.allalix.fudao.temp.setFlipped
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanOrderRecordLv0
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanOrderRecordLv1
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import java.util.Date

class PurchaseRecordAdapter(data: List<MultiItemEntity>) :
        FixMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        private const val TYPE_PARENT = 0
        private const val TYPE_CHILD = 1
    }

    /**
     * One Date is reused by every parent bind and is overwritten with the order time before each
     * format.
     */
    private val date by lazy {
        Date()
    }

    init {
        addItemType(TYPE_PARENT, R.layout.item_purchase_record_parent)
        addItemType(TYPE_CHILD, R.layout.item_purchase_record_child)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Items whose type is neither constant are left unbound.
        when (item.itemType) {
            TYPE_PARENT -> bindParentView(helper, item)
            TYPE_CHILD -> bindChildView(helper, item)
        }
    }

    private fun bindParentView(holder: BaseViewHolder, item: MultiItemEntity) {
        (item as StudyPlanOrderRecordLv0).let {
            date.time = it.time
            holder.setText(R.id.titleTv, it.title)
            holder.setText(R.id.classCountTv, "${it.totalPeriod}课时")
            // The pattern puts full-width colons between hours, minutes and seconds.
            holder.setText(R.id.purchaseTimeTv, "购买时间：" + date.formatDate("yyyy年MM月dd日 HH：mm：ss"))
            val examinePackageTv = holder.getView<TextView>(R.id.examinePackageTv)
            val arrowImg = holder.getView<ImageView>(R.id.arrowImg)
            if (it.hasNextLevel) {
                examinePackageTv.visibility = View.VISIBLE
                arrowImg.visibility = View.VISIBLE
                arrowImg.setFlipped(it.isExpanded)
                examinePackageTv.setClickListener { _ ->
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // The captured item's expanded flag picks the direction, so repeated taps
                        // alternate.
                        if (it.isExpanded) {
                            collapse(position, true, true)
                        } else {
                            expand(position, true, true)
                        }
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps this row's layout the same as rows with
                // children.
                examinePackageTv.visibility = View.INVISIBLE
                arrowImg.visibility = View.INVISIBLE
                // replace any listener left from a reused view holder
                examinePackageTv.setClickListener { }
            }
        }
    }

    private fun bindChildView(holder: BaseViewHolder, item: MultiItemEntity) {
        (item as StudyPlanOrderRecordLv1).let {
            holder.setText(R.id.titleTv, it.title)
            holder.setText(R.id.classCountTv, "${it.totalPeriod}课时")
        }
    }
}
