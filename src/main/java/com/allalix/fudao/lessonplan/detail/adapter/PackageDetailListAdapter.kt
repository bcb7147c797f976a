/*
 * Recycler adapter for the package detail list, where each PackageDetailMultipleEntity is drawn by
 * one of nine item providers picked by the entity's type. Construction runs finishInitialize,
 * after which the base adapter holds the providers registered in registerItemProvider. For every
 * row, getViewType turns the entity's PackageDetailItemType into that constant's integer type, and
 * the provider delegate uses that number to find the provider that binds the row.
 */
package com.allalix.fudao.lessonplan.detail.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.allalix.fudao.lessonplan.detail.provider.AnalysisItemProvider
import com.allalix.fudao.lessonplan.detail.provider.CoachingGoalItemProvider
import com.allalix.fudao.lessonplan.detail.provider.CurriculumPlanItemProvider
import com.allalix.fudao.lessonplan.detail.provider.FeedbackEmptyItemProvider
import com.allalix.fudao.lessonplan.detail.provider.FeedbackItemProvider
import com.allalix.fudao.lessonplan.detail.provider.LessonDetailEmptyItemProvider
import com.allalix.fudao.lessonplan.detail.provider.LessonDetailItemProvider
import com.allalix.fudao.lessonplan.detail.provider.LessonDetailTitleItemProvider
import com.allalix.fudao.lessonplan.detail.provider.LoadMoreItemProvider
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity

class PackageDetailListAdapter(data: List<PackageDetailMultipleEntity>) : MultipleItemRvAdapter<PackageDetailMultipleEntity, BaseViewHolder>(data) {
    /**
     * The base adapter's finishInitialize sets up the provider delegate and calls
     * registerItemProvider, so the providers exist before any row is bound.
     */
    init {
        finishInitialize()
    }

    /**
     * The base adapter calls this per row to choose a provider, so the returned number must match
     * one registered provider's view type.
     */
    override fun getViewType(entity: PackageDetailMultipleEntity): Int {
        return typeToViewType(entity)
    }

    /**
     * Each provider is looked up by its own view type, so every value typeToViewType can return
     * needs exactly one provider here, or rows of that type cannot be drawn.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CoachingGoalItemProvider())
        mProviderDelegate.registerProvider(CurriculumPlanItemProvider())
        mProviderDelegate.registerProvider(AnalysisItemProvider())
        mProviderDelegate.registerProvider(FeedbackItemProvider())
        mProviderDelegate.registerProvider(FeedbackEmptyItemProvider())
        mProviderDelegate.registerProvider(LessonDetailTitleItemProvider())
        mProviderDelegate.registerProvider(LessonDetailItemProvider())
        mProviderDelegate.registerProvider(LessonDetailEmptyItemProvider())
        mProviderDelegate.registerProvider(LoadMoreItemProvider())
    }

    /**
     * Used as an expression with no else branch, this when must name every PackageDetailItemType
     * constant. Each branch returns the matched constant's own type value, so LOAD_MORE gives
     * LOAD_MORE.type. A new constant needs both a branch here and a provider registered above.
     */
    protected fun typeToViewType(entity: PackageDetailMultipleEntity): Int = entity.type.run {
        when (this) {
            PackageDetailItemType.COACHING_GOAL -> PackageDetailItemType.COACHING_GOAL.type
            PackageDetailItemType.CURRICULUM_PLANNING -> PackageDetailItemType.CURRICULUM_PLANNING.type
            PackageDetailItemType.ANALYSIS -> PackageDetailItemType.ANALYSIS.type
            PackageDetailItemType.LESSON_FEEDBACK -> PackageDetailItemType.LESSON_FEEDBACK.type
            PackageDetailItemType.LESSON_FEEDBACK_EMPTY -> PackageDetailItemType.LESSON_FEEDBACK_EMPTY.type
            PackageDetailItemType.LESSON_DETAIL_TITLE -> PackageDetailItemType.LESSON_DETAIL_TITLE.type
            PackageDetailItemType.LESSON_DETAIL -> PackageDetailItemType.LESSON_DETAIL.type
            PackageDetailItemType.LESSON_DETAIL_EMPTY -> PackageDetailItemType.LESSON_DETAIL_EMPTY.type
            PackageDetailItemType.LOAD_MORE -> PackageDetailItemType.LOAD_MORE.type
        }
    }
}
