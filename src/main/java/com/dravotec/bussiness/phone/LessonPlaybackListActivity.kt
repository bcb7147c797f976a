/*
 * Shows the playback sessions of one lesson as a list, with a row of numbered tabs above it when
 * there is more than one session. onCreate reads the lesson id and type from the launching intent
 * and asks the presenter to load the data; the list is built only when showLessonPlayback receives
 * the result. The tabs and the list stay in step both ways: choosing a tab scrolls the list, and
 * scrolling the list moves the tab. Tapping an item opens a downloaded copy, a remote playback or
 * a web page, or shows a toast, depending on its status.
 */
package com.dravotec.bussiness.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.dravotec.bussiness.ReplayLocalActivity
import com.dravotec.bussiness.ReplayWebViewActivity
import com.dravotec.bussiness.lesson.LessonPlaybackListContract
import com.dravotec.bussiness.lesson.LessonPlaybackListPresenter
import com.dravotec.bussiness.phone.myplayback.MyPlaybackAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.api.lesson.LessonApi
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.replay.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_lesson_playback_list.*

@Route(path = "/fd_replay/lessonPlaybackListActivity")
class LessonPlaybackListActivity : BaseActivity(), LessonPlaybackListContract.View {

    // Assigned in onCreate before any data is requested.
    override lateinit var presenter: LessonPlaybackListContract.Presenter
    // Passed with each item's sessionId to LessonApi to find downloaded copies.
    private var lessonId: String = ""
    private var lessonType: LessonType = LessonType.FORMAL

    // Created in showLessonPlayback; the click listener reads items from it by position.
    private lateinit var adapter: BaseQuickAdapter<PlaybackItem, *>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_lesson_playback_list)

        // A missing extra becomes an empty id.
        lessonId = intent.getStringExtra("lessonId") ?: ""
        // Expects the lessonType extra that start() always puts in the intent.
        lessonType = intent.getSerializableExtra("lessonType") as LessonType
        presenter = LessonPlaybackListPresenter(this)
        presenter.loadPlaybackList(lessonId, lessonType)
    }

    override fun showLessonPlayback(playback: PlaybackInfo) {
        // Tabs appear only for two or more sessions; three playbacks give three tabs, numbered 1
        // to 3.
        if (playback.playbacks.size > 1) {
            playbackTl.visibility = View.VISIBLE
            // A zero height hides the selection indicator under the tabs.
            playbackTl.setSelectedTabIndicatorHeight(0)
            playbackTl.tabMode = TabLayout.MODE_SCROLLABLE
            // One tab per playback in list order, so a tab's index equals the adapter position of
            // its item.
            for ((index, item) in playback.playbacks.withIndex()) {
                val view = View.inflate(this, R.layout.item_playback_tl, null)
                (view.findViewById<View>(R.id.playbackTv) as TextView).text = "回放${index + 1}"
                playbackTl.addTab(playbackTl.newTab().setCustomView(view))
            }
            playbackTl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Reselecting a tab scrolls back to its item, for when the list has moved
                    // since it was selected.
                    recyclerView.layoutManager!!.scrollToPosition(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    recyclerView.layoutManager!!.scrollToPosition(tab.position)
                }
            })
        } else {
            playbackTl.visibility = View.GONE
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The student flag is passed on to the adapter.
        val isStudent = kodein.instance<UserInfoCache>().isStudent()
        adapter = MyPlaybackAdapter(isStudent, showName = false)
        recyclerView.adapter = adapter

        // Retrying from the empty or error page calls showEmpty.
        adapter.emptyView = EmptyErrorPage.create(this) { showEmpty() }

        adapter.bindToRecyclerView(recyclerView)
        // i is the adapter position; getItem returns null for a position outside the data, so
        // those reads use ?.
        adapter.setOnItemChildClickListener { _, _, i ->
            val url = adapter.getItem(i)?.url
            // This local shadows the activity's lessonType; when the item has no type, each branch
            // below falls back to QA.
            val lessonType = adapter.getItem(i)?.type
            val status = adapter.getItem(i)?.status

            // Recorded on every tap, before the status is checked.
            EventCollector.recordEvent("kf_wdfd_Bdjhf")

            // An item with a null status does nothing beyond the event above.
            status?.apply {
                when (this) {
                    CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED -> {
                        val lessonApi = ARouter.getInstance().navigation(LessonApi::class.java)
                        val sessionId = adapter.getItem(i)!!.sessionId
                        // Prefer the downloaded copy when it exists
                        if (lessonApi.isPlaybackDownloaded(lessonId, sessionId)) {
                            val path = lessonApi.getPlaybackPath(lessonId, sessionId)
                            // isLocal is set only when opening a downloaded copy of a
                            // generated playback.
                            ReplayLocalActivity.start(this@LessonPlaybackListActivity, path, lessonType
                                    ?: LessonType.QA, isLocal = true)
                        } else {
                            // With no playbackUrl, an empty string is passed on.
                            val playbackUrl = adapter.getItem(i)?.playbackUrl ?: ""
                            ReplayLocalActivity.start(this@LessonPlaybackListActivity, playbackUrl, lessonType
                                    ?: LessonType.QA)
                        }
                    }
                    CPlaybackStatus.PLAYBACK_NOT_GENERATED ->
                        toast("回放还未生成")
                    CPlaybackStatus.PLAYBACK_FAILED_GENERATED ->
                        toast("回放生成失败")
                    CPlaybackStatus.LESSON_NOT_EXIST ->
                        toast("课程不存在")
                    CPlaybackStatus.LESSON_NOT_FINISH ->
                        toast("课程未结束")
                    // Handled only when the item has a url; inside apply, this is that url string.
                    CPlaybackStatus.PLAYBACK_NOT_VIDEO -> {
                        url?.apply {
                            val lessonApi = ARouter.getInstance().navigation(LessonApi::class.java)
                            val sessionId = adapter.getItem(i)!!.sessionId
                            // A downloaded copy is opened locally, but unlike the generated case
                            // without isLocal.
                            if (lessonApi.isPlaybackDownloaded(lessonId, sessionId)) {
                                val path = lessonApi.getPlaybackPath(lessonId, sessionId)
                                ReplayLocalActivity.start(this@LessonPlaybackListActivity, path, lessonType
                                        ?: LessonType.QA)
                            } else {
                                // The web view receives the url (this) rather than the activity.
                                val intent = ReplayWebViewActivity.getIntent(this@LessonPlaybackListActivity, this, lessonType
                                        ?: LessonType.QA)
                                startActivity(intent)
                            }
                        }

                    }
                }
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Returns -1 when no item is fully visible, as during a fast scroll or with an
                // empty list.
                val position = (recyclerView.layoutManager!! as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position < 0) {
                    return
                }
                // Moves the tab strip to the first fully visible item so the tabs follow the list.
                playbackTl.setScrollPosition(position, 0F, true)
            }
        })

        // The data is set last, after the layout manager, adapter and listeners are in place.
        adapter.setNewData(playback.playbacks)
    }

    companion object {

        /**
         * Puts in both extras that onCreate reads; lessonType is stored as a Serializable extra.
         */
        fun start(context: Context, lessonType: LessonType, lessonId: String) {
            val intent = Intent(context, LessonPlaybackListActivity::class.java)
            intent.putExtra("lessonType", lessonType)
            intent.putExtra("lessonId", lessonId)
            context.startActivity(intent)
        }
    }
}
