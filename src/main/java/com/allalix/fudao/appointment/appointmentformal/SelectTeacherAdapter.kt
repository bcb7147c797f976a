/*
 * Lists bound teachers as rows labelled with subject text, family name and a teacher suffix, with
 * a check icon on the one selected teacher. Tapping a row stores it in selectedTeacher, passes it
 * to onItemClick and rebinds every row so the check moves.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener

class SelectTeacherAdapter(
        val onItemClick: (BindTeacherInfo) -> Unit = {}
) : BaseQuickAdapter<BindTeacherInfo, BaseViewHolder>(R.layout.item_select_teacher) {

    // Rows are compared to this value by equality, so a row shows the selected icon only when its
    // item equals it.
    var selectedTeacher: BindTeacherInfo = BindTeacherInfo("123132", "dddxxxfff", "张", SubjectEnum.CHINESE)


    override fun convert(helper: BaseViewHolder, item: BindTeacherInfo) {
        bindTeacher(helper, item)
    }

    protected fun bindTeacher(helper: BaseViewHolder, item: BindTeacherInfo) {
        val teacherInfo = helper.getView<TextView>(R.id.teacher_infoTv)
        val checkIv = helper.getView<ImageView>(R.id.checkIv)
        teacherInfo.text = "${item.subject.text}${item.familyName}老师"
        if (selectedTeacher == item) {
            checkIv.setImageDrawable(mContext.getDrawableCompat(R.drawable.course_icon_select_selected))
        } else {
            checkIv.setImageDrawable(mContext.getDrawableCompat(R.drawable.course_icon_select_default))
        }
        helper.itemView.setClickListener {
            selectedTeacher = item
            onItemClick.invoke(item)
            // A full refresh is needed because the previously checked row must also switch back to
            // the default icon.
            notifyDataSetChanged()
        }

    }
}
