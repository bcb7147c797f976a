/*
 * Click handler for a level-0 row of a PlanStudyAdapter. It collapses the row if it is open.
 * Otherwise it collapses each expanded entry found in adapter.data and then expands the clicked
 * row.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanStudyLv0

internal class PlanStudyAdapterOnBindLevel0ViewHolderInlinedRunLambda1(
        private val holder: BaseViewHolder,
        private val lv0: PlanStudyLv0,
        private val adapter: PlanStudyAdapter,
        private val entity: MultiItemEntity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // adapterPosition is NO_POSITION while the holder has no current position, for example
        // during a pending layout change, and the click is then ignored.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // 如果已经展开，要收起
            if (lv0.isExpanded) {
                adapter.collapse(position)
            } else {
                // The entity is kept by reference because collapsing rows above it removes their
                // children and shifts its index. For example, if a row at 1 with 3 children is
                // collapsed, a clicked row at 5 moves to 2.
                val clickedEntity = adapter.data[position] as MultiItemEntity
                var index = 0
                while (index < adapter.data.size) {
                    // Every item in adapter.data must implement IExpandable, or this cast throws.
                    val entity = adapter.data[index] as IExpandable<*>
                    if (entity.isExpanded) {
                        adapter.collapse(index)
                    }
                    index++
                }
                adapter.expand(adapter.data.indexOf(clickedEntity))
            }
        }
    }
}
