/*
 * Shows a paged list of homework items in a RecyclerView and hands all loading to a presenter.
 * onViewCreated builds the empty and error pages and creates the presenter, which registers itself
 * back on this view. It then builds the adapter with click and search callbacks, hooks load-more
 * and pull-to-refresh to the presenter, and starts the first refresh. onResume refreshes again
 * only while a shared flag in HomeworkRefreshConfig is set.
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
 * @property refreshDelegate RefreshDelegate
 */
class HomeworkListFragment : BaseFragment(), HomeworkListContract.View {
    override lateinit var dataListDelegate: BaseQuickAdapter<HomeworkItem, *>
    override lateinit var adapter: BaseQuickAdapter<HomeworkItem, *>
    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var errorView: View
    override lateinit var emptyView: View
    override lateinit var recyclerView: RecyclerView
    override lateinit var presenter: HomeworkListContract.Presenter
    // The host must assign this before onViewCreated runs, because the adapter reads it there;
    // reading an unset lateinit throws UninitializedPropertyAccessException.
    lateinit var onItemClick: (HomeworkItem) -> Unit
    var homeworkStatus = HomeworkStatus.UNFINISHED


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homework_list, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Found first because the load-more listener and the adapter wiring below both use it.
        recyclerView = this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        emptyView = EmptyErrorPage.create(requireContext()) {
            showEmpty(
                    R.drawable.icon_blank_notask,
                    "暂无作业~"
            )
        }
        errorView = EmptyErrorPage.create(requireContext()) {
            // The retry action reruns a full refresh rather than a page load.
            showError { presenter.refresh() }
        }
        presenter = HomeworkListPresenter(this)
        dataListDelegate = HomeworkListAdapter(
                onItemClick, {
            // The second callback stamps the item's click time through presenter.search, which
            // also marks the list for reloading on the next resume.
            presenter.search(it.id)
        }).apply {
            setOnLoadMoreListener({
                presenter.loadMore()
            }, recyclerView)
        }
        // The same adapter instance serves both contract properties.
        adapter = dataListDelegate
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = dataListDelegate
        refreshLayout.apply {
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener {
                presenter.refresh()
            }
        }
        presenter.refresh()
    }

    override fun onResume() {
        super.onResume()
        // presenter.search sets this flag. Clearing it after the refresh stops later resumes from
        // reloading until another item is clicked.
        if(HomeworkRefreshConfig.isHomeworkListNeedRefresh()){
            presenter.refresh()
            HomeworkRefreshConfig.setHomeworkListNeedRefresh(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
