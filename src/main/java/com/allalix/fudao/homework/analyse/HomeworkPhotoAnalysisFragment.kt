/*
 * Builds the read-only analysis page for one homework question. Once the inherited
 * homeworkQuestionDetail is ready, it adds sections to the layout's container view in a fixed
 * order: a grading banner (skipped when the homework is expired), the answer block, the analysis
 * for the question's source, and the teacher's remark. All the data comes from that shared detail
 * object. The only other state is the expired flag, kept in the arguments bundle, and answerIndex,
 * which cycles through alternative answer sets. Tapping an answer image opens a
 * MultiplePreviewFragment on the child fragment manager.
 */
package com.allalix.fudao.homework.analyse

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v4.content.ContextCompat
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.homework.question.photo.HomeworkBaseQuestionFragment
import com.allalix.fudao.homework.widget.AnalysisItemListView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestion
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionSource
import com.allalix.hfs.fudao.extensions.view.applyLinearParams
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.preview.MultiplePreviewFragment
import com.allalix.latex.Latex
import com.allalix.latex.LatexTextView
import com.allalix.latex.toLatexs
import org.jetbrains.anko.dip

/**
 * Every section is built in code and attached to the view with id container through view!!. So
 * these helpers only work after the fragment's view exists, which onQuestionReady is relied on to
 * guarantee.
 */
class HomeworkPhotoAnalysisFragment : HomeworkBaseQuestionFragment() {

    companion object {
        /**
         * Packs the question into an arguments bundle under plain string keys. The expired flag is
         * not written here, so isExpired reads false until its setter is called.
         */
        fun newInstance(
            homeworkId: String,
            position: Int,
            total: Int,
            homeworkQuestionDetail: HomeworkQuestionDetail
        ): HomeworkPhotoAnalysisFragment {
            val fragment = HomeworkPhotoAnalysisFragment()
            val bundle = Bundle()
            bundle.putInt("ARGUMENT_KEY_POSITION", position)
            bundle.putInt("ARGUMENT_KEY_TOTAL", total)
            bundle.putSerializable("ARGUMENT_KEY_QUESTION_DETAIL", homeworkQuestionDetail)
            bundle.putString("ARGUMENT_KEY_HOMEWORK_ID", homeworkId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The getter reads the arguments bundle first and falls back to the backing field. The setter
     * writes to both. Because the value lives in the arguments, it survives fragment recreation;
     * the backing field alone would not.
     */
    var isExpired = false
        get() = arguments?.getBoolean("ARGUMENT_KEY_IS_EXPIRED", field) ?: field
        set(value) {
            field = value
            arguments?.putBoolean("ARGUMENT_KEY_IS_EXPIRED", value)
        }

    /**
     * Index of the HFS alternative answer set currently shown. It only ever increases and is
     * always used modulo the number of sets. For example, with 3 sets an index of 4 selects set 1.
     * It is not saved, so it restarts at 0 after recreation.
     */
    private var answerIndex = 0

    /**
     * The call order fixes the vertical order of the sections, since each one is appended to the
     * container. KB questions get knowledge-base analysis and TEACHER questions get teacher
     * analysis. HFS and any other source get no analysis section, only the answer block and
     * remark.
     */
    override fun onQuestionReady(savedInstanceState: Bundle?) {
        if (!isExpired) {
            showQuestionHeader()
        }
        showAnswer()
        if (homeworkQuestionDetail.type == QuestionSource.KB) {
            addKbAnalysis(homeworkQuestionDetail.question!!)
        } else if (homeworkQuestionDetail.type == QuestionSource.TEACHER) {
            showTeacherAnalysis()
        }
        showStem(homeworkQuestionDetail)
    }


    /**
     * Adds the teacher's remark as one labelled row, and only when markOfTeacher is non-empty.
     * Because onQuestionReady calls it last, the row ends up at the bottom of the page.
     */
    private fun showStem(homeworkQuestionDetail: HomeworkQuestionDetail) {
        if (!TextUtils.isEmpty(homeworkQuestionDetail.markOfTeacher)) {
            val container = view!!.findViewById<ViewGroup>(R.id.container)

            val itemView = AnalysisItemListView(requireContext()).apply {
                // Full width and wrap-content height.
                applyLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addItem("教师点评", homeworkQuestionDetail.markOfTeacher)
            }
            // Index -1 tells ViewGroup.addView to append, putting the row after every section
            // already added.
            container.addView(itemView, -1)
        }
    }


    /**
     * Builds a coloured status banner from checkResult and appends it to the container. Only
     * called when the homework is not expired.
     */
    private fun showQuestionHeader() {
        val textView = TextView(activity)
        textView.gravity = Gravity.CENTER_VERTICAL
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Margins are converted from dp through Anko's dip, while the padding on the next lines is
        // in raw pixels.
        layoutParams.setMargins(requireActivity().dip(14), requireActivity().dip(10), requireActivity().dip(14), requireActivity().dip(15))
        textView.layoutParams = layoutParams
        textView.setPadding(10, 5, 10, 5)
        textView.textSize = 13.0f//Sp
        // This writes back into the shared detail object, so any later reader of checkResult also
        // sees NOCHECK instead of null.
        if (homeworkQuestionDetail.checkResult == null) {
            // checkResult 为空时按未批改处理
            homeworkQuestionDetail.checkResult = CheckQuestionResult.NOCHECK
        }
        // Each grading result picks its own message, text colour and translucent background
        // colour. An unmatched value leaves the TextView empty but still adds it.
        when (homeworkQuestionDetail.checkResult) {
            CheckQuestionResult.NOCHECK -> {
                textView.text = "老师尚未批改"
                textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.r09))
                textView.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.b04_10))
            }
            CheckQuestionResult.RIGHT -> {
                textView.text = "恭喜你，答对了！"
                textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.g01))
                textView.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.g01_10))
            }
            CheckQuestionResult.HALFRIGHT -> {
                textView.text = "还不错，半对，下次努力哦~"
                textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.y04))
                textView.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.y04_10))
            }
            CheckQuestionResult.FAULT -> {
                textView.text = "很遗憾，答错了，要加油哦~"
                textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.r01))
                textView.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.r01_10))
            }
            else -> {
            }
        }
        view!!.findViewById<LinearLayout>(R.id.container).addView(textView)
    }

    /**
     * Inflates the answer layout, fills the reference-answer half according to the question
     * source, then fills the student-answer half, and appends the whole view. Each branch chooses
     * between the LaTeX text view and the image frame by toggling their visibility.
     */
    private fun showAnswer() {
        val answerView = View.inflate(activity, R.layout.view_homework_answer, null)
        //答案
        when (homeworkQuestionDetail.type) {
            QuestionSource.KB -> {
                answerView.findViewById<TextView>(R.id.right_answer_desTv).text = "【正确答案】"
                answerView.findViewById<TextView>(R.id.changeAnswerTv).visibility = View.GONE
                answerView.findViewById<FrameLayout>(R.id.right_answerRv).visibility = View.GONE
                answerView.findViewById<LatexTextView>(R.id.right_answerTv).visibility = View.VISIBLE
                // All KB answers are flattened into one LaTeX list in order. For example, two
                // answers that each convert to two Latex items display as four items in a single
                // text view.
                if (homeworkQuestionDetail.question!!.blocks.answers.isNotEmpty()) {
                    val latexList: MutableList<Latex> = arrayListOf()
                    homeworkQuestionDetail.question!!.blocks.answers.forEach { answer ->
                        val answerLatexs = answer.toLatexs()
                        answerLatexs.forEach {
                            latexList.add(it)
                        }
                    }
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).setLatexs(latexList)
                } else {
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).text = "暂无答案"

                }

            }
            // For TEACHER questions the answers are image URLs. Only the first image is loaded,
            // the count label shows how many there are, and tapping the image previews all of
            // them.
            QuestionSource.TEACHER -> {
                answerView.findViewById<TextView>(R.id.right_answer_desTv).text = "【正确答案】"
                answerView.findViewById<TextView>(R.id.changeAnswerTv).visibility = View.GONE
                if (homeworkQuestionDetail.customQuestion!!.answers.isEmpty()) {
                    answerView.findViewById<FrameLayout>(R.id.right_answerRv).visibility = View.GONE
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).visibility = View.VISIBLE
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).text = "暂无答案"
                } else {
                    answerView.findViewById<FrameLayout>(R.id.right_answerRv).visibility = View.VISIBLE
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).visibility = View.GONE
                    answerView.findViewById<ImageView>(R.id.right_answerIv).loadUrl(homeworkQuestionDetail.customQuestion!!.answers[0])
                    answerView.findViewById<TextView>(R.id.right_answer_countTv).text = homeworkQuestionDetail.customQuestion!!.answers.size.toString()
                    answerView.findViewById<ImageView>(R.id.right_answerIv).setClickListener {
                        MultiplePreviewFragment.newInstance(
                            "答案图片",
                            ArrayList(homeworkQuestionDetail.customQuestion!!.answers)
                        ).show(
                            childFragmentManager, "filePreview"
                        )
                    }
                }

            }
            // For HFS questions, xbAnswers is a list of answer sets, each a list of image URLs.
            // The change button is shown only when sets exist. The image shows the first URL of
            // the current set, and the count shows that set's size.
            QuestionSource.HFS -> {
                answerView.findViewById<TextView>(R.id.right_answer_desTv).text = "【学霸答案】"
                if (homeworkQuestionDetail.hfsQuestion!!.xbAnswers.isEmpty()) {
                    answerView.findViewById<TextView>(R.id.changeAnswerTv).visibility = View.GONE
                    answerView.findViewById<FrameLayout>(R.id.right_answerRv).visibility = View.GONE
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).visibility = View.VISIBLE
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).text = "暂无答案"
                } else {
                    answerView.findViewById<TextView>(R.id.changeAnswerTv).visibility = View.VISIBLE
                    answerView.findViewById<FrameLayout>(R.id.right_answerRv).visibility = View.VISIBLE
                    answerView.findViewById<LatexTextView>(R.id.right_answerTv).visibility = View.GONE
                    answerView.findViewById<ImageView>(R.id.right_answerIv).loadUrl(
                        homeworkQuestionDetail.hfsQuestion!!.xbAnswers[answerIndex % homeworkQuestionDetail.hfsQuestion!!.xbAnswers.size][0]
                    )
                    answerView.findViewById<TextView>(R.id.right_answer_countTv).text =
                        homeworkQuestionDetail.hfsQuestion!!.xbAnswers[answerIndex % homeworkQuestionDetail.hfsQuestion!!.xbAnswers.size].size.toString()
                    // Advances answerIndex and reloads the image and count using the same modulo
                    // expression. With 2 sets, repeated taps alternate between set 1 and set 0.
                    answerView.findViewById<TextView>(R.id.changeAnswerTv).setClickListener {
                        answerIndex++
                        answerView.findViewById<ImageView>(R.id.right_answerIv).loadUrl(
                            homeworkQuestionDetail.hfsQuestion!!.xbAnswers[answerIndex % homeworkQuestionDetail.hfsQuestion!!.xbAnswers.size][0]
                        )
                        answerView.findViewById<TextView>(R.id.right_answer_countTv).text =
                            homeworkQuestionDetail.hfsQuestion!!.xbAnswers[answerIndex % homeworkQuestionDetail.hfsQuestion!!.xbAnswers.size].size.toString()
                    }
                    // The index is read at tap time, so the preview always opens the set currently
                    // displayed rather than the one shown when the view was built.
                    answerView.findViewById<ImageView>(R.id.right_answerIv).setClickListener {
                        MultiplePreviewFragment.newInstance(
                            "答案图片",
                            ArrayList(homeworkQuestionDetail.hfsQuestion!!.xbAnswers[answerIndex % homeworkQuestionDetail.hfsQuestion!!.xbAnswers.size])
                        ).show(
                            childFragmentManager, "filePreview"
                        )
                    }
                }

            }
            else -> {
            }
        }
        //学生答案
        var showStudentAnswer: List<String>
        // The student block shows a placeholder only when both answer lists are empty. The
        // placeholder text depends on whether the homework has expired.
        if (homeworkQuestionDetail.markedStudentAnswer.isEmpty() && homeworkQuestionDetail.studentAnswer.isEmpty()) {
            answerView.findViewById<TextView>(R.id.student_answerTv).visibility = View.VISIBLE
            answerView.findViewById<FrameLayout>(R.id.student_answerRv).visibility = View.GONE
            answerView.findViewById<TextView>(R.id.student_answerTv).text = if (isExpired) "作业已过期，学生未作答" else "暂无答案"
        } else {
            answerView.findViewById<FrameLayout>(R.id.student_answerRv).visibility = View.VISIBLE
            answerView.findViewById<TextView>(R.id.student_answerTv).visibility = View.GONE
            // Graded (marked) images take priority; the raw submission is shown only when no
            // marked version exists.
            if (homeworkQuestionDetail.markedStudentAnswer.isEmpty()) {
                showStudentAnswer = homeworkQuestionDetail.studentAnswer
            } else {
                showStudentAnswer = homeworkQuestionDetail.markedStudentAnswer
            }
            answerView.findViewById<TextView>(R.id.student_answer_countTv).text = showStudentAnswer.size.toString()
            // Only the first image is loaded into the thumbnail. The full list is reachable
            // through the preview opened by the tap handler below.
            answerView.findViewById<ImageView>(R.id.student_answerIv).loadUrl(showStudentAnswer[0])
            answerView.findViewById<ImageView>(R.id.student_answerIv).setClickListener {
                MultiplePreviewFragment.newInstance(
                    "答案图片",
                    ArrayList(showStudentAnswer)
                ).show(
                    childFragmentManager, "filePreview"
                )
            }
        }
        view!!.findViewById<LinearLayout>(R.id.container).addView(answerView)
    }


    /**
     * Adds one AnalysisItemListView with five labelled rows for a knowledge-base question.
     * Explanations and solutions go through toLatexs so formulas render; the other three rows pass
     * their values as they are.
     */
    private fun addKbAnalysis(question: KbQuestion) {
        val viewGroup = view!!.findViewById<ViewGroup>(R.id.container)
        val itemView = AnalysisItemListView(requireContext()).apply {
            applyLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addItem("考点", question.displayKnowledges)
            addItem("解析", question.blocks.explanations.toLatexs())
            addItem("解答", question.blocks.solutions.toLatexs())
            addItem("点评", question.comment)
            addItem("试题来源", question.displayReferExams)
        }
        // Appended with index -1, so this section follows the answer block added just before it.
        viewGroup.addView(itemView, -1)
    }


    /**
     * Inflates the teacher-analysis layout. Related knowledge points are joined with commas
     * through the given transform, or shown as a placeholder when there are none. The analysis
     * appears as an image when its URL is non-empty; otherwise the image is hidden and analyseTv
     * is shown instead.
     */
    private fun showTeacherAnalysis() {
        val analyseView = View.inflate(activity, R.layout.view_homework_teacher_analyse, null)
        analyseView.findViewById<TextView>(R.id.knowledgePointTv).text = if (homeworkQuestionDetail.customQuestion!!.relatedKnowledgePoints.isEmpty()) "暂无" else homeworkQuestionDetail.customQuestion!!.relatedKnowledgePoints.joinToString(",", transform = HomeworkPhotoAnalysisFragmentShowTeacherAnalysisClosure)
        if (homeworkQuestionDetail.customQuestion!!.analysis.isNotEmpty()) {
            analyseView.findViewById<ImageView>(R.id.analyseIv).visibility = View.VISIBLE
            analyseView.findViewById<ImageView>(R.id.analyseIv).loadUrl(homeworkQuestionDetail.customQuestion!!.analysis)
            analyseView.findViewById<TextView>(R.id.analyseTv).visibility = View.GONE
        } else {
            analyseView.findViewById<ImageView>(R.id.analyseIv).visibility = View.GONE
            analyseView.findViewById<TextView>(R.id.analyseTv).visibility = View.VISIBLE
        }
        view!!.findViewById<LinearLayout>(R.id.container).addView(analyseView)
    }


    /**
     * Only delegates to the base class; this fragment keeps no view references that would need
     * releasing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
