/*
 * Shows a teacher's lesson calendar for one month, with a list of the lessons on the selected day,
 * and acts as the View half of a presenter contract. The calendar widget reports month and day
 * changes to the presenter, which loads lessons and calls back addLessonsOfMonth, showLessons or
 * showEmptyView. Each loaded month is cached in lessonsByMonth, keyed by month and then by day.
 * That cache answers hasLessonsOfMonth and getLessonsAt and fills the per-day count labels. Taps
 * inside a lesson row open a chat, a lesson detail screen, or a dialog built around the tapped
 * phone number. onActivityCreated must run before the other methods, because it assigns the
 * presenter, refresh delegate, adapter and empty view that they use.
 */
package com.allalix.fudao.lesson.curriculum.teacher

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.ContentSwipeRefreshLayout
import com.allalix.hfs.fudao.widget.calendar.CalendarView
import com.allalix.hfs.fudao.widget.calendar.YearMonth
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.toYearMonth
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.afdDialog
import org.jetbrains.anko.dip

class TeacherCurriculumFragment : BaseFragment(), CurriculumAction,TeacherCurriculumContract.View {

    private lateinit var curriculumAdapter: BaseQuickAdapter<TimeTableInfo, BaseViewHolder>
    private lateinit var initialYearMonth: YearMonth
    /**
     * Cache of every month delivered by addLessonsOfMonth, and a re-delivered month replaces its
     * entry whole. It is a field and not view state, so onActivityCreated repaints its months onto
     * a newly created calendar.
     */
    private val lessonsByMonth = HashMap<YearMonth, Map<YearMonthDay, List<TimeTableInfo>>>()
    internal lateinit var currentYearMonth: YearMonth
    /**
     * Absolute collapse distance of the app bar, which is 0 when the bar is fully expanded;
     * adjustEmptyViewMargin subtracts it from the bar's scroll range.
     */
    internal var appbarOffset: Int = 0
    private lateinit var emptyView: View

    private lateinit var emptyLessonTv: TextView

    /**
     * Passed to the adapter. When false, a pull-to-refresh and every onResume also call
     * presenter.reload().
     */
    var isPhone = true

    override lateinit var refreshDelegate: RefreshDelegate

    override lateinit var presenter: TeacherCurriculumContract.Presenter

    lateinit var chatNavigator:ChatNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_curriculum_fudao, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = TeacherCurriculumPresenter(this)


        val refreshLayout = requireView().findViewById<ContentSwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            // The flag is always true here, while a month change passes a flag that depends on the
            // cached user's birthday.
            presenter.getMonthlyLessons(currentYearMonth, true)
            if (!isPhone)
                presenter.reload()
        }
        refreshDelegate = RefreshWrapper(refreshLayout)
        initialYearMonth = requireView().findViewById<CalendarView>(R.id.calendarView).currentYearMonth
        currentYearMonth = requireView().findViewById<CalendarView>(R.id.calendarView).currentYearMonth
        requireView().findViewById<CalendarView>(R.id.calendarView).onMonthChanged = {
            currentYearMonth = it
            presenter.getMonthlyLessons(it, kodein.instance<UserInfoCache>().birthday != null)
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).onSelectedDayChanged = {
            EventCollector.recordEvent("course_wdkb_Bkcrq")
            presenter.selectDate(it)
        }
        // Pull-to-refresh is enabled only at offset 0, so a downward drag while the bar is
        // collapsed expands the bar instead of starting a refresh.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener { _, verticalOffset ->
            appbarOffset = Math.abs(verticalOffset)
            refreshDelegate.enableRefresh(verticalOffset == 0)
        }

        // Refresh is also disabled while the calendar pages between months, and enabled again once
        // paging returns to idle.
        requireView().findViewById<CalendarView>(R.id.calendarView).onPageStateChangeListener = { state ->
            refreshDelegate.enableRefresh(state == ViewPager.SCROLL_STATE_IDLE)
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).onClickNextListener = TeacherCurriculumFragmentOnActivityCreatedClosure6
        requireView().findViewById<CalendarView>(R.id.calendarView).onClickPrevListener = TeacherCurriculumFragmentOnActivityCreatedClosure7

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        curriculumAdapter = TeacherCurriculumAdapter(isPhone)
        curriculumAdapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))

        curriculumAdapter.setOnItemChildClickListener { _, view, position ->
            onLessonClick(view, position)
        }

        val emptyViewLayout = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_empty_lesson, null)
        emptyLessonTv = emptyViewLayout.findViewById<TextView>(R.id.emptyLessonTv)

        emptyView = emptyViewLayout
        // Empty on the first creation. After a view is recreated it redraws the day counts of
        // months that were already loaded.
        lessonsByMonth.forEach {
            showLessonCounts(it.key, it.value)
        }
        // Uses the "lessonTime" argument when one is present, and otherwise uses the current time;
        // the elvis operator covers a null arguments bundle.
        changeDate(arguments?.getLong("lessonTime", System.currentTimeMillis())
                ?: System.currentTimeMillis())
    }


    override fun changeDate(time: Long) {
        // Posting queues setCurrentDate behind the calendar's pending work instead of running it
        // during onActivityCreated.
        requireView().findViewById<CalendarView>(R.id.calendarView).post {
            requireView().findViewById<CalendarView>(R.id.calendarView).setCurrentDate(time)
        }
    }


    /**
     * Called by the presenter. It also makes the delivered month current, so the next
     * pull-to-refresh reloads that month, and passes the converted lessons to
     * CurriculumHelper.tryToAddCalendar.
     */
    override fun addLessonsOfMonth(yearMonth: YearMonth, dailyLessons: Map<YearMonthDay, List<TimeTableInfo>>) {
        lessonsByMonth[yearMonth] = dailyLessons
        currentYearMonth = yearMonth
        showLessonCounts(yearMonth, dailyLessons)
        CurriculumHelper.tryToAddCalendar(requireActivity(), convertToTimeTableLessons(dailyLessons))
    }

    /**
     * Copies each lesson field by field into a TimeTableLesson and keeps the same day keys and
     * list order.
     */
    private fun convertToTimeTableLessons(map: Map<YearMonthDay, List<TimeTableInfo>>): Map<YearMonthDay, List<TimeTableLesson>> {
        return map.mapValues {
            it.value.map {
                TimeTableLesson(
                        key = it.key,
                        lessonType = it.lessonType,
                        startTime = it.startTime,
                        endTime = it.endTime,
                        studentId = it.studentId,
                        studentName = it.studentName,
                        avatar = it.avatar,
                        studentUsername = it.studentUsername
                )
            }
        }
    }


    /**
     * A day with an empty list gets a blank label, and a day with 3 lessons gets "3节". Days
     * missing from the map get no label entry.
     */
    private fun showLessonCounts(month: YearMonth, map: Map<YearMonthDay, List<TimeTableInfo>>) {
        val counts = map.mapValues {
            if (it.value.isEmpty())
                ""
            else
                it.value.size.toString() + "节"
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).setDayInfos(month, counts)
    }

    override fun hasLessonsOfMonth(yearMonth: YearMonth): Boolean {
        return yearMonth in lessonsByMonth
    }

    /**
     * Returns null if the month has not been loaded yet or the day has no entry in that month.
     */
    override fun getLessonsAt(yearMonthDay: YearMonthDay): List<TimeTableInfo>? {
        return lessonsByMonth[yearMonthDay.toYearMonth()]?.get(yearMonthDay)
    }


    override fun showLessons(date: YearMonthDay, lessons: List<TimeTableInfo>) {
        view?.findViewById<TextView>(R.id.dailyLessonTv)?.let {
            // For example, month 5, date 12 and two lessons give "5月12日  共2节课".
            it.text = "${date.month}月${date.date}日  共${lessons.size}节课"
        }
        view?.findViewById<TextView>(R.id.dailyLessonTv)?.let { it.visibility = View.VISIBLE }
        curriculumAdapter.setNewData(lessons)
    }

    override fun showEmptyView() {
        view?.findViewById<TextView>(R.id.dailyLessonTv)?.let { it.visibility = View.GONE }
        // The empty view is set and its margin adjusted before the data is cleared, so the adapter
        // shows the message already positioned.
        curriculumAdapter.setEmptyView(emptyView)
        adjustEmptyViewMargin()
        curriculumAdapter.setNewData(emptyList())
    }

    /**
     * Centres the message vertically in the space below the visible part of the app bar. Example:
     * screen height 1920 minus dip(70) at density 3 (210) gives 1710; a scroll range of 600 with
     * offset 200 leaves 400 visible; (1710 - 400) / 2 = 655 px of top margin.
     */
    private fun adjustEmptyViewMargin() {
        val screenHeight = requireContext().screenHeight - requireActivity().dip(70)
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val emptyHeight = (screenHeight - (appBarLayout.totalScrollRange - appbarOffset)) / 2
        val params = emptyLessonTv.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, emptyHeight, 0, 0)
        emptyLessonTv.layoutParams = params
    }

    override fun gotoToday() {
        requireView().findViewById<CalendarView>(R.id.calendarView).goToToday()
    }

    private fun onLessonClick(view: View, position: Int) {
        // getItem yields null for an out-of-range position, and in that case the tap does nothing.
        curriculumAdapter.getItem(position)?.let { lesson ->
            val userName = lesson.studentUsername
            val studentName = lesson.studentName

            when (view.id) {
                R.id.sendMessageTv -> {
                    EventCollector.recordEvent("course_wdkb_Bfxx")
                    chatNavigator.showChatScreen(userName, studentName)
                }
                R.id.connectTv -> {
                    CheckClick.runSingle {
                        // The cast requires the host activity to be a YxBaseActivity, and any
                        // other host makes it throw ClassCastException.
                        ARouter.getInstance().navigation(LessonApi::class.java).openTimeTableInfo(lesson, activity as YxBaseActivity)
                    }
                }
                R.id.phoneNumTv1 -> {
                    // The number comes from the tapped TextView's text, trimmed. The second phone
                    // view differs only in which view supplies the number and which dialog builder
                    // receives it.
                    val phone = (view as TextView).text.toString().trim()
                    afdDialog(this, TeacherCurriculumFragmentOnLessonClickClosure2(this, phone)).show()
                }
                R.id.phoneNumTv2 -> {
                    val phone = (view as TextView).text.toString().trim()
                    afdDialog(this, TeacherCurriculumFragmentOnLessonClickClosure3(this, phone)).show()
                }
            }
        }
    }

    /**
     * Builds a "tel:" URI from the number and starts the call only inside onGranted. No denial
     * callback is overridden, so a refused permission leads to no action here.
     */
    internal fun callPhone(phone: String) {
        Granter.with(activity).permission(Manifest.permission.CALL_PHONE)
                .request(object : OnGrantedListener {
                    override fun onGranted() {
                        val uri = Uri.parse("tel:$phone")
                        startActivity(Intent("android.intent.action.CALL", uri))
                    }

                })
    }

    override fun onResume() {
        super.onResume()
        // In non-phone mode every resume reloads through the presenter, including the first resume
        // after creation.
        if (!isPhone)
            presenter.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
