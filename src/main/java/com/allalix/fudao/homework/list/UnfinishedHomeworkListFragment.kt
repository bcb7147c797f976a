/*
 * Shows the unfinished-homework list as a swipe-refreshable, load-more RecyclerView driven by
 * HomeworkListContract. onViewCreated builds the empty and error pages, creates the presenter,
 * wires the adapter, refresh layout and load-more callbacks to it, then starts the first refresh.
 * Item actions go through presenter.search, which raises the shared HomeworkRefreshConfig flag
 * that onResume checks to reload once.
 */
package com.allalix.fudao.homework.list

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.homework.HomeworkRefreshConfig
import com.allalix.fudao.homework.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkStatus
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import kotlinx.android.synthetic.main.fragment_homework_list.*

/**
 * 未完成作业Fragment
 */
class UnfinishedHomeworkListFragment : BaseFragment(), HomeworkListContract.View {
    override lateinit var errorView: View
    override lateinit var dataListDelegate: BaseQuickAdapter<HomeworkItem, *>
    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var emptyView: View
    override lateinit var recyclerView: RecyclerView
    override lateinit var adapter: BaseQuickAdapter<HomeworkItem, *>
    var homeworkStatus: HomeworkStatus = HomeworkStatus.UNFINISHED
    override lateinit var presenter: HomeworkListContract.Presenter
    // Must be set by the host before the view is created
    lateinit var onItemClick: (HomeworkItem) -> Unit
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homework_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's view is set once onCreateView has returned, so the lookup runs on the
        // inflated layout.
        recyclerView = this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView

        emptyView = EmptyErrorPage.create(requireContext()) {
            showEmpty(R.drawable.icon_blank_notask, "暂无作业~")
        }
        errorView = EmptyErrorPage.create(requireContext()) {
            onRetry {
                presenter.refresh()
            }
        }
        // The presenter's init also assigns itself to this presenter field, so both assignments
        // hold the same instance.
        presenter = UnfinishedHomeworkListPresenter(this)
        // onItemClick is read here, so a host that has not set it gets an
        // UninitializedPropertyAccessException.
        val listAdapter = HomeworkListAdapter(onItemClick) {
            presenter.search(it.id)
        }
        listAdapter.setOnLoadMoreListener({ presenter.loadMore() }, this.recyclerView)
        dataListDelegate = listAdapter
        // Both contract properties refer to one adapter object.
        adapter = dataListDelegate
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = dataListDelegate

        refreshLayout.apply {
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener {
                presenter.refresh()
            }
        }

        // Initial load; later loads come from swipe refresh, retry, load-more or onResume.
        presenter.refresh()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after refresh, so each raised flag triggers one reload.
        if (HomeworkRefreshConfig.isHomeworkListNeedRefresh()) {
            presenter.refresh()
            HomeworkRefreshConfig.setHomeworkListNeedRefresh(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
