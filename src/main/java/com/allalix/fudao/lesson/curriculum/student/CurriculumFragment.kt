/*
 * Shows a student's lesson timetable: a calendar with lesson counts for each day, and below it the
 * list of lessons for the selected day. The fragment is the view for CurriculumPresenter. Month
 * changes and pull-to-refresh ask the presenter for a month's lessons, which come back through
 * addLessonsOfMonth and are kept by month in lessonsByMonth. Day selection asks for that day's
 * lessons, which come back through showLessons. Between onResume and onPause, a main-thread
 * handler redraws the list every 30 seconds. List buttons open the lesson, chat with the teacher,
 * or start a cancel flow that picks a dialog by lesson type and start time.
 */
package com.allalix.fudao.lesson.curriculum.student

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.ChatNavigator
import com.allalix.fudao.api.lesson.LessonApi
import com.allalix.fudao.check.CheckClick
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.curriculum.CurriculumAction
import com.allalix.fudao.lesson.fudaoTab.helper.CurriculumHelper
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.cache.GlobleConfigCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.calendar.YearMonth
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.toYearMonth
import com.allalix.ui2.confirmDialog
import com.allalix.ui2.tipDialog
import com.allalix.yxdnaui.showDialog1b
import kotlinx.android.synthetic.main.fragment_curriculum_fudao.*
import org.jetbrains.anko.dip

@Suppress("LocalVariableName")
class CurriculumFragment : BaseFragment(), CurriculumContract.View, CurriculumAction {

    /**
     * Created in onActivityCreated, so any presenter call before that throws because the property
     * is not yet initialised.
     */
    override lateinit var presenter: CurriculumContract.Presenter
    internal lateinit var curriculumAdapter: BaseQuickAdapter<TimeTableLesson, BaseViewHolder>
    override lateinit var refreshDelegate: RefreshDelegate
    private lateinit var emptyView: View
    private lateinit var emptyLessonTv: TextView

    /**
     * The month that pull-to-refresh and onDeleteLessonSuccess reload. It is updated on calendar
     * month changes and also whenever addLessonsOfMonth delivers a month.
     */
    private lateinit var currentYearMonth: YearMonth
    private lateinit var initialYearMonth: YearMonth
    private var followInfo: FollowInfo? = null
    /**
     * Absolute vertical offset of the app bar, where 0 means fully expanded. It gates
     * pull-to-refresh and feeds the empty-view margin calculation.
     */
    private var appBarOffset = 0
    override var guideHelper: CurriculumGuideHelper = CurriculumGuideHelper()
    /**
     * removeCallbacksAndMessages(null) in onResume and onPause clears everything posted to this
     * handler, not just refreshRunnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val globalConfigCache: GlobleConfigCache = kodein.instance()
    /**
     * Chooses which branch showCancelClassGuide takes once no guide is ready or showing.
     */
    var isPhone: Boolean = true
    // Refreshes the lesson list every 30 seconds while no guide is showing
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // While a guide is showing, the runnable does not reschedule itself. The loop then
            // stays stopped until onResume posts it again.
            if (!guideHelper.guideShowing) {
                curriculumAdapter.notifyDataSetChanged()
                handler.postDelayed(this, 30000)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_curriculum_fudao, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = CurriculumPresenter(this)
        // A pull reloads the presenter state and re-requests the current month, so the day counts
        // are redrawn as well.
        refreshDelegate = RefreshWrapper(refreshLayout.apply {
            setOnRefreshListener {
                presenter.refresh()
                presenter.getMonthlyLessons(currentYearMonth, true, true)
            }
        })
        // Seeds both months from the calendar before the listeners below are attached. Those
        // listeners read and overwrite currentYearMonth.
        initialYearMonth = calendarView.currentYearMonth
        currentYearMonth = calendarView.currentYearMonth
        calendarView.onMonthChanged = {
            currentYearMonth = it
            presenter.getMonthlyLessons(it, true)
        }
        calendarView.onSelectedDayChanged = {
            EventCollector.recordEvent("course_wdkb_Bkcrq")
            presenter.getDailyLessons(it)
        }
        appBarLayout.addOnOffsetChangedListener { _: AppBarLayout, verticalOffset: Int ->
            appBarOffset = Math.abs(verticalOffset)
            // Refresh is allowed only when the app bar is fully expanded. For example, collapsing
            // it by 120 px gives an offset of 120, and refresh is disabled.
            refreshDelegate.enableRefresh(verticalOffset == 0)
        }
        calendarView.onPageStateChangeListener = {
            refreshDelegate.enableRefresh(appBarOffset == 0 && it == ViewPager.SCROLL_STATE_IDLE)
        }
        calendarView.onClickNextListener = CurriculumFragmentOnActivityCreatedClosure6
        calendarView.onClickPrevListener = CurriculumFragmentOnActivityCreatedClosure7
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            curriculumAdapter = CurriculumAdapter()
            curriculumAdapter.bindToRecyclerView(this)
            // Child-view clicks arrive with the adapter position. onLessonClick resolves the
            // lesson and branches on the clicked view id.
            curriculumAdapter.setOnItemChildClickListener { _, view, position -> onLessonClick(view, position) }
        }
        // Inflated with no parent. The adapter attaches it later in showEmptyView.
        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_empty_lesson, null)
        emptyLessonTv = emptyView.findViewById(R.id.emptyLessonTv)
        // lessonsByMonth is a fragment field, so months already loaded redraw their counts when
        // the view is recreated.
        lessonsByMonth.forEach { (yearMonth, dailyLesson) -> showMonthCounts(yearMonth, dailyLesson) }
        // Uses the "lessonTime" argument if present, otherwise the current time, in both the
        // missing-key and missing-arguments cases.
        changeDate(arguments?.getLong("lessonTime", System.currentTimeMillis()) ?: System.currentTimeMillis())
    }

    override fun changeDate(long: Long) {
        // Posted so the date is applied after the calendar has been attached and laid out.
        calendarView.post { calendarView.setCurrentDate(long) }
    }

    override fun onResume() {
        super.onResume()
        // Clearing before posting ensures only one refresh loop runs after repeated resumes.
        handler.removeCallbacksAndMessages(null)
        handler.post(refreshRunnable)
        presenter.refresh()
        presenter.loadFollowInfo()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    private val lessonsByMonth = HashMap<YearMonth, Map<YearMonthDay, List<TimeTableLesson>>>()

    override fun addLessonsOfMonth(yearMonth: YearMonth, dailyLessons: Map<YearMonthDay, List<TimeTableLesson>>) {
        // A month delivered again replaces the earlier entry.
        lessonsByMonth[yearMonth] = dailyLessons
        currentYearMonth = yearMonth
        showMonthCounts(yearMonth, dailyLessons)
        CurriculumHelper.tryToAddCalendar(requireActivity(), dailyLessons)
    }

    /**
     * Builds one label per day in the map. A day with 3 lessons gets "3节", and an empty list gets
     * an empty label. Days missing from the map get no entry.
     */
    private fun showMonthCounts(month: YearMonth, map: Map<YearMonthDay, List<TimeTableLesson>>) {
        val dayInfos = LinkedHashMap<YearMonthDay, String>(map.size)
        map.forEach { (ymd, list) ->
            dayInfos[ymd] = if (list.isEmpty()) "" else "${list.size}节"
        }
        calendarView.setDayInfos(month, dayInfos)
    }

    /**
     * True once a month has been stored, even if it holds no lessons.
     */
    override fun hasLessonsOfMonth(yearMonth: YearMonth): Boolean = lessonsByMonth.containsKey(yearMonth)

    /**
     * Returns null if the month was never loaded or the day is absent from it. A loaded day with
     * no lessons yields an empty list.
     */
    override fun getLessonsAt(yearMonthDay: YearMonthDay): List<TimeTableLesson>? {
        return lessonsByMonth[yearMonthDay.toYearMonth()]?.get(yearMonthDay)
    }

    override fun showLessons(date: YearMonthDay, lessons: List<TimeTableLesson>) {
        // For month 3, day 5 and two lessons this reads "3月5日  共2节课". The ?. skips the update when
        // the synthetic view is absent.
        dailyLessonTv?.text = "${date.month}月${date.date}日  共${lessons.size}节课"
        dailyLessonTv?.visibility = View.VISIBLE
        curriculumAdapter.setNewData(lessons)
    }

    /**
     * If a guide is ready, nothing happens. If one is showing, it re-runs its scroll with an empty
     * Rect. On phones it fills in sample lessons and overlays the guide on the window decor view,
     * ending in the empty view. Otherwise it marks the guide ready and posts the closure to the
     * calendar.
     */
    override fun showCancelClassGuide() {
        if (guideHelper.guideReady) {
            return
        } else if (guideHelper.guideShowing) {
            guideHelper.simulateScroll(recyclerView, Rect())
        } else if (isPhone) {
            showGuideLessons()
            guideHelper.showGuide(requireActivity().window.decorView as ViewGroup, recyclerView) {
                showEmptyView()
            }
        } else {
            guideHelper.guideReady = true
            calendarView.post(CurriculumFragmentShowCancelClassGuideClosure2(this))
        }
    }

    private fun showGuideLessons() {
        // Sample lessons are used only when the list is empty. Otherwise the helper is told that
        // real lessons are on screen.
        if (curriculumAdapter.data.isNullOrEmpty()) {
            curriculumAdapter.setNewData(guideHelper.createSampleLessons())
        } else {
            guideHelper.usingSampleData = false
        }
    }

    override fun showEmptyView() {
        dailyLessonTv?.visibility = View.GONE
        // The empty view and its margin are set before the empty data, so the adapter shows the
        // centred text at once.
        curriculumAdapter.setEmptyView(emptyView)
        adjustEmptyViewMargin()
        curriculumAdapter.setNewData(emptyList())
    }

    override fun onDeleteLessonSuccess() {
        presenter.getMonthlyLessons(currentYearMonth, true, true)
    }

    private fun adjustEmptyViewMargin() {
        val screenHeight = requireContext().screenHeight
        // Worked example: a 1920 px screen with dip(70) = 210 gives realHeight 1710. With
        // totalScrollRange 600 and offset 200, topHeight is 400 and leftHeight is 1310, so the
        // text's top margin is 655, halfway down the space below the app bar.
        val toolbarHeight = requireActivity().dip(70)
        val realHeight = screenHeight - toolbarHeight
        val topHeight = appBarLayout.totalScrollRange - appBarOffset
        val leftHeight = realHeight - topHeight
        val emptyTop = leftHeight / 2
        val oldParams = emptyLessonTv.layoutParams as ViewGroup.MarginLayoutParams
        oldParams.setMargins(0, emptyTop, 0, 0)
        emptyLessonTv.layoutParams = oldParams
    }

    override fun gotoToday() {
        calendarView.goToToday()
    }

    private fun onLessonClick(view: View, position: Int) {
        // A position with no item, such as one already removed, is ignored.
        val item = curriculumAdapter.getItem(position) ?: return
        val id = item.teacherUsername
        val name = item.teacherFamilyName + "老师"
        when (view.id) {
            R.id.connectTv -> CheckClick.runSingle {
                EventCollector.recordEvent("course_wdkb_Bydylx")
                val api = ARouter.getInstance().navigation(LessonApi::class.java)
                // The host activity must be a YxBaseActivity, or this cast throws.
                api.openLessonDetail(item, activity as YxBaseActivity)
                if (appInfo.deviceType == DeviceType.ANDROID_HFS_P_PHONE) {
                    EventCollector.recordEvent("fd_xskb_Qpt")
                }
            }
            R.id.sendMessageTv -> {
                EventCollector.recordEvent("course_wdkb_Bfxx")
                chatNavigator.showChatScreen(id, name)
            }
            R.id.deleteTv -> {
                EventCollector.recordEvent("kf_wdkb_Qxkc")
                // handleLessonCancel only chooses the dialog. Deletion goes through the confirm
                // dialog's closure.
                handleLessonCancel(item)
            }
            R.id.content -> {
                // A tap on the row body only redraws the list.
                curriculumAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showShieldDialog() {
        requireActivity().showDialog1b(CurriculumFragmentShowShieldDialogClosure).show()
    }

    private fun handleLessonCancel(lesson: TimeTableLesson) {
        val lessonTime = lesson.startTime
        val now = System.currentTimeMillis()
        // Past lessons of any type get the same toast. A future non-formal lesson goes to the
        // free-cancel dialog. A future formal lesson gets the tip dialog if it starts within
        // getCancelLessonRange milliseconds of now, otherwise the delete confirmation. For
        // example, with a 2-hour range, a formal lesson starting in 1 h shows the tip, and one
        // starting in 3 h can be deleted.
        if (lesson.lessonType != LessonType.FORMAL) {
            if (lessonTime < now) {
                toast("已经上过的课程不用请假啦~")
            } else {
                showFreeCancelDialog()
            }
        } else {
            if (lessonTime < now) {
                toast("已经上过的课程不用请假啦~")
            } else if (lessonTime < now + globalConfigCache.getCancelLessonRange()) {
                showTipDialog()
            } else {
                showDleteDialog(lesson.teacherId, lesson.key)
            }
        }
    }

    private fun showFreeCancelDialog() {
        tipDialog(this) {
            setDialogTitle("请假提示")
            // The phone comes from followInfo, which loadFollowInfo delivers through
            // showFollowInfo after each onResume.
            setContent("试听课请假，请联系您的学习顾问${followInfo?.phone}")
        }.show()
    }


    private fun showTipDialog() {
        tipDialog(this, CurriculumFragmentShowTipDialogClosure).show()
    }


    private fun showDleteDialog(teacherId: String, lessonKey: String) {
        // The teacher id and lesson key are passed into the confirm closure, which receives the
        // fragment as well.
        confirmDialog(this, CurriculumFragmentShowDleteDialogClosure(this, teacherId, lessonKey)).show()
    }

    override fun showFollowInfo(it: FollowInfo) {
        followInfo = it
    }

    private val userInfoCache: UserInfoCache by lazy(CurriculumFragmentUserInfoCacheClosure2)


    /**
     * Must be assigned before a send-message tap, or showChatScreen access throws.
     */
    lateinit var chatNavigator: ChatNavigator

    private val appInfo: AppInfo = kodein.instance()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
