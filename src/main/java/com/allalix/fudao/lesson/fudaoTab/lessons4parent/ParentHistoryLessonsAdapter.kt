/*
 * Binds each StudentHistoryLessonNew to a history-lesson row and opens that lesson's playback list
 * when the row is tapped. convert fills in the subject, a type badge and a summary line made of
 * the teacher, a lesson tag and the start date, then attaches the click handler.
 */
package com.allalix.fudao.lesson.fudaoTab.lessons4parent

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import java.util.Date

class ParentHistoryLessonsAdapter : BaseQuickAdapter<StudentHistoryLessonNew, BaseViewHolder>(R.layout.item_history_lesson_parent) {

    override fun convert(helper: BaseViewHolder, item: StudentHistoryLessonNew) {
        val subjectTv = helper.getView<TextView>(R.id.subjectTv)
        // An empty subject text falls back to the placeholder label.
        subjectTv.text = if (item.subject.text.isEmpty()) "科目" else item.subject.text

        // Every type other than FORMAL gets the "测评" badge, not only FREE.
        if (item.lessonType == LessonType.FORMAL) {
            helper.setText(R.id.typeTv, "正式")
                    .setBackgroundRes(R.id.typeTv, R.drawable.rectangle_g01_2dp)
        } else {
            helper.setText(R.id.typeTv, "测评")
                    .setBackgroundRes(R.id.typeTv, R.drawable.rectangle_p02_2dp)
        }

        // Date reads startTime as milliseconds since the epoch.
        val date = formatDate(Date(item.startTime), "yyyy-MM-dd")
        // FORMAL with order 3 gives "第3节课" and FREE gives "测评课". Any other type gives an empty
        // tag, which leaves the two separators with nothing between them.
        val lessonTag = if (item.lessonType == LessonType.FORMAL) "第" + item.order + "节课" else
            if (item.lessonType == LessonType.FREE) "测评课" else ""

        val teacherNameTv = helper.getView<TextView>(R.id.teacher_nameTv)
        teacherNameTv.text = item.teacherInfo.familyName + "老师  | " + lessonTag + "  |  " + date

        // The event is recorded before navigation, and the target screen receives lessonType and
        // lessonId as extras.
        helper.itemView.setClickListener {
            EventCollector.recordEvent("kf_ydy_Bkchf")
            ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                    .withSerializable("lessonType", item.lessonType)
                    .withString("lessonId", item.lessonId)
                    .navigation()
        }
    }
}
