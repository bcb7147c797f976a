/*
 * Builds the my-lessons page in onActivityCreated. It creates the presenter and refresh wrapper,
 * the shared empty and error views, the adapters' listeners and the tab and picker clicks. It then
 * asks the presenters for config, credit, learned stats, lessons with history, and package
 * subjects. listType holds the current list: showList switches the adapter and pickers, and
 * loadList asks the matching presenter, whose answers come back through the View callbacks below.
 * Download events from RxBus redraw history rows and refresh the downloaded count, and callPhone
 * dials once CALL_PHONE is granted.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.api.lesson.LessonApi
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.fudaoTab.helper.ProgressPicker
import com.allalix.fudao.lessonplan.detail.dialog.LessonDialog
import com.allalix.fudao.bussiness.pickers.SubjectPicker
import com.allalix.fudao.bussiness.pickers.TimePicker
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExtendStatInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.One2OneListType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TcpUnitProgress
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingPackageBought
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.afdDialogA01
import org.jetbrains.anko.doAsync
import java.util.Date

/**
 * The tutoring tab's "my lessons" page (written from its presenters, closures and callers): the next
 * lesson with its teacher, learned stats, the student's follower, and three lists — history lessons
 * (subject and time pickers), packages on sale, packages bought (subject and progress pickers).
 */
@Route(path = "/fd_lesson/myLessonTestFragment")
class MyLessons4HfsFragment : BaseFragment(), MyLessonsContract.View, TeachingPackageContract.View {

    /**
     * Filled by ARouter.inject in onCreate from the routing arguments; stays false when none is
     * passed.
     */
    @Autowired
    @JvmField
    var isForHfs: Boolean = false
    var followInfo: FollowInfo? = null
    /**
     * Starts as the history list, matching the adapter set on the RecyclerView at start-up;
     * loadList reads it to pick the request.
     */
    var listType = One2OneListType.HISTORY_LIST
    /**
     * Filters sent with the bought-package request; a null curProgress is passed on as null.
     */
    var curSubject = 0
    var curProgress: Int? = null

    /**
     * Assigned in onActivityCreated, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: MyLessonsContract.Presenter
    /**
     * Created on first use, which is the subject request at the end of onActivityCreated.
     */
    override val teachingPackagePresenter: TeachingPackageContract.Presenter by lazy { TeachingPackagePresenter(this) }
    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var emptyView: View
    override lateinit var errorView: View
    override lateinit var recyclerView: RecyclerView
    /**
     * Set to the history adapter in onActivityCreated; showList does not change it.
     */
    override lateinit var dataListDelegate: BaseQuickAdapter<StudentHistoryLessonNew, *>

    private val historyAdapter = StudentHistoryLessonsAdapter()
    private val noBuyAdapter = LessonPlanNoBuyAdapter()
    /**
     * A null subject from the video row is sent as 0.
     */
    private val boughtAdapter = LessonPlanBoughtAdapter(showLessonRecord = { LessonDialog.show(requireActivity(), it) }, showVideo = { name, subject, ids ->
        ARouter.getInstance().navigation(LessonApi::class.java).startLibVideoListActivity(requireContext(), ids, subject ?: 0, name)
    })
    /**
     * The three pickers are built on first show, or, for subjectPicker, when
     * setTeachingPackageSubjects arrives, whichever comes first.
     */
    private val subjectPicker: SubjectPicker by lazy(MyLessons4HfsFragmentSubjectPickerClosure2(this))
    private val timePicker: TimePicker by lazy(MyLessons4HfsFragmentTimePickerClosure2(this))
    private val progressPicker: ProgressPicker by lazy(MyLessons4HfsFragmentProgressPickerClosure2(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view exists, so isForHfs is already set when onActivityCreated
        // runs.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_my_lessons_hfs, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val root = requireView()
        presenter = MyLessonsPresenter(this)
        val refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshDelegate = RefreshWrapper(refreshLayout)
        // Pull to refresh reloads whichever list listType names, not only history.
        refreshLayout.setOnRefreshListener(MyLessons4HfsFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0 { loadList() })
        // These two views are shared: emptyView by the history and bought lists, errorView by the
        // bought and no-buy lists.
        emptyView = EmptyErrorPage.create(requireContext()) { showEmpty(R.drawable.icon_blank_nodata, "暂无课程") }
        errorView = EmptyErrorPage.create(requireContext(), MyLessons4HfsFragmentOnActivityCreatedClosure2(this))
        recyclerView = root.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        historyAdapter.setOnItemChildClickListener(MyLessons4HfsFragmentInitAdapterInlinedApplyLambda1(historyAdapter, this))
        // Only the history list pages; loading more goes to the presenter.
        historyAdapter.setOnLoadMoreListener({ presenter.loadMoreHistory() }, recyclerView)
        noBuyAdapter.onItemClickListener = MyLessons4HfsFragmentInitAdapterClosure5x1(noBuyAdapter)
        dataListDelegate = historyAdapter
        recyclerView.adapter = historyAdapter
        // Both subject labels open the same picker.
        root.findViewById<View>(R.id.subjectPickTv).setOnClickListener { subjectPicker.show() }
        root.findViewById<View>(R.id.studySubjectTv).setOnClickListener { subjectPicker.show() }
        root.findViewById<View>(R.id.timePickTv).setOnClickListener { timePicker.show() }
        root.findViewById<View>(R.id.studyProgressTv).setOnClickListener { progressPicker.show() }
        root.findViewById<View>(R.id.tuitionTv).setOnClickListener(MyLessons4HfsFragmentShowHeaderBottomClosure3)
        root.findViewById<View>(R.id.followerTv).setOnClickListener { showConnectDialog() }
        // Each tab id maps to its list type, so one loop wires all three tabs to showList.
        mapOf(R.id.historyTabTv to One2OneListType.HISTORY_LIST, R.id.noBuyTabTv to One2OneListType.NO_BUY_LIST,
                R.id.boughtTabTv to One2OneListType.BOUGHT_LIST).forEach { (id, type) ->
            root.findViewById<View>(id).setOnClickListener { showList(type) }
        }
        // A lesson's download redraws its row as it goes, and is counted once complete.
        RxBus.add(DownloadEvent::class.java).subscribe {
            historyAdapter.onDownloadEvent(it)
            if (it.state == LessonDownloadStatus.COMPLETE) presenter.getDownloadedCount()
        }.bindLifecycle(this)
        // The first loads run after every view and listener above is in place, since their
        // callbacks write to those views.
        presenter.loadConfig()
        presenter.getAssetsBrief()
        presenter.getLearnedInfo()
        presenter.getLessonsAndHistory()
        teachingPackagePresenter.getTeachingPackageSubjects()
    }

    /** Shows one of the three lists with its pickers, loading it afresh. */
    private fun showList(type: One2OneListType) {
        // Stored first because loadList reads listType to choose the request.
        listType = type
        val history = type == One2OneListType.HISTORY_LIST
        // History shows its subject and time pickers, the bought list its subject and progress
        // pickers, and the no-buy list neither.
        requireView().findViewById<View>(R.id.historyPickersLl).visibility = if (history) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.boughtPickersLl).visibility = if (type == One2OneListType.BOUGHT_LIST) View.VISIBLE else View.GONE
        // The when has no else, so its three branches cover every One2OneListType value.
        recyclerView.adapter = when (type) {
            One2OneListType.HISTORY_LIST -> historyAdapter
            One2OneListType.NO_BUY_LIST -> noBuyAdapter
            One2OneListType.BOUGHT_LIST -> boughtAdapter
        }
        loadList()
    }

    private fun loadList() = when (listType) {
        One2OneListType.HISTORY_LIST -> presenter.getLessonsAndHistory()
        One2OneListType.NO_BUY_LIST -> teachingPackagePresenter.getPeriodPackageList(3)
        One2OneListType.BOUGHT_LIST -> teachingPackagePresenter.getTeachingPackageListBought(curSubject, curProgress)
    }

    /** Clears the shown list before a retry reloads it. */
    fun refreshData() {
        (recyclerView.adapter as BaseQuickAdapter<*, *>).setNewData(null)
    }

    /** Runs the action on the main thread a moment later, once a picker's selection has settled. */
    fun runUntilContentReady(action: () -> Unit) {
        doAsync(task = MyLessons4HfsFragmentRunUntilContentReadyClosure(action))
    }

    fun getSubjectId(showStr: String) = SubjectEnum.parseSubjectText(showStr).id

    /**
     * The id is the matching TcpUnitProgress position plus one: the first value's text gives 1,
     * the third's gives 3, and text matching none gives null.
     */
    fun getProgressId(showStr: String): Int? = TcpUnitProgress.values().firstOrNull { it.text() == showStr }?.let { it.ordinal + 1 }

    fun download(lesson: StudentHistoryLessonNew) = presenter.download(lesson)

    fun callPhone(phone: String) {
        Granter.with(activity).permission(Manifest.permission.CALL_PHONE).request(object : OnGrantedListener {
            override fun onGranted() {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
            }
        })
    }

    /** The follower (class teacher or course adviser) when the student has one, else the service centre. */
    private fun showConnectDialog() {
        afdDialogA01(this, if (followInfo == null) MyLessons4HfsFragmentShowConnectDialogClosure(this)
        else MyLessons4HfsFragmentShowConnectDialogClosure2(this)).display()
    }

    /**
     * Every label update goes through here; requireView throws if the view has been destroyed.
     */
    private fun text(id: Int, value: CharSequence) {
        requireView().findViewById<TextView>(id).text = value
    }

    override fun showDownloadedCount(count: Int) = text(R.id.downloadedTv, "已下载${count}节")

    override fun resetEmptyView() = historyAdapter.setEmptyView(emptyView)

    override fun showAssetsBrief(count: Int) = text(R.id.assetsTv, "学分 $count")

    override fun showFollower(followInfo: FollowInfo?) {
        // Cached so the follower tap opens the dialog that matches this answer.
        this.followInfo = followInfo
        // Type 1 reads 课程顾问, any other type 班主任, and no follower 联系客服; for a name X with type 1
        // the label is 课程顾问：X.
        text(R.id.followerTv, if (followInfo == null) "联系客服" else "${if (followInfo.type == 1) "课程顾问" else "班主任"}：${followInfo.name}")
    }

    override fun showLearnedInfo(extendStatInfo: ExtendStatInfo) =
            text(R.id.learnedInfoTv, "已上${extendStatInfo.number}节课 · 累计学习${extendStatInfo.sumDayOfLearn}天")

    override fun showTodayLessons(lessons: List<TimeTableLesson>) {
        // Only the first lesson is shown; an empty list makes first() throw
        // NoSuchElementException, so empty results belong to showEmptyTodayLessons.
        val lesson = lessons.first()
        // The start is formatted MM-dd HH:mm and the end HH:mm, joined by ~, after the subject
        // text and the teacher's family name.
        text(R.id.latestLessonTv, "${lesson.subject.text} ${lesson.teacherFamilyName}老师 " +
                "${Date(lesson.startTime).formatDate("MM-dd HH:mm")}~${Date(lesson.endTime).formatDate("HH:mm")}")
        // Tapping the label acts on this same first lesson.
        requireView().findViewById<View>(R.id.latestLessonTv).setOnClickListener(MyLessons4HfsFragmentShowLatestLessonClosure(lesson))
    }

    override fun showEmptyTodayLessons() = text(R.id.latestLessonTv, "近期没有课程")

    override fun showWhenError() = text(R.id.latestLessonTv, "课程加载失败")

    /**
     * 全部 is put first, so the picker's position 0 is all subjects and each subject sits one place
     * later.
     */
    override fun setTeachingPackageSubjects(subjects: List<SubjectEnum>) =
            subjectPicker.setSubjects(listOf("全部") + subjects.map { it.text })

    /** Each unit expands into its steps, the first and last without their outer connector lines. */
    override fun setTeachingPackageListBought(teachingPackageBought: TeachingPackageBought?) =
            boughtAdapter.setNewData(teachingPackageBought?.list?.map { unit ->
                unit.project.forEachIndexed { index, project ->
                    unit.addSubItem(project)
                    // For a unit of three steps, index 0 is top and index 2 is bottom; a single
                    // step is both.
                    project.isTop = index == 0
                    project.isBottom = index == unit.project.size - 1
                }
                // The unit itself is returned, now carrying its steps as sub-items.
                unit
            })

    override fun setPeriodPackageList(periodPackageData: PeriodPackageData) = noBuyAdapter.setNewData(periodPackageData.classPackages)

    override fun setSubjectEmpty() {}

    override fun setSubjectError() {}

    /**
     * The current rows stay; only the empty view is swapped for the error view.
     */
    override fun setBoughtError() = boughtAdapter.setEmptyView(errorView)

    override fun setBoughtEmpty() {
        // Rows are cleared first, since the adapter shows its empty view only when it has no data.
        boughtAdapter.setNewData(null)
        boughtAdapter.setEmptyView(emptyView)
    }

    /**
     * As with the bought list, old rows are kept and the empty view becomes the error view.
     */
    override fun setPeriodError() = noBuyAdapter.setEmptyView(errorView)
}
