/*
 * Binds each StudentHistoryLessonNew row in a list of past lessons: the subject initial, the
 * lesson name, a teacher, label and date line, the lesson-report and homework buttons, and a
 * playback-download area driven by the item's download state. convert hands each row to
 * convertItem. convertItem also derives a HomeworkState and stores it on the item, and the
 * homework click handler later reads that stored state, so click behaviour depends on the row
 * having been bound first. onDownloadEvent and onDeleteEvent change matching items in data, then
 * redraw the whole list on the UI thread.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.api.homework.HomeworkApi
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.lesson.R
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.offlinelesson.DeleteEvent
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkState
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.ProgressBarView
import java.text.DecimalFormat
import java.util.Date
import org.jetbrains.anko.runOnUiThread

/**
 * navigateListener defaults to a no-op. It is invoked right before each route opened from a row
 * (playback, lesson report, homework), but not on the toast paths.
 */
class StudentHistoryLessonsAdapter(private val navigateListener: () -> Unit = {}) : BaseQuickAdapter<StudentHistoryLessonNew, BaseViewHolder>(R.layout.item_history_lesson_new) {
    // Resolved once per adapter through ARouter and may be null. If it is null, homework clicks
    // still log and call navigateListener, but the ?. calls open nothing.
    private val homeworkApi: HomeworkApi? = ARouter.getInstance().navigation(HomeworkApi::class.java)
    private val decimalFormat = DecimalFormat("#.###")
    override fun convert(helper: BaseViewHolder, item: StudentHistoryLessonNew) {
        convertItem(helper, item)
    }

    companion object {
        const val HOMEWORK_SCANED_IDS = "homework_scaned_ids"
    }

    protected fun convertItem(helper: BaseViewHolder, item: StudentHistoryLessonNew) {
        // Only the first character of the subject text is shown. An empty text falls back to a
        // fixed single character, so first() never throws.
        helper.getView<TextView>(R.id.subjectTv).text = if (item.subject.text.isEmpty()) "语" else item.subject.text.first().toString()
        helper.getView<TextView>(R.id.lessonNameTv).text = item.name
        // startTime is read as epoch milliseconds and formatted as a four-digit year, month and
        // day joined by dashes.
        val date = Date(item.startTime).formatDate("yyyy-MM-dd")
        // Formal lessons get a label with their order number and free lessons a fixed label. Any
        // other type gets an empty string, which still leaves both separators in the line built
        // below.
        val lessonLabel = when (item.lessonType) {
            LessonType.FORMAL -> {
                "第${item.order}节课"
            }
            LessonType.FREE -> {
                "测评课"
            }
            else -> ""
        }
        helper.getView<TextView>(R.id.teacher_nameTv).text = "${item.teacherInfo.familyName}老师  |  $lessonLabel  |  $date"

        // The play icon opens the playback list without checking isPlaybackReady, whereas the
        // whole-row click below does check it.
        helper.getView<ImageView>(R.id.playIv).setClickListener {
            EventCollector.recordEvent("kf_ydy_Bkchf")
            navigateListener()
            ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                    .withSerializable("lessonType", item.lessonType)
                    .withString("lessonId", item.lessonId)
                    .navigation()
        }
        // Registers playbackRl as a child click, so taps on it go to whatever item-child click
        // listener the host sets on this BaseQuickAdapter.
        helper.addOnClickListener(R.id.playbackRl)
        // The report label, enabled flag and text colour all follow isFdReportReady: colour r12
        // when ready, r09 otherwise.
        helper.getView<TextView>(R.id.lessonReportTv).text = if (item.isFdReportReady) {
            "上课报告"
        } else {
            "暂无报告"
        }
        helper.getView<TextView>(R.id.lessonReportTv).isEnabled = item.isFdReportReady
        helper.getView<TextView>(R.id.lessonReportTv).setTextColor(
                if (item.isFdReportReady) ContextCompat.getColor(mContext, R.color.r12)
                else ContextCompat.getColor(mContext, R.color.r09))
        helper.getView<TextView>(R.id.lessonReportTv).setClickListener {
            // The event is recorded before the readiness check, so it is logged for every handled
            // tap.
            EventCollector.recordEvent("kf_ydy_Bskbg")
            if (item.isFdReportReady) {
                navigateListener()
                ARouter.getInstance().build("/fd_lesson/newLessonReportActivity")
                        .withString("title", "上课报告")
                        .withString("lessonId", item.lessonId)
                        .withSerializable("lessonType", item.lessonType)
                        .navigation()
            } else {
                Toast.makeText(mContext, "本节课没有上课报告", Toast.LENGTH_SHORT).show()
            }
        }

        // Works out the label, the tip visibility and homework.homeworkState from the homework
        // fields. The state is written into the item itself so the homeworkReportRv click handler
        // can branch on it later.
        helper.getView<TextView>(R.id.homeworkReportTv).apply {
            val descTv = this
            val tipView = helper.getView<View>(R.id.homeworkTip)
            // An empty homework id means there is no homework: the label is disabled and the tip
            // is hidden.
            if (item.homework.id.isEmpty()) {
                text = "暂无作业"
                item.homework.homeworkState = HomeworkState.NO_HOMEWORK
                isEnabled = false
                tipView.visibility = View.GONE
            } else {
                isEnabled = true
                when {
                    // A judgeTime of 0 means not yet judged. Within that, an answerTime of 0 means
                    // not submitted, so the tip prompts submission. For example, a non-zero
                    // answerTime with judgeTime 0 gives PER_REVIEW with the tip hidden.
                    item.homework.judgeTime == 0L -> {
                        //没有批改完
                        when {
                            item.homework.answerTime == 0L -> {
                                text = "提交作业"
                                item.homework.homeworkState = HomeworkState.DO_HOMEWORK
                                tipView.visibility = View.VISIBLE
                            }
                            else -> {
                                text = "作业未批改"
                                item.homework.homeworkState = HomeworkState.PER_REVIEW
                                tipView.visibility = View.GONE
                            }
                        }
                    }
                    else -> {
                        text = "作业报告"
                        item.homework.homeworkState = HomeworkState.SHOW_REPORT
                        // Once the homework is judged, the tip stays visible until
                        // checkedHomeworkClickTime becomes non-zero.
                        if (item.homework.checkedHomeworkClickTime == 0L) {
                            tipView.visibility = View.VISIBLE
                        } else {
                            tipView.visibility = View.GONE
                        }
                    }
                }
            }
            // The colour is chosen from descTv.isEnabled, which the branches above set, so this
            // must run after them.
            helper.getView<TextView>(R.id.homeworkReportTv).setTextColor(
                    if (descTv.isEnabled) ContextCompat.getColor(mContext, R.color.r12)
                    else ContextCompat.getColor(mContext, R.color.r09))
        }

        // The click target is the homeworkReportRv container, not the label. It acts on the state
        // stored during binding.
        helper.getView<View>(R.id.homeworkReportRv).setClickListener {
            when (item.homework.homeworkState) {
                HomeworkState.NO_HOMEWORK -> {
                    Toast.makeText(mContext, "老师尚未布置作业", Toast.LENGTH_SHORT).show()
                }
                HomeworkState.DO_HOMEWORK -> {
                    // endTime is compared with the current wall-clock milliseconds only to choose
                    // which event to log; the detail page opens either way.
                    if (System.currentTimeMillis() > item.homework.endTime) {
                        EventCollector.recordEvent("kf_wdzy_Bygq")
                    } else {
                        EventCollector.recordEvent("kf_wdzy_Bzzy")
                    }
                    navigateListener()
                    homeworkApi?.openHomeworkDetail(mContext, item.homework.id, item.homework.name)
                }
                HomeworkState.PER_REVIEW -> {
                    EventCollector.recordEvent("kf_wdzy_Bwpg")
                    EventCollector.recordEvent("kf_wdzy_Bckbg")
                    navigateListener()
                    homeworkApi?.openHomeworkWithTitle(item.homework.id, item.homework.name, mContext)
                }
                // Logs the report event, then makes two homework API calls one after the other.
                HomeworkState.SHOW_REPORT -> {
                    EventCollector.recordEvent("kf_wdzy_Bckbg")
                    navigateListener()
                    homeworkApi?.openHomeworkById(item.homework.id)
                    homeworkApi?.openHomeworkWithTitle(item.homework.id, item.homework.name, mContext)
                }
            }
        }

        //播放
        helper.itemView.setClickListener {
            // A tap on the whole row logs the same event as the play icon. It navigates only when
            // isPlaybackReady; otherwise it shows a toast using the tapped view's context.
            EventCollector.recordEvent("kf_ydy_Bkchf")
            if (item.isPlaybackReady) {
                navigateListener()
                ARouter.getInstance().build("/fd_replay/lessonPlaybackListActivity")
                        .withSerializable("lessonType", item.lessonType)
                        .withString("lessonId", item.lessonId)
                        .navigation()
            } else {
                Toast.makeText(it.context, "本节课没有回放", Toast.LENGTH_SHORT).show()
            }
        }

        // Each LessonDownloadStatus sets the label, the progress bar and the icon. The bar is
        // visible only while DOWNLOADING, and the icon shows only for DOWNLOADING and PAUSE,
        // because 0 hides it. Every branch sets all three views because row views are reused
        // between items.
        when (item.state) {
            LessonDownloadStatus.UNDOWNLOAD -> {
                helper.getView<TextView>(R.id.playbackTv).text = "下载回放"
                helper.getView<ImageView>(R.id.downloadIv).setDownloadIcon(0)
                helper.getView<ProgressBarView>(R.id.playbackPbv).visibility = View.GONE
            }
            LessonDownloadStatus.DOWNLOADING -> {
                helper.getView<TextView>(R.id.playbackTv).text = "下载中"
                helper.getView<ProgressBarView>(R.id.playbackPbv).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.downloadIv).setDownloadIcon(R.drawable.tutor_icon_zt)
                // currentProgress is converted to Float for ProgressBarView. Its expected range is
                // not set in this adapter.
                helper.getView<ProgressBarView>(R.id.playbackPbv).setProgress(item.currentProgress.toFloat())
                Log.d("currentProgress","currentProgress:${item.currentProgress}")
            }
            LessonDownloadStatus.COMPLETE -> {
                helper.getView<TextView>(R.id.playbackTv).text = "查看回放"
                helper.getView<ProgressBarView>(R.id.playbackPbv).visibility = View.GONE
                helper.getView<ImageView>(R.id.downloadIv).setDownloadIcon(0)
            }
            LessonDownloadStatus.ERROR -> {
                helper.getView<TextView>(R.id.playbackTv).text = "下载失败"
                helper.getView<ProgressBarView>(R.id.playbackPbv).visibility = View.GONE
                helper.getView<ImageView>(R.id.downloadIv).setDownloadIcon(0)
            }
            LessonDownloadStatus.PAUSE -> {
                helper.getView<TextView>(R.id.playbackTv).text = "已暂停"
                helper.getView<ProgressBarView>(R.id.playbackPbv).visibility = View.GONE
                helper.getView<ImageView>(R.id.downloadIv).setDownloadIcon(R.drawable.tutor_icon_xz)
            }
            LessonDownloadStatus.WAITING -> {
                helper.getView<TextView>(R.id.playbackTv).text = "等待下载"
                helper.getView<ProgressBarView>(R.id.playbackPbv).visibility = View.GONE
                helper.getView<ImageView>(R.id.downloadIv).setDownloadIcon(0)
            }
        }
    }

    // Zero means "no icon", so the view is hidden rather than given a resource. Any other value
    // makes the view visible and applies that drawable.
    private fun ImageView.setDownloadIcon(resId: Int) {
        if (resId != 0) {
            this.visibility = View.VISIBLE
            this.setImageResource(resId)
        } else {
            this.visibility = View.GONE
        }
    }

    private fun String.toIntString(): String {
        return Integer.parseInt(this).toString()
    }

    // Updates only the first item whose lessonId matches. If none matches, data is unchanged but
    // the list is still redrawn. runOnUiThread lets this be called from a non-UI download
    // callback. notifyDataSetChanged rebinds every row, which reruns the download-state switch in
    // convertItem.
    fun onDownloadEvent(downloadEvent: DownloadEvent) {
        data.firstOrNull {
            it.lessonId == downloadEvent.lessonId
        }?.let {
            it.state = downloadEvent.state
            it.currentProgress = downloadEvent.progress
        }
        mContext.runOnUiThread {
            notifyDataSetChanged()
        }
    }

    // For each id, resets the first matching lesson to UNDOWNLOAD and stops scanning for that id.
    // currentProgress is left as it was, and UNDOWNLOAD hides the bar anyway. Ids with no match
    // are ignored, and duplicate ids just repeat the reset.
    fun onDeleteEvent(deleteEvent: DeleteEvent) {
        deleteEvent.lessonIds.forEach {lessonId ->
            for (lesson in data) {
                if (lesson.lessonId == lessonId) {
                    lesson.state = LessonDownloadStatus.UNDOWNLOAD
                    break
                }
            }
        }

        mContext.runOnUiThread {
            notifyDataSetChanged()
        }
    }

}
