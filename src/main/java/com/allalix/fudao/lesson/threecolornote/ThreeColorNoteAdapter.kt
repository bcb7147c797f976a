/*
 * Binds each ThreeColorNote to a row showing its name. Tapping a row resolves HomeworkApi through
 * ARouter and opens the homework report for that note's name and url.
 */
package com.allalix.fudao.lesson.threecolornote

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.api.homework.HomeworkApi
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote
import com.allalix.hfs.fudao.extensions.view.setClickListener

class ThreeColorNoteAdapter() : BaseQuickAdapter<ThreeColorNote, BaseViewHolder>(R.layout.item_three_color_note) {
    /**
     * BaseQuickAdapter calls this for each row it binds, and all the work happens in bindNote.
     */
    override fun convert(helper: BaseViewHolder, item: ThreeColorNote) {
        bindNote(helper, item)

    }

    protected fun bindNote(helper: BaseViewHolder, item: ThreeColorNote) {
        helper.getView<TextView>(R.id.noteNameTv).text = item.name
        // The listener is replaced on every bind, so a recycled row opens the note it currently
        // shows.
        helper.itemView.setClickListener {
            // The service is looked up at click time, not when the row is bound.
            val api = ARouter.getInstance().navigation(HomeworkApi::class.java)
            api.openHomeworkReport(mContext, item.name, item.url)
        }
    }

}
