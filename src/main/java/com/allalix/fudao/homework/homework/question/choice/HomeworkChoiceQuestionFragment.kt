/*
 * Shows one choice question of a homework and sends the user's picks through
 * HomeworkChoiceQuestionPresenter. onCreate builds the presenter. onQuestionReady adds a
 * QuestionOptionsView, fills it according to the source of the question and asks the presenter to
 * load the question. The presenter then calls back showUserAnswer or next.
 */
package com.allalix.fudao.homework.homework.question.choice

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.homework.question.photo.HomeworkBaseQuestionFragment
import com.allalix.fudao.homework.homework.question.photo.NextQuestionNavigator
import com.allalix.fudao.homework.widget.QuestionOptionsView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbOption
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbStemOptions
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionSource
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.extensions.view.applyLinearParams

class HomeworkChoiceQuestionFragment : HomeworkBaseQuestionFragment(), HomeworkChoiceQuestionContract.View {

    /**
     * Created in onQuestionReady, so showUserAnswer must not be called before then.
     */
    private lateinit var optionsView: QuestionOptionsView

    override lateinit var presenter: HomeworkChoiceQuestionContract.Presenter

    companion object {

        fun newInstance(homeworkId: String,
                        position: Int,
                        total: Int,
                        homeworkQuestionDetail: HomeworkQuestionDetail
        ): HomeworkChoiceQuestionFragment {
            val args = Bundle()
            with(args) {
                // The keys are plain string literals, so whatever reads these arguments must use
                // exactly the same strings.
                putInt("ARGUMENT_KEY_POSITION", position)
                putInt("ARGUMENT_KEY_TOTAL", total)
                putSerializable("ARGUMENT_KEY_QUESTION_DETAIL", homeworkQuestionDetail)
                putString("ARGUMENT_KEY_HOMEWORK_ID", homeworkId)
            }
            val fragment = HomeworkChoiceQuestionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before onQuestionReady, which calls loadQuestion and wires option clicks to
        // submitAnswer.
        presenter = HomeworkChoiceQuestionPresenter(this)
    }

    override fun onQuestionReady(savedInstanceState: Bundle?) {
        optionsView = QuestionOptionsView(requireContext()).apply {
            applyLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        requireView().findViewById<LinearLayout>(R.id.container).addView(optionsView)
        // Options are bound before loadQuestion, so an answer the presenter passes to
        // showUserAnswer lands on options that already exist.
        showChoices(homeworkQuestionDetail)
        presenter.loadQuestion(homeworkId, position, homeworkQuestionDetail)
    }

    override fun showUserAnswer(homeworkAnswer: HomeworkAnswer) {
        optionsView.showHomeworkAnswer(homeworkAnswer)
    }

    /**
     * The safe cast makes this a no-op when the parent fragment does not implement
     * NextQuestionNavigator.
     */
    override fun next() {
        (parentFragment as? NextQuestionNavigator)?.next()
    }

    private fun showChoices(detail: HomeworkQuestionDetail) {
        when (detail.type) {
            QuestionSource.KB -> {
                // KB questions take options from the first stem only. With no stems or null
                // options, nothing is bound, but the click handler below is still configured.
                detail.question!!.blocks.stems.firstOrNull()?.options?.let {
                    optionsView.bindOptions(it, QuestionOptionsView.QuestionOptionsMode.DO_EXERCISE)
                }
                // The flag is true only for SINGLE_CHOICE. Each answer is submitted with this
                // question's id, and the !! throws if the view passes a null answer.
                optionsView.configureOptionClick(detail.realQuestionType == QuestionStyle.SINGLE_CHOICE) { answer ->
                    presenter.submitAnswer(homeworkId, position, detail.id, answer!!)
                }
            }
            QuestionSource.HFS -> {
                // Each entry of hfsQuestion.options becomes a key mapped to a blank KbOption, so
                // the same bindOptions call used for KB questions can render them.
                val options = KbStemOptions()
                detail.hfsQuestion!!.options.forEach {
                    options.put(it, KbOption())
                }
                optionsView.bindOptions(options, QuestionOptionsView.QuestionOptionsMode.DO_EXERCISE)
                optionsView.configureOptionClick(detail.realQuestionType == QuestionStyle.SINGLE_CHOICE) { answer ->
                    presenter.submitAnswer(homeworkId, position, detail.id, answer!!)
                }
            }
            // Teacher-made questions are converted the same way as HFS ones, but read from
            // customQuestion.
            QuestionSource.TEACHER -> {
                val options = KbStemOptions()
                detail.customQuestion!!.options.forEach {
                    options.put(it, KbOption())
                }
                optionsView.bindOptions(options, QuestionOptionsView.QuestionOptionsMode.DO_EXERCISE)
                optionsView.configureOptionClick(detail.realQuestionType == QuestionStyle.SINGLE_CHOICE) { answer ->
                    presenter.submitAnswer(homeworkId, position, detail.id, answer!!)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
