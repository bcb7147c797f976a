/*
 * Shows the analysis pages for one homework in a ViewPager, with a title bar and an explanation
 * dialog. onViewCreated creates the presenter and asks it to load by homeworkId. The presenter
 * answers through showHomeworkAnalyse, showHomeworkPDFAnalyse and setHomeworkExplain. The inner
 * adapter turns that data into child fragments: one page per question, or a single PDF page.
 * Callers set targetIndex, homeworkId, title and isExpired before the view is created, because
 * onViewCreated and the adapter read them.
 */
package com.allalix.fudao.homework.analyse

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.widget.CoverDialog
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionSource
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_homework_analyse.*

class HomeworkAnalyseFragment : BaseFragment(), HomeworkAnalyseContract.View {

    companion object {

        fun newInstance() = HomeworkAnalyseFragment()
    }

    override lateinit var presenter: HomeworkAnalyseContract.Presenter
    private lateinit var adapter: AnalysePagerAdapter

    // Page to open once questions arrive, kept in step with the selected page; for example, 3 with
    // five questions opens the fourth page.
    var targetIndex = 0
    var homeworkId = ""
    var title = ""
    var isExpired = false
    // Part of the view contract, so it can be assigned through HomeworkAnalyseContract.View;
    // getItem and getCount branch on it.
    override var homeworkCategory = HomeworkCategory.QUESTION

    // Null until onViewCreated builds it, so the safe calls on it do nothing before then.
    private var explainDialog: CoverDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homework_analyse, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HomeworkAnalysePresenter(this)
        afdTitleBar.apply {
            titleView.text = title
            answerImage.visibility = View.GONE
            // The dialog is tied to the title bar's explainImg and inflates
            // dialog_homework_explain.
            explainDialog = CoverDialog(requireContext(), explainImg, R.layout.dialog_homework_explain, HomeworkAnalyseFragmentOnViewCreatedClosure1x1)
            explainImg.setClickListener {
                explainDialog?.show()
            }
        }
        adapter = AnalysePagerAdapter()
        // The adapter starts with a count of 0 and gets pages only when the presenter delivers
        // data.
        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Remembers the current page, so a later showHomeworkAnalyse call keeps the
                // student on it.
                targetIndex = position
            }

        })
        presenter.loadHomeworkAnalyse(homeworkId)
    }

    override fun showHomeworkAnalyse(list: List<HomeworkQuestionDetail>) {
        //刚进来时，可能之前就做了几道题
        adapter.setQuestionDetails(list)
        // Passing false jumps straight to the page without a scroll animation, after the adapter
        // already holds the new list.
        viewPager.setCurrentItem(targetIndex, false)
    }

    override fun showHomeworkPDFAnalyse(homeworkPdfDetail: HomeworkPdfDetail) {
        adapter.setPdfDetail(homeworkPdfDetail)
        // setPdfDetail does not notify on its own, unlike setQuestionDetails; this call moves the
        // FILE count from 0 to 1.
        adapter.notifyDataSetChanged()
    }

    override fun setHomeworkExplain(msg: String) {
        // With an empty message nothing changes: the icon is not touched and the dialog is not
        // shown.
        if (msg.isNotEmpty()) {
            afdTitleBar.explainImg.visibility = View.VISIBLE
            explainDialog?.apply {
                // Writes the text into contentTv inside the dialog's layout, then opens the dialog
                // right away.
                layer.targetView.findViewById<TextView>(R.id.contentTv).text = msg
                show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // As an inner class, it reads the fragment's homeworkCategory, homeworkId and isExpired at the
    // moment each page is built. FragmentPagerAdapter reuses a page fragment that already exists,
    // so those values are fixed when the page is first created.
    private inner class AnalysePagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        private val questionDetails: MutableList<HomeworkQuestionDetail> = mutableListOf<HomeworkQuestionDetail>()
        private var pdfDetail: HomeworkPdfDetail? = null


        /**
         * Returns the backing mutable list itself, typed as read-only.
         */
        fun getQuestionDetails(): List<HomeworkQuestionDetail> {
            return questionDetails
        }


        fun setPdfDetail(pdfDetail: HomeworkPdfDetail?) {
            this.pdfDetail = pdfDetail
        }


        fun getPdfDetail(): HomeworkPdfDetail? {
            return pdfDetail
        }

        override fun getItem(position: Int): Fragment {
            return when (homeworkCategory) {
                HomeworkCategory.QUESTION -> createQuestionFragment(position)
                // A null detail falls back to an empty HomeworkPdfDetail, although getCount
                // reports 0 pages while pdfDetail is null.
                HomeworkCategory.FILE -> HomeworkPDFAnalysisFragment.newInstance(homeworkId, pdfDetail
                        ?: HomeworkPdfDetail()).apply {
                    isExpired = this@HomeworkAnalyseFragment.isExpired
                }
            }
        }

        private fun createQuestionFragment(position: Int): Fragment {
            // Picks the page type from the question source, then from its style. For HFS, KB and
            // TEACHER, single and multi choice get the choice page and subjective gets the photo
            // page. Every other source gets the photo page. For example, a single-choice question
            // at position 2 of 10 gets a choice page built with 2 and 10.
            return when (questionDetails[position].type) {
                QuestionSource.HFS -> {
                    when (questionDetails[position].realQuestionType) {
                        QuestionStyle.SINGLE_CHOICE, QuestionStyle.MULTI_CHOICE -> HomeworkChoiceAnalysisFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position]).apply {
                            isExpired = this@HomeworkAnalyseFragment.isExpired
                        }
                        QuestionStyle.SUBJECTIVE -> HomeworkPhotoAnalysisFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position]).apply {
                            isExpired = this@HomeworkAnalyseFragment.isExpired
                        }
                    }
                }
                QuestionSource.KB -> {
                    when (questionDetails[position].realQuestionType) {
                        QuestionStyle.SINGLE_CHOICE, QuestionStyle.MULTI_CHOICE -> HomeworkChoiceAnalysisFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position]).apply {
                            isExpired = this@HomeworkAnalyseFragment.isExpired
                        }
                        QuestionStyle.SUBJECTIVE -> HomeworkPhotoAnalysisFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position]).apply {
                            isExpired = this@HomeworkAnalyseFragment.isExpired
                        }
                    }
                }
                QuestionSource.TEACHER -> {
                    when (questionDetails[position].realQuestionType) {
                        QuestionStyle.SINGLE_CHOICE, QuestionStyle.MULTI_CHOICE -> HomeworkChoiceAnalysisFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position]).apply {
                            isExpired = this@HomeworkAnalyseFragment.isExpired
                        }
                        QuestionStyle.SUBJECTIVE -> HomeworkPhotoAnalysisFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position]).apply {
                            isExpired = this@HomeworkAnalyseFragment.isExpired
                        }
                    }
                }
                else -> HomeworkPhotoAnalysisFragment.newInstance(homeworkId, position, questionDetails.size, questionDetails[position]).apply {
                    isExpired = this@HomeworkAnalyseFragment.isExpired
                }
            }
        }

        override fun getCount(): Int {
            return when (homeworkCategory) {
                HomeworkCategory.QUESTION -> questionDetails.size
                // A FILE homework has at most one page, and only once its detail is set.
                HomeworkCategory.FILE -> if (pdfDetail == null) 0 else 1
            }
        }

        fun setQuestionDetails(homeworkQuestionDetails: List<HomeworkQuestionDetail>) {
            // Clearing and then adding replaces the whole list, so a second load never appends
            // duplicates; notifying then makes the ViewPager count again.
            questionDetails.clear()
            questionDetails.addAll(homeworkQuestionDetails)
            notifyDataSetChanged()
        }
    }
}
