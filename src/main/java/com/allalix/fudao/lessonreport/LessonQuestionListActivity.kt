/*
 * Displays a lesson's per-question report and tracks how long it is viewed. onCreate reads the
 * lesson id, type and title from the launching intent and asks a LessonReportPresenter for the
 * report. The view callback showLessonReport fills the QuestionAdapter with the report's question
 * list and makes the title bar's right button cycle that list through three orders. The other view
 * callback, showPlaybackInfo, shows a status toast or routes to a replay screen. A DurationTask
 * created in onCreate is started, resumed, paused and restarted through StatisticsTimeTool as the
 * lifecycle moves, and timingEnabled decides whether onStop pauses it.
 */
package com.allalix.fudao.lessonreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.bussiness.globletools.DurationTask
import com.allalix.fudao.bussiness.globletools.StatisticsTimeTool
import com.allalix.fudao.glide.transform.MaxHeightTransform
import com.allalix.fudao.lesson.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PictureFrom
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ReportInfo
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.ui2.YxTitleBarB1
import com.allalix.utils.GlideApp
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_lesson_report.*
import org.jetbrains.anko.dip

class LessonQuestionListActivity : BaseActivity(), LessonReportContract.View {

    /**
     * Assigned in onCreate just before loadLessonReport is called on it.
     */
    override lateinit var presenter: LessonReportContract.Presenter
    /**
     * Assigned only in showLessonReport, in the same call that registers the reorder click
     * listener that uses it, so a tap cannot reach it unassigned.
     */
    private lateinit var adapter: QuestionAdapter

    companion object {

        /**
         * Extra keys shared by start and onCreate; changing one side alone leaves onCreate reading
         * extras that are not there.
         */
        private const val KEY_LESSON_ID = "lessonId"
        private const val KEY_LESSON_TYPE = "lessonType"
        private const val KEY_TITLE = "title"

        /**
         * Builds an explicit intent carrying the three values under the keys above; lessonType
         * goes in as a Serializable extra, matching the getSerializableExtra read in onCreate.
         */
        fun start(context: Context, lessonId: String, lessonType: LessonType, title: String) {
            val intent = Intent(context, LessonQuestionListActivity::class.java)
            intent.putExtra(KEY_LESSON_ID, lessonId)
            intent.putExtra(KEY_LESSON_TYPE, lessonType)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }

    /**
     * Counts reorder taps since the report was shown; its value modulo 3 picks both label and
     * order: tap 1 gives case 1, tap 2 case 2, tap 3 case 0, then the cycle repeats.
     */
    private var clickCount = 0

    /**
     * Although annotated for routed injection, these three fields are overwritten in onCreate from
     * the extras written by start.
     */
    @Autowired
    @JvmField
    var lessonId = ""

    @Autowired
    lateinit var lessonType: LessonType

    @Autowired
    @JvmField
    var title = ""

    /**
     * Set to false once showPlaybackInfo runs and not set back to true in this class, so after
     * that onStop leaves the task alone.
     */
    private var timingEnabled = true

    /**
     * One timing task per activity instance; every lifecycle method below passes this same object
     * to StatisticsTimeTool, so it must be assigned in onCreate before they run.
     */
    private lateinit var durationTask: DurationTask
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_lesson_report)

        lessonId = intent.getStringExtra(KEY_LESSON_ID)
        // The extra under KEY_LESSON_TYPE must be a LessonType, as start stores it, or this cast
        // throws.
        lessonType = intent.getSerializableExtra(KEY_LESSON_TYPE) as LessonType
        title = intent.getStringExtra(KEY_TITLE)

        afdTitleBar.titleView.text = title
        // The right title view becomes the reorder button: 14sp text with an icon to the right of
        // it, 4 pixels away. Its label and click handler are set in showLessonReport.
        afdTitleBar.rightTitleView.textSize = 14f
        val dr = afdTitleBar.rightTitleView
        dr.setCompoundDrawablesWithIntrinsicBounds(null, null, dr.resources.getDrawable(R.drawable.tutor_icon_qiehuan), null)
        dr.compoundDrawablePadding = 4
        presenter = LessonReportPresenter(this)
        presenter.loadLessonReport(lessonId, lessonType)


        // The task's start is the current wall-clock time; onResume, which follows onCreate, then
        // resumes this same task.
        durationTask = DurationTask(LearnType.VIEW_LESSON_REPORT, System.currentTimeMillis())
        StatisticsTimeTool.startTask(durationTask)
    }

    override fun onResume() {
        super.onResume()
        StatisticsTimeTool.resumeTask(durationTask)
    }

    override fun onPause() {
        super.onPause()
        StatisticsTimeTool.pauseTask(durationTask)
    }

    /**
     * Timing is paused on stop unless a playback screen was opened from here, in which case
     * timingEnabled is false and the task stays paused from onPause while the replay runs.
     */
    override fun onStop() {
        super.onStop()
        if (timingEnabled) {
            StatisticsTimeTool.pauseTask(durationTask)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        StatisticsTimeTool.restartTask(durationTask)
    }

    override fun showLessonReport(questionDetails: ReportInfo) {
        // The listener captures this report's original list, so each reorder starts from it and
        // case 0 restores the order it arrived in. sortedWith returns a new list and leaves the
        // original unchanged.
        afdTitleBar.rightTitleView.setClickListener {

            clickCount++

            val title = when (clickCount % 3) {
                0 -> run {
                    EventCollector.recordEvent("kf_ydy_skbg_batmjjpx")
                    "讲解顺序"
                }
                1 -> run {
                    EventCollector.recordEvent("kf_ydy_skbg_Blsdfcgdd")
                    "得分高"
                }
                2 -> run {
                    EventCollector.recordEvent("kf_ydy_skbg_Blsdfcddg")
                    "得分低"
                }
                else -> ""
            }

            afdTitleBar.rightTitleView.text = title
            // The same count goes to orderQuestion, which applies the same modulo 3, keeping label
            // and list order in step.
            orderQuestion(clickCount, questionDetails.questionsInfo)

        }
        // A new adapter is created on each call, and the list first appears in the order the
        // report gives.
        adapter = QuestionAdapter()
        questionRv.adapter = adapter
        questionRv.isNestedScrollingEnabled = true
        questionRv.layoutManager = LinearLayoutManager(this)
        adapter.setNewData(questionDetails.questionsInfo)
    }

    override fun showPlaybackInfo(playbackItem: PlaybackItem, startTime: Long, endTime: Long) {
        // Nothing is shown or opened once the activity is finishing.
        if (!isFinishing) {
            when (playbackItem.status) {
                CPlaybackStatus.LESSON_NOT_EXIST -> toast("课程不存在")
                CPlaybackStatus.LESSON_NOT_FINISH -> toast("课程未结束")
                CPlaybackStatus.PLAYBACK_NOT_GENERATED -> toast("回放还未生成")
                CPlaybackStatus.PLAYBACK_FAILED_GENERATED -> toast("回放生成失败")
                // A generated video replay gets the playback URL, the lesson type (QA when the
                // item has none) and startTime in milliseconds.
                CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED -> ARouter.getInstance().build("/fd_replay/localReplayActivity")
                        .withString("url", playbackItem.playbackUrl)
                        .withSerializable("lessonType", playbackItem.type ?: LessonType.QA)
                        .withLong("startTime", startTime)
                        .navigation()
                // This route gets the start position in whole seconds appended to the URL:
                // startTime 90500 gives startOffset=90 through integer division.
                CPlaybackStatus.PLAYBACK_NOT_VIDEO -> ARouter.getInstance().build("/fd_replay/replayActivity")
                        .withSerializable("lessonType", playbackItem.type)
                        .withString("url", "${playbackItem.url}&startOffset=${startTime / 1000}")
                        .navigation()
            }
            // Runs after every status, including the ones that only show a toast.
            timingEnabled = false
        }
    }

    /**
     * Case 0 shows the list unsorted; cases 1 and 2 show sorted copies made with the two
     * comparator classes.
     */
    private fun orderQuestion(clickCount: Int, questionInfos: List<QuestionInfo>) {
        when (clickCount % 3) {
            0 -> adapter.setNewData(questionInfos)
            1 -> adapter.setNewData(questionInfos.sortedWith(LessonQuestionListActivityOrderQuestionInlinedSortedByDescendingClosure()))
            2 -> adapter.setNewData(questionInfos.sortedWith(LessonQuestionListActivityOrderQuestionInlinedSortedByClosure()))
        }
    }

    /**
     * Binds one QuestionInfo to each item_lesson_question row; being inner, it exposes the
     * enclosing activity through activity.
     */
    inner class QuestionAdapter : BaseQuickAdapter<QuestionInfo, BaseViewHolder>(R.layout.item_lesson_question) {
        val activity get() = this@LessonQuestionListActivity

        override fun convert(holder: BaseViewHolder, item: QuestionInfo) {
            renderItem(holder, item)
        }

        protected fun renderItem(helper: BaseViewHolder, item: QuestionInfo) {
            // The number comes from the row's current position, not from the item, so after a
            // reorder the top row still reads as question 1 (position 0 plus 1).
            helper.getView<TextView>(R.id.question_numberTv).text = "第${helper.layoutPosition + 1}题(${item.questionTypeDes})"
            val itemIv = helper.getView<ImageView>(R.id.questionIv)
            val itemLl = helper.getView<LinearLayout>(R.id.question_itemLl)
            // COURSEWARE_CARD loads detailInfo.image into the single image view, HFS fills the
            // linear layout with one image view per URL, and every other source loads
            // detailInfo.url into the single image view.
            if (item.pictureFrom == PictureFrom.COURSEWARE_CARD) {
                itemIv.visibility = View.VISIBLE
                itemLl.visibility = View.GONE
                // Width is the row's measured width less 28 pixels; Int.MIN_VALUE is Glide's
                // original-size marker, so height is left to the source. Nothing is written to the
                // disk cache.
                GlideApp.with(itemIv).load(item.detailInfo.image)
                        .override(helper.itemView.measuredWidth - 14 * 2, Int.MIN_VALUE)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(MaxHeightTransform())
                        .dontAnimate()
                        .into(itemIv)
                itemIv.setClickListener(LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda3(this, helper, item))
            } else if (item.pictureFrom == PictureFrom.HFS) {
                itemIv.visibility = View.GONE
                itemLl.visibility = View.VISIBLE
                // Rows are recycled, so the previous item's pictures must be removed first or they
                // would stay in the layout next to this item's.
                itemLl.removeAllViews()
                // An empty urls list leaves the layout visible with no pictures.
                for (url in item.detailInfo.urls) {
                    val imageView = ImageView(mContext)
                    // Each picture fills the row width and takes its own height.
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(imageView.context.dip(14), 0, imageView.context.dip(14), 0)
                    imageView.layoutParams = params
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    // Unlike the single-image branches, this uses the row's laid-out width with no
                    // margin subtracted.
                    GlideApp.with(imageView).load(url)
                            .override(helper.itemView.width, Int.MIN_VALUE)
                            .downsample(DownsampleStrategy.CENTER_INSIDE)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(MaxHeightTransform())
                            .dontAnimate()
                            .into(imageView)
                    itemLl.addView(imageView)
                    imageView.setClickListener(LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda1(itemLl, this, helper, item))
                }
            } else {
                itemIv.visibility = View.VISIBLE
                itemLl.visibility = View.GONE
                GlideApp.with(itemIv).load(item.detailInfo.url)
                        .override(helper.itemView.measuredWidth - 14 * 2, Int.MIN_VALUE)
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(MaxHeightTransform())
                        .dontAnimate()
                        .into(itemIv)
                itemIv.setClickListener(LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda2(this, helper, item))
            }
            // With no teacher score, the text says so and, for choice questions only, adds the
            // correct answer (a placeholder when empty) and the student's answers joined with
            // commas, or a not-answered note.
            if (item.teacherScore == null) {
                var res = ""
                res += "" + "老师未打分   "
                if (item.detailInfo.style == QuestionStyle.MULTI_CHOICE || item.detailInfo.style == QuestionStyle.SINGLE_CHOICE) {
                    res += "正确答案" + if (TextUtils.isEmpty(item.correctAnswer)) "暂无   " else ("${item.correctAnswer}   ")
                    res += "我的答案" + (if (item.studentAnswer.isEmpty()) "未作答" else item.studentAnswer.joinToString(","))
                }
                helper.getView<TextView>(R.id.question_desTv).text = res

            } else {
                var str = ""
                val d = item.teacherScore.toString()
                // Accuracy is read as a fraction and shown as a percentage with one decimal: 0.875
                // becomes 87.5.
                val sub = String.format("%.1f", item.questionAccuracy * 100)
                str += "老师打分$d" + "分" + "   正确率$sub" + "%" + "   "
                // Only single- and multiple-choice questions show answers; other styles show just
                // score and accuracy.
                if (item.detailInfo.style == QuestionStyle.MULTI_CHOICE || item.detailInfo.style == QuestionStyle.SINGLE_CHOICE) {
                    str += "正确答案" + if (TextUtils.isEmpty(item.correctAnswer)) "暂无   " else (item.correctAnswer + "   ")
                    str += if (item.studentAnswer.isEmpty()) "我的答案未作答" else "我的答案" + item.studentAnswer.joinToString(",")
                    helper.getView<TextView>(R.id.question_desTv).text = str
                } else {
                    helper.getView<TextView>(R.id.question_desTv).text = str
                }

            }

            val v = helper.getView<TextView>(R.id.playbackTv)
            v.setClickListener(LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda4(this, helper, item))
            // COURSEWARE_KB, COURSEWARE_SELF_UPLOAD and HFS enable the detail button, and the
            // label below applies the same three-way test, so label and enabled state always
            // agree.
            helper.getView<TextView>(R.id.detailTv).isEnabled = (item.pictureFrom == PictureFrom.COURSEWARE_KB ||
                    item.pictureFrom == PictureFrom.COURSEWARE_SELF_UPLOAD || item.pictureFrom == PictureFrom.HFS)
            if (item.pictureFrom == PictureFrom.COURSEWARE_KB ||
                    item.pictureFrom == PictureFrom.COURSEWARE_SELF_UPLOAD || item.pictureFrom == PictureFrom.HFS) {
                helper.getView<TextView>(R.id.detailTv).text = "查看详情"
            } else {
                helper.getView<TextView>(R.id.detailTv).text = "暂无题目详情"
            }
            helper.getView<TextView>(R.id.detailTv).setClickListener(LessonQuestionListActivityQuestionAdapterConvertInlinedWithLambda5(this, helper, item))
        }

    }
}
