/*
 * Shows a phone list of lesson playbacks whose loading is driven by a PlaybackListContractForPhone
 * presenter, with a floating header above the list that shows the date group of the topmost
 * visible item. onActivityCreated builds the views, reads the lesson types from the arguments,
 * creates the presenter and starts the first refresh. The presenter then calls back into
 * showNewData, addData and showPlaybackPage, and pull-to-refresh, load-more and item clicks all go
 * back through the presenter property. changeLessonType swaps that property for a new presenter,
 * so every later callback reaches the new one.
 */
package com.dravotec.bussiness.phone.lessonplayback

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackType
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.ContentSwipeRefreshLayout

import org.jetbrains.anko.dip

class ReviewPlaybackFragment : BaseFragment() ,PlaybackListContractForPhone.View {

    /**
     * Assigned the same ReviewPlaybackAdapter instance as dataListDelegate in onActivityCreated,
     * so both names refer to one list.
     */
    override lateinit var adapter: BaseQuickAdapter<PlaybackItem, *>

    override lateinit var recyclerView: RecyclerView

    override lateinit var emptyView: View

    override lateinit var errorView: View

    override lateinit var presenter: PlaybackListContractForPhone.Presenter

    /**
     * Written only in the scroll-state listener and read by refreshTopHeader, so it can be stale
     * after the data changes.
     */
    internal var firstItemPos: Int = 0//顶部悬浮item当前的位置
    override lateinit var dataListDelegate: BaseQuickAdapter<PlaybackItem, *>

    override lateinit var refreshDelegate: RefreshDelegate

    /**
     * Lesson types taken from the arguments. changeLessonType falls back to them for any playback
     * type it does not map.
     */
    var types: Array<LessonType> = emptyArray()

    companion object {

        private const val LESSON_TYPE_KEY = "playback_lesson_type"
        private const val IS_SHOW_TYPE_KEY = "is_show_type"

        // Both values go into the arguments Bundle so that they survive fragment re-creation;
        // types is stored as a Serializable array.
        fun newInstance(types: Array<LessonType>, isShowType: Boolean = true): ReviewPlaybackFragment {
            return ReviewPlaybackFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(LESSON_TYPE_KEY, types)
                    putBoolean(IS_SHOW_TYPE_KEY, isShowType)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playback_review, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        emptyView = EmptyErrorPage.create(requireContext(), ReviewPlaybackFragmentOnActivityCreatedClosure)
        errorView = EmptyErrorPage.create(requireContext(), ReviewPlaybackFragmentOnActivityCreatedClosure2(this))

        val typesObj = arguments?.get(LESSON_TYPE_KEY)
        // The safe cast turns a missing or mismatched argument into an empty array instead of
        // throwing, so the presenter is then built with no lesson types.
        types = typesObj as? Array<LessonType> ?: emptyArray()
        presenter = PlaybackListPresenterForPhone(this, kodein.instance(), *types)
        dataListDelegate = ReviewPlaybackAdapter()
        adapter = dataListDelegate
        adapter.apply {
            bindToRecyclerView(recyclerView)
            // The lambda reads the presenter property on each call rather than capturing the
            // object, so after changeLessonType, load-more goes to the new presenter.
            setOnLoadMoreListener({
                presenter.loadMore()
            }, recyclerView)

            setOnItemChildClickListener { _, _, position ->
                EventCollector.recordEvent("kf_wdfd_Bdjhf")
                // getItem may return null for a position outside the data, and in that case the
                // click is ignored.
                dataListDelegate.getItem(position)?.let {
                    presenter.fetchPlaybackUrl(it)
                }
            }
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            //设置列表的topMargin
            val lp = android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, requireActivity().dip(30), 0, 0)
            layoutParams = lp

            // The header is refreshed only when the scroll state changes, not on every scrolled
            // pixel, so it updates when a fling or drag settles.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        firstItemPos = layoutManager.findFirstVisibleItemPosition()
                        refreshTopHeader()
                    }
                }
            })

        }

        val refreshLayout: ContentSwipeRefreshLayout = requireView().findViewById(R.id.refreshLayout)
        refreshDelegate = RefreshWrapper(refreshLayout)


        // Like load-more, pull-to-refresh uses whichever presenter is current at the time.
        refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        // Runs the first load after the adapter, listeners and refresh delegate are all in place.
        presenter.refresh()

    }

    /**
     * Only the two generated statuses open a player. Successful video playbacks use playbackUrl in
     * ReplayLocalActivity, non-video ones use url in a web view, and a missing type defaults to
     * QA. The other listed statuses show a toast, and unlisted ones do nothing.
     */
    override fun showPlaybackPage(playbackItem: PlaybackItem) {
        when (playbackItem.status) {
            CPlaybackStatus.LESSON_NOT_EXIST -> toast("课程不存在")
            CPlaybackStatus.LESSON_NOT_FINISH -> toast("课程未结束")
            CPlaybackStatus.PLAYBACK_NOT_GENERATED -> toast("回放还未生成")
            CPlaybackStatus.PLAYBACK_FAILED_GENERATED -> toast("回放生成失败")
            CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED -> {
                val url = playbackItem.playbackUrl

                val type = playbackItem.type ?: LessonType.QA
                ReplayLocalActivity.start(requireContext(), url, type)
            }
            CPlaybackStatus.PLAYBACK_NOT_VIDEO -> {
                val url = playbackItem.url
                val type = playbackItem.type ?: LessonType.QA
                startActivity(ReplayWebViewActivity.getIntent(context, url, type))
            }
            else -> {

            }
        }
    }

    /**
     * Replacing the list sets the header from item 0 directly and does not use firstItemPos, which
     * keeps its old value until the next scroll event.
     */
    override fun showNewData(data: List<PlaybackItem>) {
        super.showNewData(data)
        if (data.isEmpty()) {
           requireView().findViewById<ConstraintLayout>(R.id.topHeaderLl).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.topHeaderLl).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.topHeaderTv).text = data[0].itemDateType
        }

    }

    /**
     * After appending a page, the header text is re-read for the item at firstItemPos.
     */
    override fun addData(data: List<PlaybackItem>) {
        super.addData(data)
        refreshTopHeader()
    }

    /**
     * Leaves the header untouched when the list is empty. For example, with firstItemPos 12 and
     * five items, index 4 is read.
     */
    private fun refreshTopHeader() {
        if (adapter.data == null || adapter.data.isEmpty()) {
            return
        }

        // firstItemPos is only updated when the scroll state changes, so after a refresh replaces
        // the list with fewer items it can point past the end; the index is kept within the
        // bounds of adapter.data before the read.
        val firstVisibleItem = adapter.data[firstItemPos.coerceIn(0, adapter.data.size - 1)]
        requireView().findViewById<TextView>(R.id.topHeaderTv).text = firstVisibleItem.itemDateType
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 按回放类型切换课程类型并重新加载
     */
    fun changeLessonType(currPlayType: PlaybackType) {
        // Each mapped playback type builds a presenter for exactly one lesson type, FORMAL, QA or
        // FREE, and any other type reuses the argument types.
        presenter = when(currPlayType) {
            PlaybackType.FORMAL -> PlaybackListPresenterForPhone(this, kodein.instance(),LessonType.FORMAL)

            PlaybackType.NOT_BOUND -> PlaybackListPresenterForPhone(this, kodein.instance(),LessonType.QA)

            PlaybackType.FREE -> PlaybackListPresenterForPhone(this, kodein.instance(),LessonType.FREE)

            else -> {
                PlaybackListPresenterForPhone(this, kodein.instance(),*types)
            }

        }
        // The new presenter starts its own load, and its results replace the list through
        // showNewData.
        presenter.refresh()
    }

}
