/*
 * Supplies the row for the empty lesson-detail item type. It ties that type to the
 * item_lesson_detail_empty layout, and its bind step sets nothing, so the row shows only what the
 * static layout holds.
 */
package com.allalix.fudao.lessonplan.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity

class LessonDetailEmptyItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {

    override fun viewType(): Int {
        return PackageDetailItemType.LESSON_DETAIL_EMPTY.type
    }

    override fun layout(): Int {
        return R.layout.item_lesson_detail_empty
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        renderEmptyLessonDetail(helper, data, position)
    }

    /**
     * Intentionally blank: neither data nor position is read, so any typeEntity is accepted.
     */
    fun renderEmptyLessonDetail(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {

    }
}
