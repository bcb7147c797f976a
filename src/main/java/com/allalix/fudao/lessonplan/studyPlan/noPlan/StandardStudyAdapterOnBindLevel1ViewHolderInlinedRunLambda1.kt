/*
 * Click handler for a level-1 row of StandardStudyAdapter. An expanded row collapses. A collapsed
 * row first collapses every other expanded entry that is not level 0, leaving the parent chapters
 * open, and then expands itself. It finds the clicked entry again by indexOf, because earlier
 * collapses shift data indexes.
 */
package com.allalix.fudao.lessonplan.studyPlan.noPlan

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv1

internal class StandardStudyAdapterOnBindLevel1ViewHolderInlinedRunLambda1(private val holder: BaseViewHolder,
                                     private val lv1: StandardStudyLv1,
                                     private val adapter: StandardStudyAdapter,
                                     private val item: MultiItemEntity)
    : Function1<View, Unit> {
    override fun invoke(view: View) {
        val adapterPostion = holder.adapterPosition
        if (adapterPostion == RecyclerView.NO_POSITION) {
            return
        }
        if (lv1.isExpanded) {
            // 如果已经展开，就收起来
            adapter.collapse(adapterPostion)
        } else {
            // Headers come before data, so subtract headerLayoutCount to get the data index of the
            // clicked entry.
            val lv1Holder = adapter.data[adapterPostion - adapter.headerLayoutCount] as MultiItemEntity
            //先把已经展开的收起来
            // collapse removes children from data, so the size is read again on every pass
            var i = 0
            while (i < adapter.data.size) {
                val item = adapter.data[i] as IExpandable<*>
                // Level-0 parents are skipped so the section holding the clicked row stays
                // expanded.
                if (item.level == 0) {
                    i++
                    continue
                }
                if (item.isExpanded) {
                    adapter.collapse(adapter.headerLayoutCount + i)
                }
                i++
            }
            // If an expanded entry above this row had 3 children, the row is now 3 places earlier,
            // so its stored position is stale.
            val index = adapter.data.indexOf(lv1Holder)
            adapter.expand(index + adapter.headerLayoutCount)
        }
    }
}
