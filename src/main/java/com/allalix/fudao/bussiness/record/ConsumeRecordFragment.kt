/*
 * Shows a paged list of consumption records for one order, under a header that carries the record
 * name and remaining period taken from the fragment arguments. onActivityCreated builds a
 * ConsumeRecordPresenter from the order id and an OrderDataSource from kodein, then sets up the
 * RecyclerView, adapter and refresh layout and asks the presenter to refresh. Pull-to-refresh and
 * the error page's retry call presenter.loadData. Scrolling to the list end calls
 * presenter.loadMore. Loaded records come back through showNewData.
 */
package com.allalix.fudao.bussiness.record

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
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.page.YxPage1
import com.allalix.page.YxPage2A
import kotlinx.android.synthetic.main.fragment_consume_record_list.*

class ConsumeRecordFragment : BaseFragment(), ConsumeRecordContract.View {

    // Argument keys: the order id used to query the records, plus two strings that the header
    // shows as given.
    companion object {
        const val CONSUME_RECORD_ID = "consume_record_id"
        const val CONSUME_RECORD_NAME = "consume_record_name"
        const val CONSUME_RECORD_REMAIN_PERIOD = "consume_record_remain_period"
    }

    // initViews assigns the same adapter instance here as to adapter, so list updates and header
    // changes act on one object.
    override lateinit var dataListDelegate: BaseQuickAdapter<OrderConsume, *>

    override fun showNewData(data: List<OrderConsume>) {
        super.showNewData(data)
        if (data.isEmpty()) {
            // Keeps the header visible next to the empty view when no records come back.
            dataListDelegate.setHeaderAndEmpty(true)
        }
        // Each call inflates a new header. recyclerView is passed only for layout params, and
        // setHeaderView then attaches the header to the adapter.
        val headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.header_consume_record, recyclerView, false)
        // If the arguments are missing, the text is null and the TextView shows nothing.
        headerView.findViewById<TextView>(R.id.recordNameTv).text = arguments?.getString(CONSUME_RECORD_NAME)
        headerView.findViewById<TextView>(R.id.remainPeriodTv).text = arguments?.getString(CONSUME_RECORD_REMAIN_PERIOD)
        dataListDelegate.setHeaderView(headerView)
    }

    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var adapter: BaseQuickAdapter<OrderConsume, *>

    override lateinit var recyclerView: RecyclerView

    override lateinit var presenter: ConsumeRecordContract.Presenter
    // Built only on first access. Its retry goes through presenter.loadData, which the presenter
    // maps to refresh.
    override val errorView: View by lazy {
        YxPage2A(requireContext())
                .also {
                    it.setOnRefreshClickListener2 { presenter.loadData() }
                }
    }
    override val emptyView: View by lazy {
        YxPage1(requireContext())
                .also {
                    it.imageView.setImageResource(R.drawable.review_img_jl)
                    it.textView.text = "暂无消耗记录"
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_consume_record_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing id argument falls back to an empty string instead of failing.
        val orderId = arguments?.getString(CONSUME_RECORD_ID) ?: ""
        val dataSource: OrderDataSource = kodein().instance()
        // The presenter's init block also assigns itself to this view's presenter, so both
        // assignments set the same object.
        presenter = ConsumeRecordPresenter(orderId, dataSource, this)
        initViews()
    }

    private fun initViews() {
        // Relies on the view from onCreateView; if view is null, the non-null cast throws.
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ConsumeRecordAdapter()
        adapter.setHeaderAndEmpty(true)
        adapter.bindToRecyclerView(recyclerView)
        // BaseQuickAdapter fires this listener when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.loadMore()
        }, recyclerView)
        dataListDelegate = adapter
        refreshLayout.apply {
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener {
                presenter.loadData()
            }
        }
        // Runs last, after the adapter, dataListDelegate and refreshDelegate are all assigned,
        // because the presenter works through the view.
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
