/*
 * Binds each homework question result to a numbered tab: its background and text colour follow the
 * check state, its label is the row position counting from one, and a click hands the item and
 * position to the constructor callback.
 */
package com.allalix.fudao.homework.report

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionResult
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener

class HomeworkResultAdapter(val onItemClick: (HomeworkQuestionResult, Int) -> Unit) : BaseQuickAdapter<HomeworkQuestionResult, BaseViewHolder>(R.layout.item_homework_result){
    override fun convert(helper: BaseViewHolder, item: HomeworkQuestionResult) {
        convertItem(helper,item)
    }

    protected fun convertItem(helper: BaseViewHolder,item: HomeworkQuestionResult){
        var view = helper.getView<TextView>(R.id.tabTv)

        // A null checkResult is styled as unchecked, so a recycled view does not keep the colours
        // of its previous item.
        (item.checkResult ?: CheckQuestionResult.NOCHECK).let {
            when (it) {
                CheckQuestionResult.NOCHECK -> {
                    view.setBackgroundResource(R.drawable.circle_b09_30_05dp)
                    view.setTextColor(view.getColorCompat(R.color.r07))
                }
                // RIGHT, HALFRIGHT and FAULT use the same text colour and differ only in their
                // background drawable.
                CheckQuestionResult.RIGHT -> {
                    view.setTextColor(view.getColorCompat(R.color.c01))
                    view.setBackgroundResource(R.drawable.oval_g01)
                }
                CheckQuestionResult.HALFRIGHT -> {
                    view.setTextColor(view.getColorCompat(R.color.c01))
                    view.setBackgroundResource(R.drawable.oval_y01)
                }
                CheckQuestionResult.FAULT -> {
                    view.setTextColor(view.getColorCompat(R.color.c01))
                    view.setBackgroundResource(R.drawable.oval_r01)
                }
            }
        }
        // layoutPosition is zero-based, so the first row is labelled 1 and the fifth row 5.
        view.text = (helper.layoutPosition + 1).toString()
        // helper.layoutPosition is read when the click happens, not when the row is bound, so the
        // callback gets the row's position at click time.
        view.setClickListener {
            onItemClick(item, helper.layoutPosition)
        }
    }
}
