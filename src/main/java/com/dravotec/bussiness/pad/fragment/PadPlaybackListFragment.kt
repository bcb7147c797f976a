/*
 * Shows a four-column staggered grid of playback items for one lesson type, with pull-to-refresh
 * and load-more, and hands all fetching to a presenter. The lesson type arrives through the
 * fragment arguments. onViewCreated builds the presenter, which assigns itself back to this view's
 * presenter field, and then wires the adapter, the item clicks and the refresh layout to presenter
 * calls. One adapter instance serves as both adapter and dataListDelegate.
 */
package com.dravotec.bussiness.pad.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.bussiness.pad.PadPlaybackActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.replay.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import kotlinx.android.synthetic.main.fragment_playback_pad.refreshLayout

/**
 * 回放列表
 */
class PadPlaybackListFragment : BaseFragment(), PadPlaybackListContract.View {

    companion object {
        /**
         * Stores the type as a Serializable under SELECT_CLASS_KEY. onViewCreated reads it back
         * with a non-null assertion, so an instance created without this factory throws there.
         */
        fun newInstance(type: LessonType): PadPlaybackListFragment {
            val fragment = PadPlaybackListFragment()
            val bundle = Bundle()
            bundle.putSerializable(SELECT_CLASS_KEY, type)
            fragment.arguments = bundle
            return fragment
        }

        private const val SELECT_CLASS_KEY = "SELECT_CLASS_KEY"
    }

    override lateinit var recyclerView: RecyclerView

    override lateinit var adapter: BaseQuickAdapter<PlaybackItem, *>

    override lateinit var refreshDelegate: RefreshDelegate

    override lateinit var dataListDelegate: BaseQuickAdapter<PlaybackItem, *>

    override lateinit var errorView: View
    override lateinit var emptyView: View

    override lateinit var presenter: PadPlaybackListContract.Presenter

    private lateinit var playerType: LessonType


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playback_pad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the presenter is built because the presenter takes the type. The presenter's
        // init sets view.presenter, which the load-more, click and refresh handlers below all
        // dereference.
        playerType = arguments!!.getSerializable(SELECT_CLASS_KEY) as LessonType
        // the presenter registers itself on this view
        PadPlaybackListPresenter(this, kodein.instance(), playerType)
        recyclerView = this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        // Four spans, so the grid always shows four columns whatever the screen width.
        recyclerView.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        emptyView = EmptyErrorPage.create(requireContext()) {
            showEmpty()
        }
        errorView = EmptyErrorPage.create(requireContext()) {
            // The lambda given to showError calls presenter.refresh, so retrying from the error
            // page reloads the first page.
            showError {
                presenter.refresh()
            }
        }
        val adapter = PadPlaybackListAdapter(playerType)
        this.adapter = adapter

        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.loadMore()
        }, recyclerView)

        // Fires for clicks on child views of an item, not for whole-item clicks. Each such click
        // is recorded as an event before the player opens.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            EventCollector.recordEvent("kf_sphf_Bdjhf")
            // getItem can return null for a stale position, and then nothing starts. An item with
            // a null type opens as LessonType.QA.
            dataListDelegate.getItem(position)?.apply {
                PadPlaybackActivity
                        .start(requireContext(), type ?: LessonType.QA, lessonId, url)
            }
        })
        // Assigned after the click listener is registered, but the listener reads it only when a
        // click happens, so the lateinit is already set by then.
        dataListDelegate = adapter

        // refreshLayout comes from a synthetic view lookup, so it is usable only after the view
        // exists, which is why this wiring lives here and not in onCreate.
        refreshDelegate = RefreshWrapper(refreshLayout)
        refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }


    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning from the player loads the list
        // again.
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
