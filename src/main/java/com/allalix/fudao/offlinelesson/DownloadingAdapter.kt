/*
 * Binds each in-progress lesson download to a list row, showing its status label, colour and
 * progress bar, and an optional selection checkbox. Tapping the status label pauses or resumes
 * that lesson through the presenter. Resuming first checks the network. External download events
 * update the matching item and refresh the list on the UI thread. Checkbox changes and select-all
 * report the number of checked items to the caller through onItemCheck.
 */
package com.allalix.fudao.offlinelesson

import android.support.v4.content.ContextCompat
import android.support.v4.widget.ContentLoadingProgressBar
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.download.NetEnableActivity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.util.NetworkUtils
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener
import org.jetbrains.anko.runOnUiThread
import java.util.Date

class DownloadingAdapter(val presenter: DownloadingContract.Presenter,
                         val onItemCheck: (Int) -> Unit) : BaseQuickAdapter<HistoryLessonInfo, BaseViewHolder>(R.layout.item_downloading) {
    /**
     * Requires a non-empty subject, because only its first character is shown. A formal lesson
     * with order 3 gets "第3节课" and a free lesson gets "测评课". Any other type leaves an empty slot
     * between the separators.
     */
    override fun convert(helper: BaseViewHolder, item: HistoryLessonInfo) {
        val subjectTv = helper.getView<TextView>(R.id.subjectTv)
        subjectTv.text = item.subject.first().toString()
        val lessonTv = helper.getView<TextView>(R.id.lessonNameTv)
        lessonTv.text = item.name
        val date: String = formatDate(Date(item.startTime), "yyyy-MM-dd")
        val lessonOrder = when {
            item.lessonType == LessonType.FORMAL.value -> "第${item.order}节课"
            item.lessonType == LessonType.FREE.value -> "测评课"
            else -> ""
        }
        // status codes: 2 downloading, 3 paused, 4 waiting
        when (item.status) {

            // Each branch sets the label, its colour and the progress drawable together, so a
            // recycled row never keeps styling from its previous item.
            2 -> {
                helper.getView<TextView>(R.id.download_statesTv).text = "正在下载"
                helper.getView<TextView>(R.id.download_statesTv).setTextColor(ContextCompat.getColor(mContext, R.color.r09))
                (helper.getView<ContentLoadingProgressBar>(R.id.progressBar)).progressDrawable = mContext.getDrawableCompat(R.drawable.progressbar_downloading)
            }
            3 -> {
                helper.getView<TextView>(R.id.download_statesTv).text = "已暂停"
                helper.getView<TextView>(R.id.download_statesTv).setTextColor(ContextCompat.getColor(mContext, R.color.r01))
                (helper.getView<ContentLoadingProgressBar>(R.id.progressBar)).progressDrawable = mContext.getDrawableCompat(R.drawable.progressbar_downloading_pause)

            }
            // A waiting item uses the paused drawable but the downloading colour.
            4 -> {
                helper.getView<TextView>(R.id.download_statesTv).text = "等待下载"
                helper.getView<TextView>(R.id.download_statesTv).setTextColor(ContextCompat.getColor(mContext, R.color.r09))
                (helper.getView<ContentLoadingProgressBar>(R.id.progressBar)).progressDrawable = mContext.getDrawableCompat(R.drawable.progressbar_downloading_pause)
            }
            else -> {
                // Unknown status codes are shown the same way as downloading.
                helper.getView<TextView>(R.id.download_statesTv).text = "正在下载"
                helper.getView<TextView>(R.id.download_statesTv).setTextColor(ContextCompat.getColor(mContext, R.color.r09))
                (helper.getView<ContentLoadingProgressBar>(R.id.progressBar)).progressDrawable = mContext.getDrawableCompat(R.drawable.progressbar_downloading)
            }
        }
        // Branches on the item's status when the tap happens, not when the row was bound. Both
        // downloading and waiting items are paused. A status outside these three makes the tap do
        // nothing.
        helper.getView<TextView>(R.id.download_statesTv).setClickListener {
            when (item.status) {
                LessonDownloadStatus.DOWNLOADING.value -> {
                    presenter.pauseLessons(listOf(item))
                }
                LessonDownloadStatus.PAUSE.value -> {
                    downloadLesson(helper, item)
                }
                LessonDownloadStatus.WAITING.value -> {
                    presenter.pauseLessons(listOf(item))
                }
            }
        }
        helper.getView<TextView>(R.id.teacher_nameTv).text = "${item.teacherFamilyName}老师  |  $lessonOrder  |  $date"
        val prog = item.currentProgress
        (helper.getView<ContentLoadingProgressBar>(R.id.progressBar)).progress = prog
        // Visibility comes from editMode, which setEditMode changes before rebinding every row.
        helper.getView<CheckBox>(R.id.offlineCb).visibility = if (editMode) View.VISIBLE else View.GONE
        // The listener is replaced before the checked state is restored below, so restoring it on
        // a recycled view updates this row's item and not the previous one. Each change recounts
        // the whole list rather than adjusting a running total.
        helper.getView<CheckBox>(R.id.offlineCb).setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            val checkedList = data.filter {
                it.isChecked
            }
            onItemCheck(checkedList.size)
        }
        helper.getView<CheckBox>(R.id.offlineCb).isChecked = item.isChecked
    }

    /**
     * Without any network it only shows a toast. Off Wi-Fi it hands NetEnableActivity a callback
     * that starts this lesson. On Wi-Fi it starts the lesson at once.
     */
    private fun downloadLesson(holder: BaseViewHolder, info: HistoryLessonInfo) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show()
            return
        }
        if (!NetworkUtils.isWifiConnected(mContext)) {
            NetEnableActivity.start(mContext, { presenter.startLessons(listOf(info)) })
            return
        }
        presenter.startLessons(listOf(info))
    }

    private var editMode = false

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    /**
     * Only the first item with a matching lessonId is updated, and an event for an unknown lesson
     * is ignored. The item is changed on the calling thread, but the refresh is posted to the UI
     * thread.
     */
    fun updateDownloadStatus(downloadEvent: DownloadEvent) {
        val info = data.firstOrNull { it.lessonId == downloadEvent.lessonId }
        info?.run {
            status = downloadEvent.state.value
            currentProgress = downloadEvent.progress
            mContext.runOnUiThread {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Reports data.size or 0 directly instead of recounting, which is correct because every item
     * has just been given the same value.
     */
    fun setAllChecked(checked: Boolean) {
        data.forEach {
            it.isChecked = checked
        }
        notifyDataSetChanged()
        onItemCheck(if (checked) data.size else 0)
    }
}
