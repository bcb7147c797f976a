/*
 * Click handler for a level-0 row of StandardStudyAdapter that works like an accordion. If the row
 * is expanded, it collapses. If not, it first collapses every expanded entry in the adapter's data
 * and then expands the clicked row. Collapsing removes children and shifts indexes, so the row is
 * looked up again before it is expanded.
 */
package com.allalix.fudao.lessonplan.studyPlan.noPlan

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.StandardStudyLv0

internal class StandardStudyAdapterOnBindLevel0ViewHolderInlinedRunLambda1(private val holder: BaseViewHolder,
                                     private val lv0: StandardStudyLv0,
                                     private val adapter: StandardStudyAdapter,
                                     private val item: MultiItemEntity)
    : Function1<View, Unit> {
    override fun invoke(view: View) {
        val adapterPostion = holder.adapterPosition
        // NO_POSITION means the holder has no current adapter row, so there is nothing to toggle.
        if (adapterPostion == RecyclerView.NO_POSITION) {
            return
        }
        if (lv0.isExpanded) {
            // 如果已经展开，就收起来
            adapter.collapse(adapterPostion)
        } else {
            // adapterPosition counts headers, so subtract headerLayoutCount to index data. With 1
            // header and position 3, this reads data[2].
            val lv1Holder = adapter.data[adapterPostion - adapter.headerLayoutCount] as MultiItemEntity
            //先把已经展开的收起来
            // collapse removes children from data, so the size is read again on every pass
            var i = 0
            while (i < adapter.data.size) {
                val item = adapter.data[i] as IExpandable<*>
                if (item.isExpanded) {
                    adapter.collapse(adapter.headerLayoutCount + i)
                }
                i++
            }
            val index = adapter.data.indexOf(lv1Holder)
            // indexOf returns a data index, and adding headerLayoutCount turns it back into an
            // adapter position.
            adapter.expand(index + adapter.headerLayoutCount)
        }
    }
}
