/*
 * Shows a teacher's lessons for today in a pull-to-refresh list, with a presenter created in
 * onCreate that loads them and calls back showTodayLessons or showEmptyTodayLessons. The adapter,
 * header and empty and error pages are lateinit and set up in onActivityCreated, so view callbacks
 * must come after it. A reload is forced on pull, on retry, on resume and when the fragment is
 * shown again; the last two are skipped in guest mode. Taps on an item's phone fields open a call
 * dialog, and a tap on its message field opens chat.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.teacher

import com.github.salomonbrys.kodein.instance
import android.Manifest
import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.TypeReference
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.api.message.MessageApi
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.curriculum.teacher.TeacherCurriculumAdapter
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.afdDialog
import kotlinx.android.synthetic.main.fragment_lessons.*
import org.jetbrains.anko.dip

/**
 * 老师首页课程列表
 */
@Route(path = "/fd_lesson/lessonsFragment")
class TeacherLessonsFragment : BaseFragment(), TeacherLessonsContract.View {

    /**
     * 空页面/错误页面由 adapter 承载，不允许外部设置
     */
    override var emptyErrorViewDelegate: BaseQuickAdapter<*, *>
        get() = adapter
        set(value) {
            // Assignment fails at run time, so the delegate is always the adapter that currently
            // holds the empty and error views.
            throw IllegalArgumentException("No Setter")
        }

    override lateinit var presenter: TeacherLessonsContract.Presenter

    override lateinit var refreshDelegate: RefreshDelegate

    override lateinit var emptyView: View

    override lateinit var errorView: View

    /**
     * Read before onActivityCreated, this throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: BaseQuickAdapter<TimeTableInfo, *>

    /**
     * This header view is attached only while there are lessons and is removed when the list is
     * empty.
     */
    lateinit var headRv: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TeacherLessonsPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lessons, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh passes true, the same forced reload used by retry, onResume and
        // onHiddenChanged.
        refreshDelegate = RefreshWrapper(refreshLayout.apply {
            setOnRefreshListener {
                presenter.refreshLessons(true)
            }
        })
        today_lessonsRv.apply {
            layoutManager = LinearLayoutManager(context)
            // Sizes are in dp. For example, at density 2 this is 90px tall with 28px side padding.
            val textView = TextView(activity).apply {
                text = "今日课程"
                setTextColor(ContextCompat.getColor(requireActivity(), R.color.r08))
                textSize = 12f
                gravity = Gravity.CENTER_VERTICAL
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = requireActivity().dip(45)
                val padding = requireActivity().dip(14)
                setPadding(padding, 0, padding, 0)
            }
            // The header is kept here rather than added, and showTodayLessons attaches it.
            headRv = textView
        }
        // The adapter displays this page when it holds no rows.
        emptyView = EmptyErrorPage.create(requireContext()) {
            setBackgroundResource(R.color.c01)
            showEmpty(R.drawable.icon_blank_plan, "今日没有课~")
        }
        errorView = EmptyErrorPage.create(requireContext()) {
            onRetry {
                presenter.refreshLessons(true)
            }
        }
        // bindToRecyclerView sets this adapter on the list. Child-view clicks are routed by view
        // id in onLessonClick.
        adapter = TeacherCurriculumAdapter(true).apply {
            bindToRecyclerView(today_lessonsRv)
            setOnItemChildClickListener { _, view, position ->
                onLessonClick(view, position)
            }
        }
        adapter.emptyView = emptyView
    }

    private fun onLessonClick(view: View, position: Int) {
        // A position with no item ends the click without doing anything.
        var item = adapter.getItem(position) ?: return
        // Only the message branch uses these two values. The phone branches take the number from
        // the tapped view's text instead.
        val (username, realname) = item.studentUsername to item.studentName
        when (view.id) {
            R.id.phoneNumTv1 -> {
                EventCollector.recordEvent("kf_ydy_Bsjh")
                var phone = (view as TextView).text.toString()
                // The object passed to afdDialog carries this fragment and the tapped number. The
                // 1x1 action calls callPhone with both.
                afdDialog(TeacherLessonsFragmentOnLessonClickClosure(this, phone)).show()
            }
            // The second phone field records the same event as the first but builds its dialog
            // from a different type.
            R.id.phoneNumTv2 -> {
                EventCollector.recordEvent("kf_ydy_Bsjh")
                var phone = (view as TextView).text.toString()
                afdDialog(TeacherLessonsFragmentOnLessonClickClosure2(this, phone)).show()
            }
            R.id.sendMessageTv -> {
                EventCollector.recordEvent("kf_ydy_Bfxx")
                openChat(username, realname)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A guest has no lessons: only a signed-in user reloads them here.
        if (kodein().instance<UserInfoCache>().isGuestMode()) return
        // Passing true forces a reload each time the fragment resumes.
        presenter.refreshLessons(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the hidden-to-shown change reloads. Hiding does nothing.
        if (!hidden) {
            // Same check as onResume when the fragment becomes visible again.
            if (kodein().instance<UserInfoCache>().isGuestMode()) {
            } else {
                presenter.refreshLessons(true)
            }
        }
    }

    override fun showTodayLessons(lessons: List<TimeTableInfo>) {
        adapter.run {
            // The header is re-attached on every non-empty load because showEmptyTodayLessons may
            // have removed it.
            setHeaderView(headRv)
            setNewData(lessons)
        }
    }

    override fun showEmptyTodayLessons() {
        adapter.run {
            removeHeaderView(headRv)
            setNewData(emptyList())
        }
    }

    /**
     * 打开聊天模块
     * @param username 用户名
     * @param realname 用户昵称
     */
    private fun openChat(username: String, realname: String) {
        // The conversation is marked read before the chat screen opens.
        ARouter.getInstance().navigation(MessageApi::class.java)
                .markRead(username)
        ARouter.getInstance()
                .build("/fd_message/chatActivity")
                .withString("username", username)
                .withString("realname", realname)
                .navigation()
    }

    fun callPhone(phone: String) {
        // The call is placed only in onGranted, so a denied permission leads to no action here.
        Granter.with(activity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(object : OnGrantedListener {
                    override fun onGranted() {
                        // For example, the phone "123" becomes tel:123. ACTION_CALL dials
                        // directly, which is why CALL_PHONE must be granted.
                        val data = Uri.parse("tel:" + phone)
                        startActivity(Intent(Intent.ACTION_CALL, data))
                    }
                })
    }


}
