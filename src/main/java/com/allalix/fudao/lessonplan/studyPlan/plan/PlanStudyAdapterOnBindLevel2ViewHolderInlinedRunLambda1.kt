/*
 * Click handler for a level-2 row. It follows the level-1 handler, but it skips both level-0 and
 * level-1 entries, so the whole ancestor chain of the clicked row stays expanded. Only expanded
 * entries at level 2 or deeper are collapsed before the clicked row is expanded.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv2

internal class PlanStudyAdapterOnBindLevel2ViewHolderInlinedRunLambda1(
        private val holder: BaseViewHolder,
        private val lv2: PlanStudyLv2,
        private val adapter: PlanStudyAdapter,
        private val entity: MultiItemEntity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // 如果已经展开，要收起
            if (lv2.isExpanded) {
                adapter.collapse(position)
            } else {
                // The row is found again by reference after the loop, because collapsing earlier
                // level-2 siblings shifts its position down by their child counts.
                val clickedEntity = adapter.data[position] as MultiItemEntity
                var index = 0
                while (index < adapter.data.size) {
                    val entity = adapter.data[index] as IExpandable<*>
                    // Either ancestor level, if collapsed, would drop the clicked row from the
                    // list and make indexOf return -1.
                    if (entity.level == 0 || entity.level == 1) {
                        // 第一展开的环节，就不需要收了
                    } else if (entity.isExpanded) {
                        adapter.collapse(index)
                    }
                    index++
                }
                adapter.expand(adapter.data.indexOf(clickedEntity))
            }
        }
    }
}
