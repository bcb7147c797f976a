/*
 * Shows a mixed list of lesson packages and picks each row's layout from the package type.
 * getViewType turns each entity's type into that type's int code, and the provider delegate hands
 * the row to the registered provider for that code. Kotlin assigns the constructor property from
 * before init runs, so finishInitialize sees it set.
 */
package com.allalix.fudao.lessonplan.classpackage

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.allalix.fudao.lessonplan.classpackage.provider.CombinationPackageProvider
import com.allalix.fudao.lessonplan.classpackage.provider.PlanPackageProvider
import com.allalix.fudao.lessonplan.classpackage.provider.StandardPackageProvider
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageType

class PackageListAdapter(data: List<LessonPackageMultipleEntity>, var from: String) : MultipleItemRvAdapter<LessonPackageMultipleEntity, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(o: LessonPackageMultipleEntity): Int = getEntityType(o)

    /**
     * The same from value goes to all three providers, one for each LessonPackageType case that
     * getEntityType returns.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CombinationPackageProvider(from))
        mProviderDelegate.registerProvider(PlanPackageProvider(from))
        mProviderDelegate.registerProvider(StandardPackageProvider(from))
    }

    /**
     * The when has no else, so it must cover every LessonPackageType case, and a new case needs a
     * branch here.
     */
    protected fun getEntityType(entity: LessonPackageMultipleEntity): Int {
        val type = entity.type
        return when (type) {
            LessonPackageType.LESSON_COMBINATION_PACKAGE -> LessonPackageType.LESSON_COMBINATION_PACKAGE.type
            LessonPackageType.STANDARD_PACKAGE -> LessonPackageType.STANDARD_PACKAGE.type
            LessonPackageType.PLAN_PACKAGE -> LessonPackageType.PLAN_PACKAGE.type
        }
    }
}
