/*
 * Shows the user's orders in a scrolling list that the presenter fills through first load,
 * pull-to-refresh and load-more. The host activity receives a detail page when an order is tapped.
 * onAttach keeps the host callback, and onActivityCreated binds the list, adapter and refresh
 * layout before it asks the presenter for data. The empty and error pages are built lazily on
 * first use.
 */
package com.allalix.fudao.bussiness.list

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.bussiness.OrderPageCallback
import com.allalix.fudao.bussiness.detail.OrderDetailFragment
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.page.YxPage1A
import com.allalix.page.YxPage2A
import kotlinx.android.synthetic.main.fragment_order_list.*

class OrderListFragment : BaseFragment(), OrderListContract.View {
    override lateinit var recyclerView: RecyclerView
    override lateinit var dataListDelegate: BaseQuickAdapter<Order, *>
    override lateinit var refreshDelegate: RefreshDelegate

    // Built on the first read of emptyView, because requireContext() throws before the fragment is
    // attached.
    private val emptyViewLazy = lazy {
        YxPage1A(requireContext()).apply {
            textView.text = "暂无订单"
        }
    }
    // The error page's retry button runs the same presenter.loadData() as pull-to-refresh.
    private val errorViewLazy = lazy {
        YxPage2A(requireContext()).apply {
            setOnRefreshClickListener2 { presenter.loadData() }
        }
    }

    private var pageCallback: OrderPageCallback? = null

    override val emptyView: android.view.View
        get() {
            return emptyViewLazy.value
        }
    override val errorView: android.view.View
        get() {
            return errorViewLazy.value
        }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // If the host does not implement OrderPageCallback, this is null and taps on orders do
        // nothing.
        pageCallback = context as? OrderPageCallback
    }

    override var presenter: OrderListContract.Presenter = OrderListPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, contiper: ViewGroup?, b: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_order_list, contiper, false)
    }

    override fun onActivityCreated(b: Bundle?) {
        super.onActivityCreated(b)

        // These lateinit fields throw if they are read before this method assigns them.
        recyclerView = listRecycler
        // The adapter's four click values go unchanged into OrderDetailFragment.newInstance.
        dataListDelegate = OrderListAdapter { id, periodInfo, index, toWay ->
            pageCallback?.addFragment(OrderDetailFragment.newInstance(id, periodInfo, index, toWay))
        }.apply {
            setOnLoadMoreListener({
                presenter.loadMore()
            }, recyclerView)
        }.also {
            recyclerView.adapter = it
        }

        refreshLayout.run {
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener {
                presenter.loadData()
            }
        }

        // Runs last, so the list, adapter and refresh delegate are all assigned before loading
        // starts.
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
