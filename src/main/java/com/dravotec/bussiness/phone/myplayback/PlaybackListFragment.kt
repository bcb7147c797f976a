/*
 * Shows a paged list of playback items and, when one is tapped, opens its replay or reports why it
 * can't be opened. onActivityCreated builds the empty and error pages, reads the lesson types and
 * show-type flag from the arguments, creates the presenter and adapter, and wires load-more, child
 * clicks and swipe refresh to presenter calls. The presenter answers a tap through
 * showPlaybackPage, which branches on the item's status. onResume refreshes the presenter, so the
 * list reloads each time the fragment returns to the foreground.
 */
package com.dravotec.bussiness.phone.myplayback

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravotec.bussiness.ReplayLocalActivity
import com.dravotec.bussiness.ReplayWebViewActivity
import com.dravotec.bussiness.playback.PlaybackListContractForPhone
import com.dravotec.bussiness.playback.PlaybackListPresenterForPhone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.replay.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.ContentSwipeRefreshLayout
import kotlinx.android.synthetic.main.fragment_playback_list.*

class PlaybackListFragment : BaseFragment(), PlaybackListContractForPhone.View {
    override lateinit var presenter: PlaybackListContractForPhone.Presenter
    override lateinit var recyclerView: RecyclerView
    override lateinit var adapter: BaseQuickAdapter<PlaybackItem, *>
    override lateinit var refreshDelegate: RefreshDelegate
    // Holds the same adapter instance as adapter, assigned once in onActivityCreated.
    override lateinit var dataListDelegate: BaseQuickAdapter<PlaybackItem, *>
    override lateinit var emptyView: View
    override lateinit var errorView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playback_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView

        emptyView = EmptyErrorPage.create(requireContext()) {
            showEmpty()
        }
        // The error page's retry action runs the same presenter refresh as a swipe.
        errorView = EmptyErrorPage.create(requireContext()) {
            onRetry {
                presenter.refresh()
            }
        }

        // Reads back the array stored by newInstance; if the argument is missing or of another
        // type, the presenter gets an empty array through the spread on the next line.
        val types = (arguments?.get(playbackLessonTypeKey)) as? Array<LessonType> ?: arrayOf()
        // Falls back to true both when the key is absent and when there are no arguments at all.
        val showType = arguments?.getBoolean(showTypeKey, true)?:true
        presenter = PlaybackListPresenterForPhone(this, kodein.instance(), *types)
        // The student check from the user cache is passed to the adapter together with showType.
        val mine = kodein.instance<UserInfoCache>().isStudent()
        dataListDelegate = MyPlaybackAdapter(
                mine,
                showType
        )
        adapter = dataListDelegate
        // The adapter is bound to the list first, so the load-more listener below can attach to
        // the same RecyclerView.
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnLoadMoreListener(
                {
                    presenter.loadMore()
                },
                recyclerView
        )
        adapter.setOnItemChildClickListener { _, _, position ->
            EventCollector.recordEvent("kf_wdfd_Bdjhf")
            // getItem can yield null for a stale position, in which case the tap does nothing.
            val data: PlaybackItem? = adapter.getItem(position)
            if (data != null) {
                presenter.fetchPlaybackUrl(data)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        val swipeLayout: ContentSwipeRefreshLayout = refreshLayout
        refreshDelegate = RefreshWrapper(swipeLayout)
        swipeLayout.setOnRefreshListener {
            presenter.refresh()
        }
    }

    // onActivityCreated runs before onResume, so the presenter is already set here, and this call
    // also performs the first load.
    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    companion object {
        private const val playbackLessonTypeKey = "playback_lesson_type"
        private const val showTypeKey = "is_show_type"
        /**
         * Stores both values in the arguments so onActivityCreated can read them back.
         */
        fun newInstance(playbackLessonTypes: Array<LessonType>, isShowType: Boolean = true) = PlaybackListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(playbackLessonTypeKey, playbackLessonTypes)
                putBoolean(showTypeKey, isShowType)
            }
        }
    }

    override fun showPlaybackPage(playbackItem: PlaybackItem) {
        when (playbackItem.status) {
            CPlaybackStatus.PLAYBACK_NOT_VIDEO -> {
                val url = playbackItem.url
                // An item with no type opens as QA; the success branch below uses the same
                // fallback.
                val types = playbackItem.type ?: LessonType.QA
                // A web replay opens the item's url, while the success branch below opens its
                // playbackUrl locally.
                startActivity(ReplayWebViewActivity.getIntent(context, url, types))
            }
            CPlaybackStatus.LESSON_NOT_EXIST -> {
                // The four toast branches only tell the user why no replay can be opened.
                toast("课程不存在")
            }
            CPlaybackStatus.LESSON_NOT_FINISH -> {
                toast("课程未结束")

            }
            CPlaybackStatus.PLAYBACK_NOT_GENERATED -> {
                toast("回放还未生成")

            }
            CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED -> {
                val playbackUrl = playbackItem.playbackUrl
                val types = playbackItem.type ?: LessonType.QA
                ReplayLocalActivity.start(requireContext(),
                        playbackUrl,
                        types, 0L, false, false)
            }
            CPlaybackStatus.PLAYBACK_FAILED_GENERATED -> {
                toast("回放生成失败")
            }
        }

    }
}
