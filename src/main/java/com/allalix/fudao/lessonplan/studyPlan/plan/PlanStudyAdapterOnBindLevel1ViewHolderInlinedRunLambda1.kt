/*
 * Click handler for a level-1 row. It toggles the row like the level-0 handler does, but when
 * opening the row it leaves level-0 entries expanded and collapses only other expanded entries.
 * This keeps the parent of the clicked row open.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv1

internal class PlanStudyAdapterOnBindLevel1ViewHolderInlinedRunLambda1(
        private val holder: BaseViewHolder,
        private val lv1: PlanStudyLv1,
        private val adapter: PlanStudyAdapter,
        private val entity: MultiItemEntity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // 如果已经展开，要收起
            if (lv1.isExpanded) {
                adapter.collapse(position)
            } else {
                // The reference is kept because the collapses below shift positions, and the
                // expand call finds the row again with indexOf.
                val clickedEntity = adapter.data[position] as MultiItemEntity
                var index = 0
                while (index < adapter.data.size) {
                    val entity = adapter.data[index] as IExpandable<*>
                    // Collapsing the level-0 parent would remove the clicked row from
                    // adapter.data. indexOf would then return -1 for the expand call.
                    if (entity.level == 0) {
                        // 第一展开的环节，就不需要收了
                    } else if (entity.isExpanded) {
                        // After the collapse, that entry's children are gone, so index++ moves
                        // straight to its next sibling.
                        adapter.collapse(index)
                    }
                    index++
                }
                adapter.expand(adapter.data.indexOf(clickedEntity))
            }
        }
    }
}
