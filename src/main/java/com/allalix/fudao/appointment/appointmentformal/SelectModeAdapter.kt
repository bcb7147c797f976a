/*
 * Lists mode names as rows and keeps one of them, matched by string equality, marked as selected.
 * A row tap records the mode, reports it through onItemClick, then rebinds every row so only that
 * row stays selected.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.extensions.view.setClickListener

class SelectModeAdapter(val onItemClick: (String) -> Unit = {}) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_teacher) {

    // Any list item equal to this starts out selected; if none matches, no row is.
    var selectedMode: String = "同步"

    override fun convert(helper: BaseViewHolder, item: String) {
        bindTeacherItem(helper, item)
    }

    protected fun bindTeacherItem(helper: BaseViewHolder, item: String) {
        val teacher_infoTv = helper.getView<TextView>(R.id.teacher_infoTv)
        teacher_infoTv.text = item
        teacher_infoTv.isSelected = selectedMode == item
        helper.itemView.setClickListener {
            selectedMode = item
            onItemClick(item)
            notifyDataSetChanged()
        }
    }

}
