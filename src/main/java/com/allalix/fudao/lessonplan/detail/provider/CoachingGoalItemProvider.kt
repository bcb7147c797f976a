/*
 * Binds the coaching-goal row of the package-detail list to a tabbed pager of goal pages. The
 * adapter is created only the first time a pager is bound, while the pager has no adapter. On
 * later binds of that view the existing adapter, tabs and data stay in place. After setup, the
 * pager refresh and the radar chart update run one frame later.
 */
package com.allalix.fudao.lessonplan.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.detail.adapter.TargetPagerAdapter
import com.allalix.fudao.lessonplan.widget.LessonTargetViewPager
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanPackageDetailGoalInfo
import com.allalix.yxdnaui.TabLayout

class CoachingGoalItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_package_coaching_plan
    }

    override fun viewType(): Int {
        return PackageDetailItemType.COACHING_GOAL.type
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        bindCoachingGoal(helper, data, position)
    }

    fun bindCoachingGoal(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        val typeEntity = data.typeEntity
        if (typeEntity is PlanPackageDetailGoalInfo) {
            val viewPager = helper.getView<LessonTargetViewPager>(R.id.targetVp)
            // The null check is the only guard against building the adapter and tab links again on
            // each bind.
            if (viewPager.adapter == null) {
                val adapter = TargetPagerAdapter(typeEntity)
                viewPager.adapter = adapter
                val tabLayout = helper.getView<TabLayout>(R.id.targetTL)
                // Links the tabs to the pager, so both must share the adapter set just above.
                tabLayout.setupWithViewPager(viewPager)
                // Deferred to the next frame so refresh runs after the pager has been laid out,
                // when the quality page (and its radar) exists.
                viewPager.post {
                    viewPager.refresh()
                    // Runs after refresh, inside the same posted block, so the radar update sees
                    // the refreshed pages.
                    adapter.updateRadarChart()
                }
            }
        }
    }
}
