/*
 * Shows the analysis page for a file-type homework, built on the shared question fragment base.
 * When the base calls onQuestionReady, a grading-summary header may be added, and then an answer
 * panel is added. The header is skipped for expired homework. The answer panel shows the student's
 * answer images and the teacher's remark. Both views are appended in that order to the layout's
 * container LinearLayout. Page state comes from the arguments bundle that newInstance fills;
 * isExpired is read and written there too.
 */
package com.allalix.fudao.homework.analyse

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.homework.question.photo.HomeworkBaseQuestionFragment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
// Aliased so the extension is used instead of View's own member of the same name
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.preview.MultiplePreviewFragment
import org.jetbrains.anko.dip

class HomeworkPDFAnalysisFragment : HomeworkBaseQuestionFragment() {



    /**
     * The getter prefers the value in arguments and falls back to the backing field only when
     * arguments is null. The setter writes both. newInstance never stores this key, so it reads
     * false until someone assigns it.
     */
    var isExpired = false
        get() = arguments?.getBoolean("ARGUMENT_KEY_IS_EXPIRED", field) ?: field
        set(value) {
            field = value
            arguments?.putBoolean("ARGUMENT_KEY_IS_EXPIRED", value)
        }
    /**
     * The header is added first so it sits above the answer panel in the container.
     */
    override fun onQuestionReady(bundle: Bundle?) {
        if (!isExpired) {
            showQuestionHeader()
        }
        setupPdfView()
    }

    private fun showQuestionHeader() {
        // Example: with three questions all RIGHT, the result is RIGHT. With two RIGHT and one
        // NOCHECK, the result is HALFRIGHT. An empty list or all NOCHECK gives NOCHECK. Any mix
        // that includes FAULT also gives HALFRIGHT.
        var result = when {
            homeworkPdfDetail.questions.isEmpty() -> CheckQuestionResult.NOCHECK
            else -> {
                val nocheck = homeworkPdfDetail.questions.count { it.checkResult == CheckQuestionResult.NOCHECK } ==
                        homeworkPdfDetail.questions.size
                if (nocheck) CheckQuestionResult.NOCHECK
                else if (homeworkPdfDetail.questions.count { it.checkResult == CheckQuestionResult.RIGHT } ==
                        homeworkPdfDetail.questions.size) CheckQuestionResult.RIGHT
                else CheckQuestionResult.HALFRIGHT
            }
        }
        val headerView = TextView(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // Margins go through dip, so they are density-independent. The padding below
                // passes raw pixel values.
                setMargins(requireActivity().dip(14),
                        requireActivity().dip(10),
                        requireActivity().dip(14),
                        requireActivity().dip(15))
            }
            setPadding(10, 5, 10, 5)
            textSize = 13f

        }

        // Each result picks a message, a text colour and a matching tinted background colour
        // resource.
        when (result) {
            CheckQuestionResult.NOCHECK -> {
                headerView.apply {
                    text = "老师尚未批改"
                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.r09))
                    backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.b04_10))
                }

            }
            CheckQuestionResult.FAULT, CheckQuestionResult.HALFRIGHT -> {
                headerView.apply {
                    text = "很遗憾，本次作业没能全部答对，要加油哦~"
                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.y04))
                    backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.y04_10))
                }
            }
            CheckQuestionResult.RIGHT -> {
                headerView.apply {
                    text = "恭喜你，本次作业全部答对了！"
                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.g01))
                    backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.g01_10))
                }
            }
        }

        // requireView throws if the fragment has no view yet, so this must run after the layout is
        // created.
        requireView().findViewById<LinearLayout>(R.id.container).addView(headerView)
    }

    private fun setupPdfView() {
        val pdfView = View.inflate(activity, R.layout.view_homework_pdf_answer, null)

        when {
            // The placeholder text appears only when both answer lists are empty. Its wording
            // depends on isExpired.
            homeworkPdfDetail.markedStudentAnswer.isEmpty() && homeworkPdfDetail.studentAnswer.isEmpty() -> {
                pdfView.findViewById<TextView>(R.id.student_answerTv).visibility = View.VISIBLE
                pdfView.findViewById<FrameLayout>(R.id.student_answerRv).visibility = View.GONE

                pdfView.findViewById<TextView>(R.id.student_answerTv).text = if (isExpired) "作业已过期，学生未作答" else "暂无答案"
            }
            else -> {
                pdfView.findViewById<FrameLayout>(R.id.student_answerRv).visibility = View.VISIBLE
                pdfView.findViewById<TextView>(R.id.student_answerTv).visibility = View.GONE

                var ivAnswer = pdfView.findViewById<ImageView>(R.id.student_answerIv)
                // Marked answers take precedence over raw ones. For example, if there are no
                // marked answers and two raw answers, the raw list is used and the count shows
                // "2".
                val answers: List<String> = if (homeworkPdfDetail.markedStudentAnswer.isEmpty()) homeworkPdfDetail.studentAnswer else homeworkPdfDetail.markedStudentAnswer
                pdfView.findViewById<TextView>(R.id.student_answer_countTv).text = answers.size.toString()
                // This branch guarantees at least one answer, so index 0 exists. Only the first
                // image is loaded as the thumbnail.
                ivAnswer.loadUrl(answers[0])

                // Tapping the thumbnail opens a preview of every answer image, hosted in this
                // fragment's childFragmentManager.
                ivAnswer.setClickListener {
                    MultiplePreviewFragment.newInstance("答案图片", ArrayList(answers))
                            .show(childFragmentManager, "filePreview")
                }
            }
        }

        // An empty remark is displayed as "无".
        pdfView.findViewById<TextView>(R.id.teacher_reviews_Tv).text = if (homeworkPdfDetail.markOfTeacher.isEmpty()) "无" else homeworkPdfDetail.markOfTeacher

        requireView().findViewById<LinearLayout>(R.id.container).addView(pdfView)

    }

    companion object {
        /**
         * The homework is packed as a single page, position 0 of total 1, tagged with the FILE
         * category. The detail is stored as a Serializable.
         */
        fun newInstance(homeworkId: String, homeworkPdfDetail: HomeworkPdfDetail): HomeworkPDFAnalysisFragment {
            return HomeworkPDFAnalysisFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARGUMENT_KEY_POSITION", 0)
                    putInt("ARGUMENT_KEY_TOTAL", 1)
                    putString("ARGUMENT_KEY_HOMEWORK_ID", homeworkId)
                    putInt("ARGUMENT_KEY_HOMEWORK_CATE", HomeworkCategory.FILE.value)
                    putSerializable("ARGUMENT_KEY_PDF_DETAIL", homeworkPdfDetail)
                }
            }
        }
    }
}
