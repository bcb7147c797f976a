/*
 * Binds the curriculum-planning row of a multi-type list by showing that row's lesson plan items
 * in a nested RecyclerView. convert hands off to renderCurriculumPlan, which takes the item list
 * out of a LessonPlanContainer and compares it with the list bound last time. On the first bind it
 * creates a LessonPlanExpandableItemAdapter. On later binds it pushes the new data into that
 * existing adapter. The provider instance holds lessonPlanItems, so that state follows whichever
 * row this provider bound most recently.
 */
package com.allalix.fudao.lessonplan.detail.provider

import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.detail.adapter.LessonPlanExpandableItemAdapter
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPlanContainer
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity

class CurriculumPlanItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {

    /**
     * Copy of the last items given to the nested adapter, kept only for the change check; the
     * adapter itself gets newItems.
     */
    private var lessonPlanItems = mutableListOf<MultiItemEntity>()

    override fun viewType(): Int {
        return PackageDetailItemType.CURRICULUM_PLANNING.type
    }

    override fun layout(): Int {
        return R.layout.item_package_curriculum_plan
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        renderCurriculumPlan(helper, data, position)
    }

    fun renderCurriculumPlan(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        // Any other typeEntity, or none, falls back to an empty list, which still goes through the
        // change check below.
        val newItems = (data.typeEntity as? LessonPlanContainer)?.list ?: emptyList()
        val planRecycler = helper.getView<RecyclerView>(R.id.planRecycler)
        // Structural list equality stops a rebind with the same items from resetting the nested
        // adapter and collapsing its expanded groups, unless the nested list has no adapter yet.
        if (lessonPlanItems != newItems || planRecycler.adapter == null) {
            // The contents are copied rather than the reference kept, so the next comparison is
            // against the items as they stood at this bind.
            lessonPlanItems.clear()
            lessonPlanItems.addAll(newItems)
            // The adapter is built and attached once per nested RecyclerView; every later change
            // goes through setNewData on that same instance.
            if (planRecycler.adapter == null) {
                val adapter = LessonPlanExpandableItemAdapter(newItems)
                adapter.bindToRecyclerView(planRecycler)
                planRecycler.adapter = adapter
                // The inner list lets the outer list handle scrolling, so a drag on the plan rows
                // moves the whole page.
                planRecycler.isNestedScrollingEnabled = false
            } else {
                (planRecycler.adapter as LessonPlanExpandableItemAdapter).setNewData(newItems)
            }
        }
    }
}
