/*
 * Shows the user's doudou count and a paged list of transaction records. onActivityCreated wires
 * the list, the empty and error pages, pull-to-refresh and the explain dialog to the presenter,
 * and onResume starts loading. The presenter answers through showDoudouNumber, showNewData,
 * showEmptyView and showErrorView. In landscape, these calls also toggle headerTv and unitTv.
 * newInstance stores an optional activity class that doudouPlanNavigator later launches.
 */
package com.allalix.fudao.bussiness.account.studybean

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.ui2.dialogA02
import kotlinx.android.synthetic.main.fragment_buy_doudou.*

class BuyDoudouFragment : BaseFragment(), BuyDoudouContract.View {

    // Set in onActivityCreated to the same instance as adapter.
    override lateinit var dataListDelegate: BaseQuickAdapter<TransactionRecord, out BaseViewHolder>

    override lateinit var adapter: BaseQuickAdapter<TransactionRecord, out BaseViewHolder>

    override lateinit var recyclerView: RecyclerView

    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var errorView: View
    override lateinit var emptyView: View

    // This class never assigns presenter, so it must be set before onActivityCreated or onResume
    // use it, or access throws.
    override lateinit var presenter: BuyDoudouContract.Presenter

    init {
        // creates the presenter for this view
        BuyDoudouPresenter(this)
    }

    // Reads the class stored by newInstance; when none was given, invoking this does nothing.
    val doudouPlanNavigator: () -> Unit = {
        val targetAct = arguments?.getSerializable(TARGET_ACT_EXTRA_KEY) as Class<*>?
        targetAct?.let {
            startActivity(Intent(context, it))
        }
    }

    // Resolved from kodein when the fragment is constructed, not when its view is created.
    private val userInfoCache: UserInfoCache = kodein().instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buy_doudou, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because onCreateView has already returned the inflated layout.
        recyclerView = (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
        }
        adapter = DoudouHistoryAdapter()
        // Binding comes before setOnLoadMoreListener, which also receives the same recyclerView.
        adapter.bindToRecyclerView(recyclerView)
        // Reaching the end of the list calls presenter.refreshData().
        adapter.setOnLoadMoreListener({
            presenter.refreshData()
        }, recyclerView)
        dataListDelegate = adapter
        emptyView = EmptyErrorPage.create(requireContext()) {
            showEmpty()
        }
        errorView = EmptyErrorPage.create(requireContext()) {
            // The error page's retry repeats the same two presenter calls as pull-to-refresh.
            showError {
                presenter.fetchData(true)
                presenter.loadMoreData()
            }
        }
        refreshLayout.apply {
            refreshDelegate = RefreshWrapper(this)

            setOnRefreshListener {
                presenter.fetchData(true)
                presenter.loadMoreData()
            }
        }

        explainTv.let { view ->
            if (userInfoCache.isProfileIncomplete) {
                view.visibility = View.INVISIBLE
            } else {
                view.setClickListener {
                    // The event is recorded on every tap, before the dialog is built.
                    EventCollector.recordEvent("value_wddd_Bljgm")
                    dialogA02(view) {
                        findViewById<TextView>(R.id.contentTv).also {
                            it.setLineSpacing(0f, 1.2f)
                            it.text = getString(R.string.doudouExplain)
                        }
                        setDialogTitle("答疑豆使用说明")
                        setOkButton("我知道了")
                    }.show()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the fragment reloads the count and restarts from
        // the first page.
        presenter.fetchData(false)
        presenter.loadFirstPage()
    }

    override fun showDoudouNumber(num: Int) {
        // In portrait, the count is plain text with a unit suffix, so 5 shows as "5粒". Landscape
        // builds styled spans from a closure that holds num.
        if (requireContext().isPortrait()) {
            numberTv.text = "${num}粒"
        } else {
            numberTv.text = buildSpans(BuyDoudouFragmentShowDoudouNumberClosure(this, num))
        }
    }

    override fun showEmptyView(count: Int) {
        super.showEmptyView(count)
        // In landscape, the header and unit labels are hidden so they do not sit over an empty
        // list. unitTv uses a safe call, so a layout without it skips that step.
        if (!requireContext().isPortrait()) {
            headerTv.visibility = View.INVISIBLE
            unitTv?.visibility = View.INVISIBLE
        }
    }

    override fun showErrorView(t: Throwable) {
        super.showErrorView(t)
        if (!requireContext().isPortrait()) {
            headerTv.visibility = View.INVISIBLE
            unitTv?.visibility = View.INVISIBLE
        }
    }

    override fun showNewData(data: List<TransactionRecord>) {
        super.showNewData(data)
        // Labels reappear only for a non-empty page; an empty list leaves their visibility as it
        // was.
        if (!requireContext().isPortrait() && data.isNotEmpty()) {
            headerTv.visibility = View.VISIBLE
            unitTv?.visibility = View.VISIBLE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Recorded each time the fragment becomes visible, not only the first time.
        if (isVisibleToUser) {
            EventCollector.recordEvent("value_zhgl_Bddsl")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val TARGET_ACT_EXTRA_KEY = "EXTRA_TARGET_ACT"

        fun newInstance(targetAct: Class<*>?): BuyDoudouFragment {
            val fragment = BuyDoudouFragment()
            val args = Bundle()
            // A null targetAct leaves the bundle empty, but arguments are still set, so they are
            // never null for fragments built here.
            targetAct?.also {
                args.putSerializable(TARGET_ACT_EXTRA_KEY, it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
