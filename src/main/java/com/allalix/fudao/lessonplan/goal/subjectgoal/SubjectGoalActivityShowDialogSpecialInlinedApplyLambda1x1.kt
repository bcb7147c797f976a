/*
 * List adapter that shows one row for each DimensionDirection. convert hands each row to
 * convertDimension, which writes the item's name and description into the row's two text views.
 */
package com.allalix.fudao.lessonplan.goal.subjectgoal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DimensionDirection

class SubjectGoalActivityShowDialogSpecialInlinedApplyLambda1x1(layoutResId: Int, data: List<DimensionDirection?>?, val showDialogLambda: SubjectGoalActivityShowDialogClosure) : BaseQuickAdapter<DimensionDirection, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DimensionDirection) {
        convertDimension(helper, item)
    }

    /**
     * This is the only binding for a row, so any new field shown in the row is set here.
     */
    protected fun convertDimension(helper: BaseViewHolder, item: DimensionDirection) {
        helper.setText(R.id.name, item.name).setText(R.id.content, item.description)
    }


}
