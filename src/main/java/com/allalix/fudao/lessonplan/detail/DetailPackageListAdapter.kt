/*
 * Shows a two-level list in which type-0 rows are PackageUnit parents and type-1 rows are their
 * Project children. The adapter starts empty and is filled later through its data list. Tapping a
 * parent first notifies the optional LayoutListener, then uses the base adapter to expand or
 * collapse that parent only when it has projects.
 */
package com.allalix.fudao.lessonplan.detail

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.R.id
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageUnit
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Project

class DetailPackageListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listOf()) {
    private var layoutListener: LayoutListener? = null

    interface LayoutListener {
        fun onLayoutClick()
    }

    init {
        addItemType(0, R.layout.item_plan_parent)
        addItemType(1, R.layout.item_plan_child)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) = bindItem(helper, item)

    fun setLayoutListener(layoutListener: LayoutListener) {
        this.layoutListener = layoutListener
    }

    @Suppress("CascadeIf")
    protected fun bindItem(helper: BaseViewHolder, item: MultiItemEntity) {
        // Items of any other type are left unbound.
        if (item.itemType == 0) {
            item as PackageUnit
            helper.setText(id.lessonNumber, item.index)
                    .setText(id.lessonNameTv, item.unitName)
                    .setText(id.lessonNameTime, "(${item.classCount}课时)")

            helper.setImageResource(id.expandIv, when {
                item.isExpanded -> R.drawable.details_icon_up
                else -> R.drawable.details_icon_down
            })

            // The flag means visible, so the arrow shows only when the unit has projects.
            helper.setGone(id.expandIv, item.projects.isNotEmpty())

            helper.itemView.setOnClickListener {
                layoutListener?.onLayoutClick()
                // The listener still fires for units without projects; only the toggle is skipped.
                if (item.projects.isEmpty()) {
                    return@setOnClickListener
                }
                if (item.isExpanded) {
                    // adapterPosition is read at click time, so it reflects rows shifted by
                    // earlier expands or collapses.
                    this.collapse(helper.adapterPosition)
                } else {
                    this.expand(helper.adapterPosition)
                }
            }
        } else if (item.itemType == 1) {
            item as Project
            helper.setText(id.lessonNameTv, item.name)

            // Only the last row of the whole list, e.g. position 4 of 5, hides the dashed line.
            // Both branches set visibility because recycled holders keep the previous state.
            if (helper.adapterPosition == data.size - 1) {
                helper.getView<View>(id.imaginaryLine)
                        .visibility = View.GONE
            } else {
                helper.getView<View>(id.imaginaryLine)
                        .visibility = View.VISIBLE
            }
        }
    }
}
