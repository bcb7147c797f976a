/*
 * Shows each homework answer as a numbered index cell, where convert passes to convertItem. A cell
 * looks selected once its temporary answer is non-empty, and a tap reports that cell's position to
 * onItemClick.
 */
package com.allalix.fudao.homework.answersheet

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.extensions.view.setClickListener

class AnswersAdapter(
        val onItemClick: (Int) -> Unit
) : BaseQuickAdapter<HomeworkAnswer, BaseViewHolder>(R.layout.item_homework_commit) {

    override fun convert(helper: BaseViewHolder, item: HomeworkAnswer) {
        convertItem(helper, item)
    }

    // TODO kotlin 可见性
    protected fun convertItem(helper: BaseViewHolder, item: HomeworkAnswer) {
        val view = helper.getView<TextView>(R.id.indexTv).apply {
            // The position starts at zero, so the first answer is labelled 1.
            text = (helper.layoutPosition + 1).toString()
            isSelected = item.tempAnswer.isNotEmpty()
        }
        view.setClickListener {
            // The position is read when the cell is tapped, not when it is bound.
            onItemClick(helper.layoutPosition)
        }
    }
}
