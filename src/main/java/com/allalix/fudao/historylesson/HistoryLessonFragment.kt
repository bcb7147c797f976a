/*
 * Shows a paged list of the user's past lessons, with a header holding time and subject pickers
 * and a total lesson count. onActivityCreated runs initView first, which builds the header,
 * refresh layout, list, empty and error pages and the adapter. It then runs initData, which
 * creates the presenter, starts the first load and subscribes to download and delete events. The
 * presenter reports back through showNewData, showTotalCount and finishRefresh, and onResume asks
 * it to reload. initView has to run before initData, because presenter callbacks use the adapter,
 * header and refresh delegate that initView sets up.
 */
package com.allalix.fudao.historylesson

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.bussiness.pickers.SubjectPicker
import com.allalix.fudao.bussiness.pickers.TimePicker
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.download.NetEnableActivity
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.fudaoTab.lessons4parent.ParentHistoryLessonsAdapter
import com.allalix.fudao.lesson.fudaoTab.mylessons.StudentHistoryLessonsAdapter
import com.allalix.fudao.offlinelesson.DeleteEvent
import com.allalix.fudao.util.NetworkUtils
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.tools.bindLifecycle
import kotlinx.android.synthetic.main.fragment_history_lessons.*
import kotlinx.android.synthetic.main.layout_history_lessons_head.*

class HistoryLessonFragment : BaseFragment(), HistoryLessonsContract.View {

    private val userInfoCache: UserInfoCache = kodein().instance()

    private val appInfo: AppInfo = kodein().instance()

    // The header is attached only once, when the first non-empty page arrives
    private var isHeaderPending = true

    private lateinit var header: View

    private lateinit var totalLessonCountTv: TextView

    override lateinit var emptyView: View

    override lateinit var errorView: View

    override lateinit var dataListDelegate: BaseQuickAdapter<StudentHistoryLessonNew, *>

    override lateinit var presenter: HistoryLessonsContract.Presenter

    override lateinit var recyclerView: RecyclerView

    override lateinit var refreshDelegate: RefreshDelegate

    // Built lazily, so the picker is only created the first time the time header is tapped.
    private val timePicker: TimePicker by lazy(HistoryLessonFragmentTimePickerClosure2(this))

    private val subjectPicker: SubjectPicker by lazy(HistoryLessonFragmentSubjectPickerClosure2(this))


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_lessons, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // Inflated with no parent because the adapter attaches it later as a header view in
        // showNewData, not here.
        val headerView = layoutInflater.inflate(R.layout.layout_history_lessons_head, null)
        headerView.findViewById<TextView>(R.id.timePickTv).setClickListener {
            // Before the picker opens, the label's trailing icon is replaced with the expand icon.
            // The bounds must be set by hand because setCompoundDrawables draws a drawable at
            // whatever bounds it already has.
            ContextCompat.getDrawable(requireContext(), R.drawable.tutor_icon_zhankai)?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                timePickTv.setCompoundDrawables(null, null, it, null)
            }
            timePicker.show()
        }
        totalLessonCountTv = headerView.findViewById(R.id.totalLessonCountTv)
        headerView.findViewById<TextView>(R.id.subjectPickTv).setClickListener {
            // Same icon swap as the time label, applied to the subject label before its picker
            // opens.
            ContextCompat.getDrawable(requireContext(), R.drawable.tutor_icon_zhankai)?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                subjectPickTv.setCompoundDrawables(null, null, it, null)
            }
            subjectPicker.show()
        }
        this.header = headerView
        refreshLayout.apply {
            setOnRefreshListener { presenter.refreshLessons() }
            // Wraps the layout so the base fragment and presenter can stop the refresh indicator
            // without touching the layout directly.
            this@HistoryLessonFragment.refreshDelegate = RefreshWrapper(this)
        }
        recyclerView = historyListView.apply {
            layoutManager = LinearLayoutManager(context)
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(requireContext(), R.drawable.recyclerview_divider_2)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
        }
        recyclerView.isNestedScrollingEnabled = true
        emptyView = EmptyErrorPage.create(requireContext(), HistoryLessonFragmentOnActivityCreatedClosure4)
        errorView = EmptyErrorPage.create(requireContext(), HistoryLessonFragmentOnActivityCreatedClosure5(this))

        // Parent phones get the parent adapter. Every other device type gets the student adapter,
        // whose child-click listener is wired back to this fragment.
        val adapter: BaseQuickAdapter<StudentHistoryLessonNew, BaseViewHolder> =
            if (appInfo.deviceType == DeviceType.ANDROID_HFS_P_PHONE) {
                ParentHistoryLessonsAdapter()
            } else {
                StudentHistoryLessonsAdapter().apply {
                    setOnItemChildClickListener(
                        HistoryLessonFragmentOnActivityCreatedInlinedApplyLambda4(this, this@HistoryLessonFragment)
                    )
                }
            }
        adapter.apply {
            // Binding the adapter to the RecyclerView has to happen before setOnLoadMoreListener,
            // which takes the same RecyclerView to detect when the list end is reached.
            bindToRecyclerView(recyclerView)
            setOnLoadMoreListener({ presenter.loadMoreLessons() }, recyclerView)
        }
        dataListDelegate = adapter
    }

    private fun initData() {
        // The presenter is created only after initView, because refreshLessons can call back into
        // views that must already exist.
        presenter = HistoryLessonsPresenter(this)
        presenter.refreshLessons()
        // Download and delete events are forwarded to the adapter. bindLifecycle ties each
        // subscription to this fragment's lifecycle.
        RxBus.add(DownloadEvent::class.java).subscribe {
            (dataListDelegate as StudentHistoryLessonsAdapter).onDownloadEvent(it)
        }.bindLifecycle(this)
        RxBus.add(DeleteEvent::class.java).subscribe {
            (dataListDelegate as StudentHistoryLessonsAdapter).onDeleteEvent(it)
        }.bindLifecycle(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onActivityCreated, so the first display triggers both
        // refreshLessons and reloadLessons.
        presenter.reloadLessons()
    }

    @Suppress("MoveLambdaOutsideParentheses")
    internal fun downloadLesson(shln: StudentHistoryLessonNew) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            if (NetworkUtils.isWifiConnected(requireContext())) {
                presenter.openLessonDetail(shln)
            } else {
                NetEnableActivity.start(requireActivity(), {
                    presenter.openLessonDetail(shln)
                })
            }
        } else {
            toast("当前网络不可用")
        }
    }


    override fun showNewData(data: List<StudentHistoryLessonNew>) {
        // The header is added only once, on the first non-empty page. setHeaderAndEmpty(true) lets
        // the adapter keep the header visible together with its empty view if a later page comes
        // back empty.
        if (isHeaderPending && data.isNotEmpty()) {
            dataListDelegate.setHeaderAndEmpty(true)
            dataListDelegate.addHeaderView(header)
            isHeaderPending = false
        }
        super.showNewData(data)
    }

    override fun showTotalCount(count: Int) {
        // For example, a count of 12 produces "共12节课".
        totalLessonCountTv.text = "共" + count + "节课"
    }


    override fun finishRefresh() {
        super.finishRefresh()
        // After a refresh the list jumps back to the first position, so the newly loaded first
        // page is what the user sees.
        recyclerView.scrollToPosition(0)
    }
}
