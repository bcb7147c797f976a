/*
 * Shows one subject's stage evaluations in a swipe-refreshable list. newInstance stores the
 * subject text in the arguments, and subject parses it lazily once the presenter, built in
 * onActivityCreated, queries its pagination. That method wires the list to an adapter and to the
 * activity's shared view pool, wraps the refresh layout, and builds the empty and error pages
 * before the first refresh.
 */
package com.allalix.fudao.homework.evaluation

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.homework.R
import com.allalix.fudao.homework.activity.EvaluationActivity
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluation
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.ContentSwipeRefreshLayout
import com.allalix.page.YxPage1A
import com.allalix.page.YxPage2A

class EvaluationFragment : BaseFragment(), EvaluationContract.View {
    override lateinit var presenter: EvaluationContract.Presenter
    override lateinit var emptyView: View
    override lateinit var errorView: View
    override lateinit var recyclerView: RecyclerView
    override lateinit var dataListDelegate: BaseQuickAdapter<StageEvaluation, *>
    override lateinit var refreshDelegate: RefreshDelegate

    /**
     * With no arguments or no stored text, an empty string is handed to parseSubjectText.
     */
    override val subject: SubjectEnum by lazy {
        SubjectEnum.parseSubjectText(arguments?.getString(SUBJECT_TEXT_KEY, "") ?: "")
    }

    // Shared pool provided by the hosting activity
    private val pool by lazy {
        (requireActivity() as EvaluationActivity).recyclerPool
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_evaluation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created first because its constructor reads subject and queries the pagination, so the
        // argument bundle must already be set.
        presenter = EvaluationPresenter(this)
        recyclerView = requireView().findViewById(R.id.evaluationRecycler)
        // Set before the adapter binds, so item views can be reused across the fragments that
        // share this activity's pool.
        recyclerView.setRecycledViewPool(pool)
        // bindToRecyclerView attaches the adapter to the same RecyclerView that was looked up just
        // above.
        dataListDelegate = EvaluationAdapter().apply {
            bindToRecyclerView(requireView().findViewById(R.id.evaluationRecycler))
        }
        val refreshLayout = requireView().findViewById<ContentSwipeRefreshLayout>(R.id.evaluationRefresh)
        refreshDelegate = RefreshWrapper(refreshLayout)
        // Pull-to-refresh reloads; that also clears HomeworkStyleHolder.firstFlag.
        refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
        // Placeholder page with fixed text and image, kept as emptyView.
        emptyView = YxPage1A(requireContext()).apply {
            textView.text = "暂无阶段测评，老师推送测评后方可查看~"
            imageView.setImageResource(R.drawable.review_img_jl)
        }
        errorView = YxPage2A(requireContext()).apply {
            // The retry button goes through presenter.refresh, so it also clears the shared
            // first-load flag.
            btnView.setClickListener {
                presenter.refresh()
            }
        }
        // Runs last, so every lateinit property above is assigned before the first load.
        presenter.refresh()
    }

    companion object {

        private const val SUBJECT_TEXT_KEY = "KEY_EVALUATION_SUBJECT_TEXT"

        /**
         * Fragment arguments survive recreation, so the subject is restored from the bundle rather
         * than held in a field.
         */
        fun newInstance(subjectText: String): EvaluationFragment {
            return EvaluationFragment().apply {
                arguments = Bundle().apply {
                    putString(SUBJECT_TEXT_KEY, subjectText)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume only while the shared flag is set. The first reload from any
        // presenter clears it, so after one reload later resumes skip this.
        if (HomeworkStyleHolder.firstFlag) {
            presenter.refresh()
        }
    }
}
