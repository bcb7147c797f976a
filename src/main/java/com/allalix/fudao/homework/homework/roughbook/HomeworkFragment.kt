/*
 * Shows one homework in a ViewPager, either one page per question or a single PDF/photo page, and
 * lets the student submit it through an answer sheet dialog. onActivityCreated builds the
 * presenter, the empty and error pages and the adapter, ties the footer to the pager, and then
 * calls loadQuestions. loadQuestions picks a presenter call based on
 * HomeworkStyleHolder.afterClassTask. The presenter answers through showQuestions or
 * showPDFQuestion, which fill the adapter, and through navigateToResult once answers are
 * submitted. homeworkId must be set before the activity is created, and onCommitFinish must be set
 * before the answer sheet opens or a commit finishes.
 */
package com.allalix.fudao.homework.homework.roughbook

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.base.uiSubscribeBy
import com.allalix.fudao.homework.HomeworkRefreshConfig
import com.allalix.fudao.homework.HomeworkTaskResultHolder
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.answersheet.AnswerSheetFragment
import com.allalix.fudao.homework.homework.question.choice.HomeworkChoiceQuestionFragment
import com.allalix.fudao.homework.homework.question.photo.HomeworkBaseQuestionFragment
import com.allalix.fudao.homework.homework.question.photo.HomeworkPhotoQuestionFragment
import com.allalix.fudao.homework.homework.question.photo.NextQuestionNavigator
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionSource
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.hfs.fudao.datasource.repositories.impl.HomeworkRepository
import com.allalix.hfs.fudao.extensions.fragment.removeFragments
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import kotlinx.android.synthetic.main.fragment_homework_or_review.*

class HomeworkFragment : BaseFragment(), NextQuestionNavigator, HomeworkContract.View {

    override lateinit var presenter: HomeworkContract.Presenter
    override lateinit var emptyView: View
    override lateinit var errorView: View
    override lateinit var emptyErrorViewDelegate: ConstraintLayout
    // The adapter's getItem and getCount both switch on this, so it must agree with whichever show
    // method delivers the data: QUESTION pages come from questionDetails and FILE pages from
    // pdfDetail.
    override var homeworkCate: HomeworkCategory = HomeworkCategory.QUESTION

    override var intro: String = ""

    // Holds the pager's current page. onPageSelected updates it on swipes, and showQuestions sets
    // it to the first unanswered question.
    private var targetIndex = 0

    // Passed to the answer sheet and called last in navigateToResult. Both read this lateinit, so
    // it must be assigned before either runs.
    lateinit var onCommitFinish: () -> Unit

    companion object {
        fun newInstance(): HomeworkFragment {
            return HomeworkFragment()
        }
    }

    // Sent with every presenter call and every child question fragment. It is read in
    // onActivityCreated, so the caller sets it before attaching the fragment.
    var homeworkId: String = ""

    private lateinit var pagerAdapter: ExercisePagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_homework_or_review, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventCollector.recordEvent("kf_wdzy_Pzyzd")
        // On restore, question fragments rebuilt by the child manager would still be attached
        // under their pager tags. Removing them lets the new adapter create pages from freshly
        // loaded data.
        if (savedInstanceState != null) {
            removeQuestionFragments()
        }
        presenter = HomeworkPresenter(this@HomeworkFragment)
        emptyErrorViewDelegate = constraintLayout
        emptyView = EmptyErrorPage.create(requireContext(), HomeworkFragmentOnActivityCreatedClosure)
        errorView = EmptyErrorPage.create(requireContext(), HomeworkFragmentOnActivityCreatedClosure2(this))
        pagerAdapter = ExercisePagerAdapter()
        viewPager.adapter = pagerAdapter
        // Only page selection matters here; it keeps targetIndex in line with swipes and direct
        // jumps.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                targetIndex = position
            }

        })
        pagerFooter.setQuestionIndexVisiable(false)
        // The footer's final button is labelled "提交" (submit), but it only opens the answer sheet;
        // submission happens from there.
        pagerFooter.setNextHint("提交") {
            showAnswerSheet()
        }
        // Bound after the adapter is attached, so the footer sees the pager with its adapter
        // already in place.
        pagerFooter.bindToViewPager(viewPager)
        loadQuestions()
    }

    // HOMEWORK loads the PDF question and STAGE calls submitAnswers. Any other task value makes no
    // call, so the pager stays empty.
    internal fun loadQuestions() {
        when(HomeworkStyleHolder.afterClassTask){
            AfterClassTask.HOMEWORK -> {
                presenter.loadPdfQuestion(homeworkId)
            }
            AfterClassTask.STAGE -> {
                presenter.submitAnswers(homeworkId)
            }
            else -> {}
        }

    }


    // Replaces all pages, then jumps without animation to the first unanswered question. The
    // footer is reset explicitly when that index is 0.
    override fun showQuestions(homeworkQuestionDetails: List<HomeworkQuestionDetail>, answers: List<HomeworkAnswer>) {
        pagerAdapter.setQuestionDetails(homeworkQuestionDetails)
        targetIndex = findCurrentIndex(homeworkQuestionDetails, homeworkQuestionDetails.size, answers)
        viewPager.setCurrentItem(targetIndex, false)
        if (targetIndex == 0) {
            pagerFooter.goToFirstPage()
        }
    }

    // In FILE mode the footer shows only a submit button, which hands the adapter's pdfDetail to
    // the presenter. The !! relies on the assignment below having run first.
    override fun showPDFQuestion(homeworkPdfDetail: HomeworkPdfDetail) {
        pagerFooter.showSubmitOnly {
            presenter.showPdfQuestion(homeworkId, pagerAdapter.pdfDetail!!)
        }

        // Answer-count events from the repository update the footer's count on the UI thread, and
        // the subscription ends with this fragment's lifecycle.
        RxBus.add(HomeworkRepository.HomeworkPDFAnswerCount::class.java)
                .uiSubscribeBy {
                    pagerFooter.mPdfAnswerCount = it.answerCount
                }.bindLifecycle(this)

        // Setting pdfDetail moves getCount from 0 to 1, and notifyDataSetChanged makes the pager
        // create the photo page.
        pagerAdapter.pdfDetail = homeworkPdfDetail
        pagerAdapter.notifyDataSetChanged()
    }


    // Picks the first answer whose tempAnswer is null or empty. If every answer is filled in, it
    // returns the last index, size - 1. If that answer's questionId matches no question, it
    // returns 0. Example: answers q1="A", q2="", q3=null over questions [q1,q2,q3] return 1.
    private fun findCurrentIndex(list: List<HomeworkQuestionDetail>, size: Int, answers: List<HomeworkAnswer>): Int {
        val answer = answers.firstOrNull { it.tempAnswer.isNullOrEmpty() } ?: return size - 1
        val index = list.firstOrNull { answer.questionId == it.id } ?: return 0

        return list.indexOf(index)
    }

    // A child question's next request goes through the footer's own next click, so paging and
    // footer state change together.
    override fun next() {
        pagerFooter.clickNext()
    }

    // Called when an answer sheet item is clicked. It logs the event and jumps straight to that
    // page without animation.
    fun moveToPage(index: Int) {
        EventCollector.recordEvent("kf_wdzy_dtk_Bth")
        viewPager.setCurrentItem(index, false)
    }


    // Once the view is gone, the presenter is asked to load homework again.
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.loadHomework()
    }

    // An inner class, so it reads the fragment's homeworkCate and homeworkId. It uses
    // childFragmentManager, so the pages are nested in this fragment.
    private inner class ExercisePagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        var pdfDetail: HomeworkPdfDetail? = null
        private val questionDetails = mutableListOf<HomeworkQuestionDetail>()
        /**
         * FILE mode always shows one photo fragment, falling back to an empty HomeworkPdfDetail if
         * pdfDetail is null.
         */
        override fun getItem(position: Int) = when (homeworkCate) {
            HomeworkCategory.QUESTION -> createQuestionFragment(position)
            HomeworkCategory.FILE -> HomeworkPhotoQuestionFragment.newInstance(homeworkId, pdfDetail
                    ?: HomeworkPdfDetail())
        }

        /**
         * Every source branch maps the question style the same way: single and multiple choice
         * open a choice fragment, and subjective opens a photo fragment. Each gets the position
         * and the total question count.
         */
        private fun createQuestionFragment(position: Int): Fragment {
            return when (questionDetails[position].type) {
                QuestionSource.KB -> {
                    when (questionDetails[position].realQuestionType) {
                        QuestionStyle.SINGLE_CHOICE -> {
                            HomeworkChoiceQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                        }
                        QuestionStyle.MULTI_CHOICE -> {
                            HomeworkChoiceQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                        }
                        QuestionStyle.SUBJECTIVE -> {//拍照
                            HomeworkPhotoQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                        }
                    }
                }
                QuestionSource.TEACHER -> {
                    when (questionDetails[position].realQuestionType) {
                        QuestionStyle.SINGLE_CHOICE -> {
                            HomeworkChoiceQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                        }
                        QuestionStyle.MULTI_CHOICE -> {
                            HomeworkChoiceQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                        }
                        QuestionStyle.SUBJECTIVE -> {
                            HomeworkPhotoQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                        }
                    }
                }
                else ->  when (questionDetails[position].realQuestionType) {
                    QuestionStyle.SINGLE_CHOICE -> {
                        HomeworkChoiceQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                    }
                    QuestionStyle.MULTI_CHOICE -> {
                        HomeworkChoiceQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                    }
                    QuestionStyle.SUBJECTIVE -> {//拍照
                        HomeworkPhotoQuestionFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position])
                    }
                }
            }
        }

        /**
         * QUESTION counts the loaded questions. FILE shows one page once pdfDetail is set, and
         * none before that.
         */
        override fun getCount() = when (homeworkCate) {
            HomeworkCategory.QUESTION -> questionDetails.size
            HomeworkCategory.FILE -> if (pdfDetail == null) 0 else 1
        }

        /**
         * Copies the caller's list into the adapter's own list, then refreshes the pager.
         */
        fun setQuestionDetails(questionSliceDetail: List<HomeworkQuestionDetail>) {
            questionDetails.clear()
            questionDetails.addAll(questionSliceDetail)
            notifyDataSetChanged()
        }

        /**
         * Returns the adapter's live list. showAnswerSheet reads it only to check whether any
         * questions exist.
         */
        fun getQuestionDetails(): List<HomeworkQuestionDetail> {
            return questionDetails
        }

        /**
         * Reporting every page as gone makes the pager re-instantiate all pages on each
         * notifyDataSetChanged, so new data or a new pdfDetail replaces what is shown.
         */
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    }

    // Opens the answer sheet only when questions are loaded. In FILE mode the question list stays
    // empty, so this shows the "no questions" toast instead.
    fun showAnswerSheet() {
        if (pagerAdapter.getQuestionDetails().size > 0) {
            val answerSheetFragment: AnswerSheetFragment = AnswerSheetFragment.newInstance(homeworkId, onCommitFinish)
            answerSheetFragment.onItemClick = {
                moveToPage(it)
            }
            // Shown on the activity's fragment manager rather than the child manager, so the
            // dialog is not tied to the pager's pages.
            answerSheetFragment.show(requireActivity().supportFragmentManager, "AnswerSheetFragment")
        } else {
            toast("暂无作业题目，无法打开答题卡")
        }
    }

    // Stores the task results, marks the homework list for refresh and sets the second flag, and
    // only then calls onCommitFinish. Whatever the callback does next sees the updated shared
    // state.
    override fun navigateToResult(tasks: List<TaskResult>) {
        HomeworkTaskResultHolder.addTaskResults(tasks)
        HomeworkRefreshConfig.setHomeworkListNeedRefresh(true)
        HomeworkStyleHolder.setSecondFlag(true)
        onCommitFinish.invoke()
    }

    /**
     * 移除状态恢复时重建的题目子Fragment
     */
    private fun removeQuestionFragments() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is HomeworkBaseQuestionFragment) {
                childFragmentManager.removeFragments(fragment)
            }
        }
    }

}
