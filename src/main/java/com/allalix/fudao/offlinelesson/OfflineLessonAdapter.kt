/*
 * Binds downloaded lesson records to rows showing the subject's first character, lesson name,
 * teacher, a lesson label and the start date, plus a checkbox and a play icon. One adapter-wide
 * check-mode flag decides whether every row's checkbox is shown. Checkbox changes are written onto
 * the item's isChecked and reported through onItemCheck, so the owner can re-read getCheckedCount.
 * The play icon records an event and routes to the playback list with the lesson id and type.
 */
package com.allalix.fudao.offlinelesson

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import java.util.Date

class OfflineLessonAdapter(val onItemCheck: () -> Unit) : BaseQuickAdapter<HistoryLessonInfo, BaseViewHolder>(R.layout.item_offline_lesson) {
    private var checkMode = false
    override fun convert(helper: BaseViewHolder, item: HistoryLessonInfo) {
        bindLesson(helper, item)
    }

    protected fun bindLesson(helper: BaseViewHolder, item: HistoryLessonInfo) {
        // Only the first character is shown, so subject must be non-empty or first() throws.
        helper.getView<TextView>(R.id.subjectTv).text = item.subject.first().toString()
        helper.getView<TextView>(R.id.lessonNameTv).text = item.name
        val startTime = formatDate(Date(item.startTime), "yyyy-MM-dd")
        // Formal lessons show their order, e.g. order 3 gives "第3节课"; free lessons get a fixed
        // label; any other type leaves an empty slot between the separators.
        val lessonCount = when {
            item.lessonType == LessonType.FORMAL.value -> "第" + item.order + "节课"
            item.lessonType == LessonType.FREE.value -> "测评课"
            else -> ""
        }
        helper.getView<TextView>(R.id.teacher_nameTv).text = "${item.teacherFamilyName}老师  |  $lessonCount  |  " + startTime
        helper.getView<CheckBox>(R.id.offlineCb).visibility = if (checkMode) View.VISIBLE else View.GONE
        // The listener is replaced before the saved state is restored, so a recycled view's old
        // listener cannot write into a different item; restoring a changed state still fires
        // onItemCheck during binding.
        helper.getView<CheckBox>(R.id.offlineCb).setOnCheckedChangeListener { _, boolean ->
            item.isChecked = boolean
            onItemCheck()
        }
        helper.getView<CheckBox>(R.id.offlineCb).isChecked = item.isChecked
        helper.getView<ImageView>(R.id.playIv).setClickListener {
            EventCollector.recordEvent("kf_ydy_lxkc_Bgklxkc")
            ARouter
                        .getInstance()
                        .build("/fd_replay/lessonPlaybackListActivity")
                        .withSerializable("lessonType", item.lessonType.toLessonType())
                        .withString("lessonId", item.lessonId)
                        .navigation()
        }
    }

    /**
     * Counts across the whole data list, including rows that are not on screen.
     */
    fun getCheckedCount(): Int = data.filter { it.isChecked }.size

    /**
     * Unknown codes fall back to FREE, e.g. 7 maps to FREE just as 1 does.
     */
    internal fun Int.toLessonType(): LessonType {
        return when (this) {
            3 -> LessonType.QA
            1 -> LessonType.FREE
            2 -> LessonType.FORMAL
            else -> LessonType.FREE
        }
    }

    /**
     * A full rebind is needed because checkbox visibility is only applied in bindLesson.
     */
    fun setCheckMode(mod: Boolean) {
        this.checkMode = mod
        notifyDataSetChanged()
    }

    /**
     * Flags are set on the data first, then one rebind refreshes the checkboxes and a single
     * callback reports the new count.
     */
    fun selectAll(all: Boolean) {
        data.forEach {
            it.isChecked = all
        }
        notifyDataSetChanged()
        onItemCheck.invoke()
    }
}
