/*
 * Renders a question's options as a vertical stack of option item views and tracks which ones the
 * student has marked. bindOptions must run first, because it sets the mode and rebuilds the items,
 * and both showHomeworkAnswer and configureOptionClick read that mode. showHomeworkAnswer stores
 * the saved answer and paints the icons, and item clicks take effect only after it has run. Each
 * click toggles yellow check marks, then builds a new HomeworkAnswer from the marked items with a
 * computed result and passes it to the listener set in configureOptionClick.
 */
package com.allalix.fudao.homework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbStemOptions
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TempAnswer
import com.allalix.hfs.fudao.extensions.view.applyLinearParams
import com.allalix.hfs.fudao.extensions.view.setClickListener

class QuestionOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Set by bindOptions. Reading it earlier throws, so bindOptions must come before
     * configureOptionClick and showHomeworkAnswer.
     */
    private lateinit var mode: QuestionOptionsMode

    /**
     * Last answer given to showHomeworkAnswer. The click handlers copy its ids and right answer
     * into each new answer and compare its tempAnswer with the current marks.
     */
    private lateinit var homeworkAnswer: HomeworkAnswer

    /**
     * Click handlers return early while this is false, which also keeps them from reading
     * homeworkAnswer before it has been set.
     */
    private var answered: Boolean = false // 已作答

    /**
     * Kept in the same order as the child views, which is the order of sortedOptions.
     */
    private val optionItems = mutableListOf<QuestionOptionItemView>()

    private var answerChangedListener: ((HomeworkAnswer?) -> Unit) = {}

    init {
        orientation = VERTICAL
    }


    enum class QuestionOptionsMode {
        /**
         * 选项仅仅只用来显示结果，不能选择
         */
        SHOW_RESULT,
        /**
         * 做练习
         */
        DO_EXERCISE,
    }

    /**
     * 绑定题目
     */
    fun bindOptions(kbStemOptions: KbStemOptions, mode: QuestionOptionsMode) {
        this.mode = mode
        // Dropping the old views and items first keeps optionItems matching the children when the
        // view is bound again.
        clearOptions()
        kbStemOptions.sortedOptions.forEach {
            val optionItem = QuestionOptionItemView(context).apply {
                applyLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            addOptionItem(optionItem)
            optionItem.bindOption(it.key, it.value)
        }
    }


    /**
     * 是否可切换选项，单选还是多选
     */
    fun configureOptionClick(single: Boolean, listener: ((HomeworkAnswer?) -> Unit)? = null) {
        // A null listener keeps the previously set one rather than clearing it.
        listener?.let {
            answerChangedListener = it
        }
        setOptionClickListener(single)
    }

    /**
     * 显示作答结果
     */
    fun showHomeworkAnswer(homeworkAnswer: HomeworkAnswer) {
        answered = true
        this.homeworkAnswer = homeworkAnswer
        val rightAnswer = homeworkAnswer.rightAnswer
        when (mode) {
            QuestionOptionsMode.DO_EXERCISE -> {
                // In exercise mode the saved temporary answer decides which options show the
                // yellow check, and every other option is reset to unselected.
                val selected = homeworkAnswer.tempAnswer.map {
                    it.answer
                }
                optionItems.forEach {
                    if (selected.contains(it.key)) {
                        it.showYellowRightIcon()
                    } else {
                        it.showUnselectedIcon()
                    }
                }

            }
            else -> {
                val studentAnswer = homeworkAnswer.studentAnswer
                optionItems.forEach {
                    // An option that is in both lists gets the error icon first and the right icon
                    // second.
                    when {
                        studentAnswer.contains(it.key) -> it.showErrorIcon()
                    }
                    when {
                        rightAnswer.contains(it.key) -> it.showRightIcon()
                    }
                }
            }
        }
    }


    private fun setOptionClickListener(single: Boolean) {
        when (mode) {
            QuestionOptionsMode.DO_EXERCISE -> {
                if (single) {
                    setSingleChoiceListener()
                } else {
                    setMultipleChoiceListener()
                }
            }
            else -> {
                optionItems.forEach {
                    setOnClickListener(null)
                }
            }
        }
    }


    /**
     * 单选时的点击回调
     */
    private fun setSingleChoiceListener() {
        optionItems.forEach { optionItem ->
            optionItem.setClickListener {
                if (!this@QuestionOptionsView.answered) {
                    return@setClickListener
                }
                if (!isConsistent()) {
                    return@setClickListener
                }
                when {
                    // Clicking the already marked option unmarks it, so a single-choice question
                    // can end with nothing selected. Any other click clears all marks before
                    // marking the clicked option.
                    optionItem.yellowRight -> {
                        optionItem.showUnselectedIcon()
                    }
                    else -> {
                        optionItems.forEach {
                            it.showUnselectedIcon()
                        }
                        optionItem.showYellowRightIcon()
                    }
                }
                answerChangedListener(getNewHomeworkAnswer())
            }
        }
    }

    /**
     * 多选时的点击回调
     */
    private fun setMultipleChoiceListener() {
        optionItems.forEach { optionItem ->
            optionItem.setClickListener {
                if (!this@QuestionOptionsView.answered) {
                    return@setClickListener
                }
                if (!isConsistent()) {
                    return@setClickListener
                }
                when {
                    // Only this option is toggled, so any number of options can be marked.
                    optionItem.yellowRight -> {
                        optionItem.showUnselectedIcon()
                    }
                    else -> {
                        optionItem.showYellowRightIcon()
                    }
                }
                answerChangedListener(getNewHomeworkAnswer())
            }
        }
    }

    /**
     * Copies the saved answer but replaces the temporary answer with the current marks and the
     * result with autoJudge. homeworkAnswer itself is not updated here.
     */
    private fun getNewHomeworkAnswer() =
            HomeworkAnswer(
                    homeworkAnswer.questionId,
                    homeworkAnswer.questionStyle,
                    homeworkAnswer.rightAnswer,
                    getNewHomeworkAnswerItems(),
                    homeworkAnswer.studentAnswer,
                    autoJudge()
            )


    /**
     * Compares sorted keys. With right answer A,C, marking A and C gives RIGHT, marking A alone
     * gives HALFRIGHT because it is a subset, and marking A and B gives FAULT. No marks at all is
     * also a subset, so it yields HALFRIGHT unless the right answer is empty.
     */
    private fun autoJudge() =
            if (homeworkAnswer.rightAnswer.sortedBy {
                        it
                    } == getNewHomeworkAnswerItems().map {
                        it.answer
                    }.sortedBy {
                        it
                    }) {
                CheckQuestionResult.RIGHT
            } else {
                if (homeworkAnswer.rightAnswer.sortedBy {
                            it
                        }.containsAll(getNewHomeworkAnswerItems().map {
                            it.answer
                        }.sortedBy {
                            it
                        })) {
                    CheckQuestionResult.HALFRIGHT
                } else {
                    CheckQuestionResult.FAULT
                }

            }

    // 当前选中项与已保存的作答一致时才响应点击
    private fun isConsistent() = homeworkAnswerConsistent()


    /**
     * Both lists are sorted by answer key before comparing, so the order of marks does not matter.
     * Equality then depends on how TempAnswer compares.
     */
    private fun homeworkAnswerConsistent() = if (this.homeworkAnswer.tempAnswer.sortedBy {
                it.answer
            } == getNewHomeworkAnswerItems().sortedBy {
                it.answer
            }) {
        true
    } else {
        false
    }


    /**
     * Builds one TempAnswer per marked option, in option order.
     */
    private fun getNewHomeworkAnswerItems() =
            optionItems.filter {
                it.yellowRight
            }.map {
                TempAnswer(it.key)
            }

    private fun clearOptions() {
        this.removeAllViews()
        optionItems.clear()
    }

    /**
     * Adds the view to the layout and to the list together, so both stay in the same order.
     */
    private fun addOptionItem(view: QuestionOptionItemView) {
        addView(view)
        optionItems.add(view)
    }
}
