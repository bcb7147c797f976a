/*
 * Shows the user's remaining doudou count and a paged list of transaction records, with a
 * BuyDoudouContract presenter supplying the data. The presenter is built in init.
 * onActivityCreated then wires the list, the empty and error pages, pull-to-refresh and the
 * explanation dialog. Every onResume asks the presenter for fresh data, and a pending payment
 * refresh flag adds one more load. Most View callbacks just forward to BaseFragment's default
 * handling.
 */
package com.allalix.fudao.bussiness.account.studybean

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.ContentSwipeRefreshLayout
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.ui2.createDialogA02

class SurplusDoudouFragment : BaseFragment(), BuyDoudouContract.View {
    /**
     * These lateinit view fields are assigned in onActivityCreated, and reading them before that
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var recyclerView: RecyclerView
    override lateinit var adapter: BaseQuickAdapter<TransactionRecord, *>
    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var emptyView: View
    override lateinit var errorView: View
    /**
     * dataListDelegate and adapter both hold the same DoudouHistoryAdapter instance.
     */
    override lateinit var dataListDelegate: BaseQuickAdapter<TransactionRecord, *>
    /**
     * The override only forwards get and set to the BaseFragment implementation.
     */
    override var emptyErrorViewDelegate: BaseQuickAdapter<*, *>
        get() = super.emptyErrorViewDelegate
        set(value) {
            super.emptyErrorViewDelegate = value
        }
    override lateinit var presenter: BuyDoudouContract.Presenter

    /**
     * Resolved from kodein when the fragment object is constructed, before any view exists.
     */
    private val userInfoCache: UserInfoCache = kodein().instance()

    companion object {
        // The callback is stored only here, so a fragment recreated by Android through the
        // no-argument constructor has showDoudouPlanScreen unset.
        fun newInstance(function: () -> Unit): SurplusDoudouFragment {
            return SurplusDoudouFragment().apply {
                this.showDoudouPlanScreen = function
            }
        }
    }

    lateinit var showDoudouPlanScreen: () -> Unit

    /**
     * Runs during construction, and the created presenter object is not stored by this class.
     */
    init {
        BuyDoudouPresenter(this)
    }

    /**
     * This and the following overrides up to showTotal call super unchanged.
     */
    override fun addData(data: List<TransactionRecord>) {
        super.addData(data)
    }

    override fun disableLoadMoreIfNotFullPage() {
        super.disableLoadMoreIfNotFullPage()
    }

    override fun enableLoadMore(enable: Boolean) {
        super.enableLoadMore(enable)
    }

    override fun enableRefresh(enable: Boolean) {
        super.enableRefresh(enable)
    }

    override fun finishRefresh() {
        super.finishRefresh()
    }

    override fun scrollToTop() {
        super.scrollToTop()
    }

    override fun showEmptyView(type: Int) {
        super.showEmptyView(type)
    }

    override fun showErrorView(t: Throwable) {
        super.showErrorView(t)
    }

    override fun showLoadMoreComplete() {
        super.showLoadMoreComplete()
    }

    override fun showLoadMoreEnd() {
        super.showLoadMoreEnd()
    }

    override fun showLoadMoreError() {
        super.showLoadMoreError()
    }

    override fun showRefresh() {
        super.showRefresh()
    }

    override fun showTotal(total: Int) {
        super.showTotal(total)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_surplus_doudou, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because onCreateView returned the inflated layout, and the cast
        // throws if recyclerView is missing.
        recyclerView = (view?.findViewById<View>(R.id.recyclerView) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
        }
        val historyAdapter = DoudouHistoryAdapter()
        adapter = historyAdapter
        historyAdapter.bindToRecyclerView(recyclerView)
        // Reaching the list end calls presenter.refreshData.
        historyAdapter.setOnLoadMoreListener({
            presenter.refreshData()
        }, recyclerView)
        dataListDelegate = historyAdapter
        // The empty page's builder only calls showEmpty.
        emptyView = EmptyErrorPage.create(requireContext()) {
            showEmpty()
        }
        errorView = EmptyErrorPage.create(requireContext()) {
            // Retry runs the same two calls as pull-to-refresh: fetchData(true) and then
            // loadMoreData.
            onRetry {
                presenter.fetchData(true)
                presenter.loadMoreData()
            }
        }
        requireView().findViewById<ContentSwipeRefreshLayout>(R.id.refreshLayout).apply {
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener {
                presenter.fetchData(true)
                presenter.loadMoreData()
            }
        }
        requireView().findViewById<TextView>(R.id.explainTv).apply {
            // INVISIBLE keeps the label's layout space, and no click listener is attached.
            if (userInfoCache.isProfileIncomplete) {
                visibility = View.INVISIBLE
            } else {
                setClickListener {
                    // The event is recorded before the dialog is built.
                    EventCollector.recordEvent("value_xfjl_Bgmtc")
                    createDialogA02(this) {
                        findViewById<TextView>(R.id.contentTv)
                                .apply {
                                    // Adds no extra spacing and sets a line height multiplier of
                                    // 1.2.
                                    setLineSpacing(0.0F, 1.2F)
                                    text = getString(R.string.doudouExplain)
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

        // Runs on every resume with false, while retry and pull-to-refresh pass true.
        presenter.fetchData(false)
        presenter.loadFirstPage()
        // The flag is consumed once. Both flags are cleared, so later resumes skip loadMoreData
        // until something sets the flag again.
        if (RefreshConfig.isPaymentNeedRefresh) {
            presenter.loadMoreData()
            RefreshConfig.isPaymentNeedRefresh = false
            RefreshConfig.isBuyPeriodFragmentNeedRefresh = false
        }
    }

    override fun showDoudouNumber(num: Int) {
        // Builds spanned text where only the number is colored r01. For example, num 12 gives the
        // label followed by a red-colored "12".
        requireView().findViewById<TextView>(R.id.numberTv).text = buildSpans {
            text("剩余豆豆：")
            foregroundColor(getColorCompat(R.color.r01)) {
                text(num.toString())
            }
        }
    }

    override fun showNewData(data: List<TransactionRecord>) {
        super.showNewData(data)
        // Only landscape with a non-empty list shows headerTv and hides unitTv. The safe call
        // skips layouts without unitTv, and nothing here restores either view in portrait.
        if (!requireContext().isPortrait() && !data.isEmpty()) {
            requireView().findViewById<TextView>(R.id.headerTv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.unitTv)?.visibility = View.GONE
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Records the event each time the fragment becomes visible to the user, such as when a
        // pager switches to it.
        if (isVisibleToUser) {
            EventCollector.recordEvent("value_xfjl_Bsydd")
        }
    }

    /**
     * Only calls super.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
