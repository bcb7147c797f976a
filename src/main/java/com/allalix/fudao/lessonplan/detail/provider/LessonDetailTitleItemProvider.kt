/*
 * Supplies the lesson-detail title row. It ties that item type to the
 * item_package_lesson_detail_title layout, and its bind step sets nothing, so the title is
 * whatever the static layout contains.
 */
package com.allalix.fudao.lessonplan.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity

class LessonDetailTitleItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {

    override fun viewType(): Int {
        return PackageDetailItemType.LESSON_DETAIL_TITLE.type
    }

    override fun layout(): Int {
        return R.layout.item_package_lesson_detail_title
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        renderLessonDetailTitle(helper, data, position)
    }

    /**
     * Intentionally blank: neither data nor position is read, so any typeEntity is accepted.
     */
    fun renderLessonDetailTitle(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
    }
}
