/*
 * Builds a read-only review page for a choice question in a homework, stacking views one after
 * another into the fragment's R.id.container LinearLayout. onQuestionReady drives the flow: it
 * creates and binds the options view, shows the marked answer, optionally adds a check-result
 * banner, then the answer panel, the source-specific analysis and finally the teacher comment.
 * Every helper reads the shared homeworkQuestionDetail and calls requireView(), so they can only
 * run once the fragment's view exists. The expired flag is mirrored into the arguments bundle, so
 * it is restored with the fragment.
 */
package com.allalix.fudao.homework.analyse

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.homework.question.photo.HomeworkBaseQuestionFragment
import com.allalix.fudao.homework.widget.AnalysisItemListView
import com.allalix.fudao.homework.widget.QuestionOptionsView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbOption
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestion
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbStemOptions
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionSource
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TempAnswer
import com.allalix.hfs.fudao.extensions.view.applyLinearParams
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.latex.LatexTextView
import com.allalix.latex.TextLatex
import com.allalix.latex.toLatexs
import org.jetbrains.anko.dip

class HomeworkChoiceAnalysisFragment : HomeworkBaseQuestionFragment() {

    /**
     * The getter prefers the bundle value and falls back to the backing field when arguments are
     * null or the key is absent. The setter writes both, so a value set after newInstance lands in
     * the same bundle that newInstance created.
     */
    var isExpired: Boolean = false
        get() = arguments?.getBoolean("ARGUMENT_KEY_IS_EXPIRED", field) ?: field
        set(value) {
            field = value
            arguments?.putBoolean("ARGUMENT_KEY_IS_EXPIRED", value)
        }

    /**
     * Views appear in the order they are added here, so reordering these calls reorders the page.
     */
    override fun onQuestionReady(savedInstanceState: Bundle?) {
        // optionsView is lateinit and must be assigned before showOptions runs, or that call
        // throws.
        optionsView = QuestionOptionsView(requireContext())
        optionsView.applyLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        requireView().findViewById<LinearLayout>(R.id.container).addView(optionsView)
        showOptions(homeworkQuestionDetail)
        // This snapshot is taken before showQuestionHeader may replace a null checkResult with
        // NOCHECK, so the options view receives the original value.
        optionsView.showHomeworkAnswer(HomeworkAnswer(
                homeworkQuestionDetail.id,
                homeworkQuestionDetail.realQuestionType,
                homeworkQuestionDetail.realRightAnswer,
                arrayListOf<TempAnswer>(),
                homeworkQuestionDetail.markedStudentAnswer,
                homeworkQuestionDetail.checkResult
        ))
        // Expired homework gets no result banner, and its null checkResult is then left unchanged.
        if (!isExpired) {
            showQuestionHeader()
        }
        setupPdfView()
        // KB and TEACHER questions add analysis; HFS and any other source add none. The !! throws
        // if a KB detail has no question.
        when (homeworkQuestionDetail.type) {
            QuestionSource.KB -> {
                addAnalysisItems(homeworkQuestionDetail.question!!)
            }
            QuestionSource.TEACHER -> {
                showTeacherAnalysis()
            }
            else -> {
            }
        }
        showStem(homeworkQuestionDetail)
    }

    /**
     * Adds the teacher's remark as a labelled row at the end of the container, since index -1
     * appends.
     */
    private fun showStem(homeworkQuestionDetail: HomeworkQuestionDetail) {
        // Skipped when markOfTeacher is null or empty.
        if (!homeworkQuestionDetail.markOfTeacher.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.container).apply {
                addView(AnalysisItemListView(requireContext()).also {
                    it.applyLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    it.addItem("教师点评", homeworkQuestionDetail.markOfTeacher)
                }, -1)
            }
        }
    }

    private lateinit var optionsView: QuestionOptionsView
    /**
     * KB questions reuse the options of the first stem; with no stems or null options nothing is
     * bound. TEACHER and HFS questions only carry option labels, so each label becomes a key with
     * an empty KbOption, e.g. labels A, B, C give three entries with no content.
     */
    private fun showOptions(questionDetail: HomeworkQuestionDetail) {
        when (questionDetail.type) {
            QuestionSource.KB -> {
                questionDetail.question!!.blocks.stems.firstOrNull()?.options?.let {
                    optionsView.bindOptions(it, QuestionOptionsView.QuestionOptionsMode.SHOW_RESULT)
                }
            }
            QuestionSource.TEACHER -> {
                val options = KbStemOptions()
                questionDetail.customQuestion!!.options.forEach {
                    options[it] = KbOption()
                }
                optionsView.bindOptions(options, QuestionOptionsView.QuestionOptionsMode.SHOW_RESULT)
            }
            QuestionSource.HFS -> {
                val options = KbStemOptions()
                questionDetail.hfsQuestion!!.options.forEach {
                    options[it] = KbOption()
                }
                optionsView.bindOptions(options, QuestionOptionsView.QuestionOptionsMode.SHOW_RESULT)
            }
            else -> {
            }
        }
    }

    private fun showQuestionHeader() {
        val headerContainer = TextView(activity)
        headerContainer.gravity = Gravity.CENTER_VERTICAL
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Margins are converted from dip, while the padding below is in raw pixels.
        lp.setMargins(requireActivity().dip(14), requireActivity().dip(10), requireActivity().dip(14), requireActivity().dip(15))
        headerContainer.layoutParams = lp
        headerContainer.setPadding(10, 5, 10, 5)
        headerContainer.textSize = 13f

        // This default is written back into the shared detail, so later readers of checkResult see
        // NOCHECK instead of null.
        if (homeworkQuestionDetail.checkResult == null) {
            homeworkQuestionDetail.checkResult = CheckQuestionResult.NOCHECK
        }
        // Any other result leaves the banner without text or colours, but it is still added below.
        when (homeworkQuestionDetail.checkResult) {
            CheckQuestionResult.NOCHECK -> {
                headerContainer.text = "老师尚未批改"
                headerContainer.setTextColor(ContextCompat.getColor(requireActivity(), R.color.r09))
                headerContainer.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.b04_10))
            }
            CheckQuestionResult.RIGHT -> {
                headerContainer.text = "恭喜你，答对了！"
                headerContainer.setTextColor(ContextCompat.getColor(requireActivity(), R.color.g01))
                headerContainer.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.g01_10))
            }
            CheckQuestionResult.HALFRIGHT -> {
                headerContainer.text = "还不错，半对，下次努力哦~"
                headerContainer.setTextColor(ContextCompat.getColor(requireActivity(), R.color.y04))
                headerContainer.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.y04_10))
            }
            CheckQuestionResult.FAULT -> {
                headerContainer.text = "很遗憾，答错了，要加油哦~"
                headerContainer.setTextColor(ContextCompat.getColor(requireActivity(), R.color.r01))
                headerContainer.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.r01_10))
            }
            else -> {
            }
        }
        requireView().findViewById<LinearLayout>(R.id.container).addView(headerContainer)
    }

    /**
     * Shows the answers as plain text: the list containers and the change-answer control are
     * hidden and the two text views are shown.
     */
    private fun setupPdfView() {
        val answerView = View.inflate(activity, R.layout.view_homework_answer, null)

        answerView.findViewById<FrameLayout>(R.id.right_answerRv).visibility = View.GONE
        answerView.findViewById<FrameLayout>(R.id.student_answerRv).visibility = View.GONE
        answerView.findViewById<TextView>(R.id.student_answerTv).visibility = View.VISIBLE
        answerView.findViewById<LatexTextView>(R.id.right_answerTv).visibility = View.VISIBLE
        answerView.findViewById<TextView>(R.id.changeAnswerTv).visibility = View.GONE

        // joinToString separates items with ", ". When both lists join to empty text, the
        // placeholder depends on expiry; otherwise the marked answer wins unless its list is
        // empty, e.g. marked [] and studentAnswer [A, C] show "A, C".
        answerView.findViewById<TextView>(R.id.student_answerTv).text =
                if (TextUtils.isEmpty(homeworkQuestionDetail.markedStudentAnswer.joinToString()) && TextUtils.isEmpty(homeworkQuestionDetail.studentAnswer.joinToString())) {
                    if (isExpired) "作业已过期，学生未作答" else "暂无答案"
                } else {
                    if (homeworkQuestionDetail.markedStudentAnswer.isEmpty()) homeworkQuestionDetail.studentAnswer.joinToString() else homeworkQuestionDetail.markedStudentAnswer.joinToString()
                }
        // The whole right answer is joined into one string and rendered as a single LaTeX item.
        answerView.findViewById<LatexTextView>(R.id.right_answerTv).setLatexs(listOf(TextLatex(homeworkQuestionDetail.realRightAnswer.joinToString())))


        requireView().findViewById<LinearLayout>(R.id.container).addView(answerView)
    }

    /**
     * Five labelled rows come from the knowledge-base question: knowledge points, explanations,
     * solutions, comment and source exams. The two block lists are converted to LaTeX items first.
     */
    private fun addAnalysisItems(question: KbQuestion) {
        requireView().findViewById<LinearLayout>(R.id.container).apply {
            addView(AnalysisItemListView(requireContext()).also {
                it.applyLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.addItem("考点", question.displayKnowledges)
                it.addItem("解析", question.blocks.explanations.toLatexs())
                it.addItem("解答", question.blocks.solutions.toLatexs())
                it.addItem("点评", question.comment)
                it.addItem("试题来源", question.displayReferExams)
            }, -1)
        }
    }

    /**
     * Only for TEACHER questions; the !! calls throw if customQuestion is null.
     */
    private fun showTeacherAnalysis() {
        val analyseView = View.inflate(activity, R.layout.view_homework_teacher_analyse, null)
        // Knowledge point names are joined with "," or replaced by a placeholder when the list is
        // empty.
        analyseView.findViewById<TextView>(R.id.knowledgePointTv).text =
                if (homeworkQuestionDetail.customQuestion!!.relatedKnowledgePoints.isEmpty()) "暂无" else homeworkQuestionDetail.customQuestion!!.relatedKnowledgePoints.joinToString(",") { it.name }
        // A non-empty analysis is loaded as an image URL; otherwise the text view is shown with
        // whatever the layout provides, since no text is set here.
        if (!TextUtils.isEmpty(homeworkQuestionDetail.customQuestion!!.analysis)) {
            analyseView.findViewById<ImageView>(R.id.analyseIv).visibility = View.VISIBLE
            analyseView.findViewById<ImageView>(R.id.analyseIv).loadUrl(homeworkQuestionDetail.customQuestion!!.analysis)
            analyseView.findViewById<TextView>(R.id.analyseTv).visibility = View.GONE
        } else {
            analyseView.findViewById<ImageView>(R.id.analyseIv).visibility = View.GONE
            analyseView.findViewById<TextView>(R.id.analyseTv).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.container).addView(analyseView)
    }

    companion object {
        /**
         * Packs position, total, the serialized question detail and the homework id into the
         * arguments. isExpired is not set here; callers set it afterwards through the property.
         */
        fun newInstance(homeworkId: String, position: Int, total: Int, homeworkQuestionDetail: HomeworkQuestionDetail): HomeworkChoiceAnalysisFragment {
            val fragment = HomeworkChoiceAnalysisFragment()
            val bundle = Bundle()
            bundle.putInt("ARGUMENT_KEY_POSITION", position)
            bundle.putInt("ARGUMENT_KEY_TOTAL", total)
            bundle.putSerializable("ARGUMENT_KEY_QUESTION_DETAIL", homeworkQuestionDetail)
            bundle.putString("ARGUMENT_KEY_HOMEWORK_ID", homeworkId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
