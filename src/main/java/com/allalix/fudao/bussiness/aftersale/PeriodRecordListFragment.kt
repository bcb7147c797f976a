/*
 * Shows a paged, pull-to-refresh list of after-sale records whose loading is driven by an
 * AfterSalePresenter that this fragment creates once its activity exists. The presenter reaches
 * the screen through the overridden view members: adapter and dataListDelegate hold the same
 * AfterSaleAdapter, refreshDelegate wraps the refresh layout, and errorView and emptyView are
 * built lazily on first use. A child click on an item opens its detail as an activity in portrait,
 * or in landscape as a child fragment of the grandparent fragment. The presenter is assigned
 * before any listener that calls it can fire, and loading starts last.
 */
package com.allalix.fudao.bussiness.aftersale

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.fragment.addChildFragmentWithAnimation
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.page.YxPage1A
import com.allalix.page.YxPage2A
import kotlinx.android.synthetic.main.fragment_lesson_period_list.*
import org.jetbrains.anko.startActivity

class PeriodRecordListFragment : BaseFragment(), AfterSaleContract.View {

    override lateinit var presenter: AfterSaleContract.Presenter
    override lateinit var recyclerView: RecyclerView
    override lateinit var adapter: BaseQuickAdapter<AfterSaleEntity, *>
    /**
     * Built only on first access, so requireContext() and presenter are ready by then; its refresh
     * button reloads through presenter.loadData().
     */
    override val errorView: View
            by lazy {
                YxPage2A(requireContext()).apply {
                    setOnRefreshClickListener2 {
                        presenter.loadData()
                    }
                }
            }
    override val emptyView: View by lazy {
        YxPage1A(requireContext()).apply {
            textView.text = "暂无售后记录"
        }
    }
    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var dataListDelegate: BaseQuickAdapter<AfterSaleEntity, *>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lesson_period_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come first, because the load-more, refresh and retry listeners all call into
        // presenter.
        presenter = AfterSalePresenter(kodein.instance<OrderDataSource>(), this)
        // recyclerView
        dataListDelegate = AfterSaleAdapter()
        // view is set once onCreateView has returned; a null view or a missing id makes this cast
        // throw.
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        adapter = dataListDelegate
        with(adapter) {
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener({ presenter.loadMore() }, recyclerView)
            setOnItemChildClickListener { adapter, _, position ->
                val entity = adapter.data[position]
                // The listener's adapter parameter has no element type, so this check guards the
                // item before its orderId is read.
                if (entity is AfterSaleEntity) {
                    if (requireContext().isPortrait()) {
                        requireActivity().startActivity<AfterSaleDetailActivity>("order_id" to entity.orderId)
                    } else {
                        // Does nothing unless this fragment sits two levels deep; the detail goes
                        // into that grandparent fragment.
                        parentFragment?.parentFragment?.let { parentFragment ->
                            val fragment = AfterSaleDetailFragment().apply {
                                arguments = Bundle().apply {
                                    putString("detail_order_id", entity.orderId)
                                }
                            }
                            // The container id comes from this fragment's arguments and falls back
                            // to 0 when absent.
                            parentFragment.addChildFragmentWithAnimation(fragment,
                                    id = arguments?.getInt("EXTRA_CONTAINER_ID", 0) ?: 0,
                                    tag = "AfterSaleDetailFragment")
                        }
                    }
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // refresh
        refreshLayout.run {
            // Lets the presenter start and stop the refresh indicator without touching the layout
            // directly.
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener {
                presenter.loadData()
            }
        }
        // start
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
