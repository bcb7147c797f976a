/*
 * Shows a dialog with a five-column grid of homework answers, then submits them through an
 * AnswerSheetContract presenter. onActivityCreated builds the presenter, grid and button handlers,
 * shows the spinner and asks the presenter to load answers. The presenter then calls back into
 * showAnswers and showFinishState. The OK handler either saves the answers or first asks for
 * confirmation. After a save the presenter can call navigateToResult, navigateToStageReport or
 * showStageExpiredDialog. Build the fragment with newInstance so homeworkId and onCommitFinish are
 * set, and assign onItemClick before an item can be tapped.
 */
package com.allalix.fudao.homework.answersheet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.ViewGroup
import com.allalix.fudao.homework.HomeworkRefreshConfig
import com.allalix.fudao.homework.HomeworkTaskResultHolder
import com.allalix.fudao.homework.R
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.hfs.fudao.extensions.getScreenHeight
import com.allalix.hfs.fudao.extensions.getScreenWidth
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseDialogFragment
import com.allalix.yxdnaui.showDialog1a
import com.allalix.yxdnaui.showDialog1b
import kotlinx.android.synthetic.main.fragment_answer_sheet.*

class AnswerSheetFragment : BaseDialogFragment(), AnswerSheetContract.View {
    override fun getContentViewId(): Int {
        return R.layout.fragment_answer_sheet
    }

    override lateinit var presenter: AnswerSheetContract.Presenter

    // The caller must assign this before any grid item is tapped, because reading an unset
    // lateinit throws.
    lateinit var onItemClick: (Int) -> Unit

    // This stays null until showAnswers runs, and while it is null the OK handler does nothing.
    internal var answers: List<HomeworkAnswer>? = null

    private var homeworkId: String = ""

    // Only newInstance assigns this, and navigateToResult calls it as its last step.
    internal lateinit var onCommitFinish: () -> Unit

    private lateinit var answersAdapter: AnswersAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventCollector.recordEvent("kf_wdzy_Pdtk")
        presenter = AnswerSheetPresenter(this)
        with(recyclerView) {
            layoutManager = GridLayoutManager(this@AnswerSheetFragment.context, 5)
            // Tapping an item passes the adapter's Int to onItemClick and then closes the sheet.
            answersAdapter = AnswersAdapter {
                onItemClick(it)
                dismiss()
            }.apply {
                bindToRecyclerView(recyclerView)
            }
        }
        afdTitleBar.leftIconView.setOnClickListener {
            dismiss()
        }
        okBtn.setClickListener {
            EventCollector.recordEvent("kf_wdzy_dtk_Btjzy")
            answers?.let { answers ->
                if (answers.any { it.tempAnswer.isEmpty() }) {
                    EventCollector.recordEvent("kf_wdzy_Ptjzy")
                    // For any value other than these two, no dialog appears and nothing is saved.
                    when (HomeworkStyleHolder.afterClassTask) {
                        AfterClassTask.HOMEWORK -> showExitHint()
                        AfterClassTask.STAGE -> showStageExitHint()
                    }
                } else {
                    EventCollector.recordEvent("kf_wdzy_dtk_Pzybg")
                    presenter.saveAnswers(homeworkId, answers)
                }

            }

        }
        // The spinner stays visible until showAnswers hides it.
        progressBar.show()
        presenter.loadAnswers(homeworkId)
    }

    override fun onStart() {
        super.onStart()
        // In landscape the window is made transparent and docked to the end edge, which matches
        // the one-third width from getDialogWidth.
        if (!requireContext().isPortrait()) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.gravity = Gravity.END
        }
    }

    private fun showExitHint() {
        showDialog1a {
            setDialogTitle("提交作业？")
            setContent("还有题目没有作答，确认要提交作业？")
            // Here the OK button only keeps the user answering, while the cancel button is the one
            // that submits.
            setOkButton("继续作答") {
                EventCollector.recordEvent("kf_wdzy_tjzy_Bjxzd")
            }
            setCancelButton("提交作业") {
                EventCollector.recordEvent("kf_wdzy_tjzy_Btjzy")
                // This is reached only from the OK handler's let block, so answers is non-null
                // here.
                presenter.saveAnswers(homeworkId, answers!!)
            }
        }.display()
    }

    private fun showStageExitHint() {
        showDialog1a {
            setDialogTitle("提交测评？")
            setContent("还有题目没有作答，确认要提交测评？")
            setOkButton("继续作答") {}
            setCancelButton("提交测评") {
                presenter.saveAnswers(homeworkId, answers!!)
            }

        }.display()
    }

    // This runs as the presenter's callback after loadAnswers.
    override fun showAnswers(answers: List<HomeworkAnswer>) {
        okBtn.isEnabled = true
        progressBar.hide()
        this.answers = answers
        answersAdapter.setNewData(answers)
    }

    override fun showFinishState(totalCount: Int) {
        finishStateTv.text = "共${totalCount}题"
    }

    override fun showStageExpiredDialog(homeworkId: String) {
        showDialog1b(AnswerSheetFragmentShowStageExpiredDialogClosure(this, homeworkId)).display()
    }

    override fun navigateToResult(tasks: List<TaskResult>) {
        // The results are stored and the refresh flag is set before onCommitFinish runs.
        HomeworkTaskResultHolder.addTaskResults(tasks)
        dismiss()
        HomeworkRefreshConfig.setHomeworkListNeedRefresh(true)
        HomeworkStyleHolder.secondFlag = true
        onCommitFinish()
    }

    override fun navigateToStageReport(homeworkId: String) {
        dismiss()
        HomeworkStyleHolder.firstFlag = true
        HomeworkStyleHolder.secondFlag = true
        // Opens the report page under GlobalConfig.baseUrl with this id as stageEvaluationId, then
        // finishes the host activity.
        requireActivity().startActivity(WebViewLauncher.createIntent(
                requireActivity(),
                GlobalConfig.baseUrl,
                "测评报告",
                "/phase.html#/report?stageEvaluationId=$homeworkId&mobile=true"
        ))
        requireActivity().finish()
    }

    // In portrait the dialog takes the full width; in landscape it takes a third, so a 1920 px
    // screen gives 640.
    override fun getDialogWidth(): Int {
        return if (requireContext().isPortrait()) {
            getScreenWidth(requireContext())
        } else {
            getScreenWidth(requireContext()) / 3
        }
    }

    override fun getDialogHeight(): Int {
        return if (requireContext().isPortrait()) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // For example, a 1080 px tall screen gives 978.
            getScreenHeight(requireContext()) - 102
        }
    }

    companion object {
        /**
         * onCommitFinish defaults to a no-op.
         */
        fun newInstance(homeworkId: String, onCommitFinish: () -> Unit = {}) = AnswerSheetFragment().apply {
            this.homeworkId = homeworkId
            this.onCommitFinish = onCommitFinish
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
