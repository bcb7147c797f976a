/*
 * Shows one homework report: accuracy, counts of right, half-right and wrong answers, answer time,
 * two credit rows and a grid of questions. onViewCreated creates the presenter and requests the
 * report for homeworkId, and the report is then rendered through showHomeworkReport.
 * showHomeworkReport picks the credit data source and passes it to bindCreditResults, which may
 * open the animated reward dialog. The host must set adapter, onAnalusisClick, homeworkId and
 * title before the view is created, because they are lateinit and read without checks. Task
 * results shared through HomeworkTaskResultHolder are cleared when the view is destroyed.
 */
package com.allalix.fudao.homework.report

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.glide.loadCircleUrlWithPlaceholder
import com.allalix.fudao.homework.HomeworkTaskResultHolder
import com.allalix.fudao.homework.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.TimeUtils
import com.allalix.ui2.creditDialog
import com.allalix.utils.GlideApp

import kotlinx.android.synthetic.main.dialog_homework_get_credit.view.*
import kotlinx.android.synthetic.main.fragment_homework_report.*

class HomeworkReportFragment : BaseFragment(), HomeworkReportContract.View {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homework_report, container, false)
    }

    // Attached to the question grid in showHomeworkReport, so it must be assigned before a report
    // arrives.
    lateinit var adapter: HomeworkResultAdapter
    override lateinit var presenter: HomeworkReportContract.Presenter
    lateinit var onAnalusisClick: () -> Unit

    // Read in onViewCreated, so it must be set before the view is created or a lateinit access
    // error follows.
    lateinit var homeworkId: String
    lateinit var title: String
    // Set in showHomeworkReport before bindCreditResults runs, and read there to override the
    // full-score row while grading is pending.
    private var hasUncheckedQuestion = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the shared holder so a later report does not reuse these results as its credit
        // source.
        HomeworkTaskResultHolder.clearTaskResults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before the request on the next lines.
        presenter = HomeworkReportPresenter(this)
        titleTv.text = title
        presenter.getHomeworkReport(homeworkId)
        val userInfoProvider = kodein.instance<UserInfoCache>()
        avatorIv.loadCircleUrlWithPlaceholder(userInfoProvider.avatarUrl, R.drawable.default_avatar)
    }

    override fun showHomeworkReport(homeworkReport: HomeworkReport) {
        // If any question is unchecked, the accuracy is hidden and only the pending count is
        // shown.
        hasUncheckedQuestion = homeworkReport.questions.any { it.checkResult == CheckQuestionResult.NOCHECK }
        if (homeworkReport.questions.any { it.checkResult == CheckQuestionResult.NOCHECK }) {
            accuracyPb.setProgress(0f)
            accuracyTv.setFormattedText("--")
            // The count fills the string's placeholder, so three unchecked questions insert "3".
            homework_result_hint.text = resources.getString(R.string.homework_report_answer_result_not_check).format(homeworkReport.questions.count { it.checkResult == CheckQuestionResult.NOCHECK }.toString())
            answerQnv.setWaitNum(homeworkReport.questions.count { it.checkResult == CheckQuestionResult.NOCHECK })
            answerQnv.setWaitNumVisiable(true)
        } else {
            // accuracy is a fraction scaled to a percent, so 0.756 becomes 75.6. The thresholds
            // are strict: exactly 0.8 gets the 60-percent hint, and exactly 0.6 gets the lowest
            // hint.
            accuracyPb.setProgress(homeworkReport.accuracy * 100)
            accuracyTv.setFormattedText(String.format("%.1f", homeworkReport.accuracy * 100))
            if (homeworkReport.accuracy > 0.8f) {
                homework_result_hint.text = resources.getString(R.string.homework_report_answer_result_80_percent)
            } else if (homeworkReport.accuracy > 0.6f) {
                homework_result_hint.text = resources.getString(R.string.homework_report_answer_result_60_percent)
            } else {
                homework_result_hint.text = resources.getString(R.string.homework_report_answer_result_low_than_60_percent)
            }
            answerQnv.setWaitNumVisiable(false)
        }
        totalTv.text = "共有${homeworkReport.questions.size}题"
        answerQnv.setRightNumber(homeworkReport.questions.count { it.checkResult == CheckQuestionResult.RIGHT })
        answerQnv.setHalfRightNumber(homeworkReport.questions.count { it.checkResult == CheckQuestionResult.HALFRIGHT })
        answerQnv.setWrongNumber(homeworkReport.questions.count { it.checkResult == CheckQuestionResult.FAULT })
        // 24*60*60*1000 is 86,400,000, one day in milliseconds. Times above that, or negative
        // times, show the "暂无" text instead of a formatted duration.
        if (homeworkReport.doExcTime > 24 * 60 * 60 * 1000 || homeworkReport.doExcTime < 0) {
            answer_timeTv.text = "作答时长:暂无"
        } else {
            answer_timeTv.text = "作答时长:${TimeUtils.formatTime(homeworkReport.doExcTime)}"
        }
        // With no held task results and at least two report records, those records are shown
        // without the reward dialog. Otherwise any held results are shown with the dialog. With
        // neither source available, the credit rows stay unbound.
        if (HomeworkTaskResultHolder.getTaskResults().isEmpty() && homeworkReport.creditRecords.size >= 2) {
            homeworkReport.creditRecords.forEach {
                // getFinishFlagText and the reward sum read rewardNum, so the stored number is
                // copied into it.
                it.rewardNum = it.number
            }
            bindCreditResults(homeworkReport.creditRecords, false)
        } else {
            // toMutableList gives a new list, so the padding below leaves the holder's list
            // untouched.
            val creditRecords = HomeworkTaskResultHolder.getTaskResults().toMutableList()
            if (creditRecords.isNotEmpty()) {
                // the credit section reads two task results
                if (creditRecords.size < 2) {
                    creditRecords.add(TaskResult(isFinished = false))
                }
                bindCreditResults(creditRecords, true)
            }
        }
        // Five columns in portrait, ten in landscape.
        answer_analyseRv.layoutManager = GridLayoutManager(activity, if (answer_analyseRv.context.isPortrait()) 5 else 10)
        answer_analyseRv.adapter = adapter
        answer_analyseRv.isNestedScrollingEnabled = false
        adapter.setNewData(homeworkReport.questions)
        goto_question_analysisTv.setClickListener {
            EventCollector.recordEvent("kf_zybg_Btmjx")
            onAnalusisClick()
        }
    }

    // Index 0 is the on-time row and index 1 the full-score row, so the list needs at least two
    // entries.
    private fun bindCreditResults(creditRecords: List<TaskResult>, showFly: Boolean) {
        avatorIv.setClickListener {
            // The avatar tap only opens a test dialog with 3 credits in debug builds.
            if (GlobalConfig.isDebug) {
                showGetCreditDialog(3)
            }
        }
        finishOnTimeTv.text = if (creditRecords[0].isFinished) "按时完成作业" else "未按时完成作业"
        itemCorrectTv.text = if (hasUncheckedQuestion) "批改后作业满分" else if (creditRecords[1].isFinished) "本次作业满分" else "本次作业未满分"
        finishOnTimeFlagTv.text = getFinishFlagText(creditRecords[0].isFinished, creditRecords[0])
        correctFlagTv.text = if (hasUncheckedQuestion) "奖励对应学分" else getFinishFlagText(creditRecords[1].isFinished, creditRecords[1])
        // y07 is used unless the task was finished with number 0, which uses r07.
        if (!creditRecords[0].isFinished || creditRecords[0].number != 0) {
            finishOnTimeFlagTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.y07))
        } else {
            finishOnTimeFlagTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r07))
        }

        // Pending grading forces r07 regardless of the record. A finished record follows the same
        // number rule as the on-time row, and an unfinished one uses y07.
        if (hasUncheckedQuestion) {
            correctFlagTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r07))
        } else if (creditRecords[1].isFinished) {
            if (creditRecords[1].number != 0) {
                correctFlagTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.y07))
            } else {
                correctFlagTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r07))
            }
        } else {
            correctFlagTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.y07))
        }
        // Only finished records count; finished with 2 plus unfinished with 5 gives 2, so no
        // dialog opens when nothing was earned.
        val numberSum = creditRecords.sumBy { if (it.isFinished) it.rewardNum else 0 }
        if (showFly && numberSum > 0) {
            showGetCreditDialog(numberSum)
        }
        showDialogIv.setClickListener {
            creditDialog(HomeworkReportFragmentShowCreditClosure2x1).show()
        }

    }

    // A finished task with rewardNum 0 shows the limit text, 3 shows "+3学分", and an unfinished
    // task always shows "+0学分".
    private fun getFinishFlagText(finished: Boolean, it: TaskResult) = if (finished) {
        if (it.rewardNum == 0) "今日奖励已达上限" else "+${it.rewardNum}学分"
    } else {
        "+0学分"
    }

    private fun showGetCreditDialog(numberSum: Int) {
        val view = layoutInflater.inflate(R.layout.dialog_homework_get_credit, null)
        view.tv_credit.text = "奖励${numberSum}学分"
        // Spins the credit image 0 to 270 degrees about its centre, linearly, 2000 ms per turn,
        // repeating without end.
        val animation = RotateAnimation(0.0f, 270.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val lin = LinearInterpolator()
        animation.interpolator = lin
        animation.duration = 2000
        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = true
        animation.startOffset = 0
        view.iv_credit.animation = animation
        GlideApp.with(requireContext())
                .asGif()
                .load(R.drawable.center)
                .placeholder(R.drawable.center)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view.credit_gifIv)
        // show() returns the created dialog, and its window background is set transparent only
        // after it is shown.
        val alertDialog = AlertDialog.Builder(requireContext()).setView(view).show()
        view.setOnClickListener(HomeworkReportFragmentShowGetCreditClosure(alertDialog))
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The second closure receives the dialog and runs 2000 ms later, the length of one
        // rotation.
        view.postDelayed(HomeworkReportFragmentShowGetCreditClosure2(alertDialog), 2000)
    }

    private fun TextView.setFormattedText(value: String) {
        // The view's current text is the format pattern, so the layout text needs a specifier such
        // as %s; without one, the text is left as it was.
        this.text = this.text.toString().format(value)
    }

    companion object {
        /**
         * Returns a bare instance; the caller still has to set the lateinit fields before the view
         * is created.
         */
        fun newInstance(): HomeworkReportFragment {
            return HomeworkReportFragment()
        }
    }
}
