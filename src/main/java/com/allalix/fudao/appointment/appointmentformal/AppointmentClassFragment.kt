/*
 * Drives a screen where a student picks one of their bound teachers, a lesson length and a
 * start-time granularity, browses days in a calendar and a paged curriculum, collects class slots
 * and submits them as one appointment. onViewCreated creates the presenter, starts its fetches and
 * wires every control. The presenter answers through the View callbacks (showTeacher,
 * showAllAppointmentData, showFollowInfo, showAppointmentRuleStatus, showCommitResult).
 * classesList is the shared selection: the curriculum adapter adds and removes slots, the bottom
 * pop and confirm dialog read it, and changing teacher or period clears it together with the
 * cache's appointment list. The calendar and the ViewPager stay in step through a day offset from
 * today, where the page index equals days after today and the week index equals offset / 7.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.instance
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.appointment.R
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Plan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StartTimeType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherTimeTableClass
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.screenWidth
import com.allalix.hfs.fudao.extensions.realHeight
import com.allalix.hfs.fudao.extensions.view.clickWithDebounce
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.toDate
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay
import com.allalix.permission.Granter
import com.allalix.ui2.DialogA01
import com.allalix.ui2.DialogA02
import com.allalix.yxdnaui.YxTitleBar1c
import com.allalix.yxdnaui.showDialog1a
import com.allalix.yxdnaui.showCustomDialog

import kotlinx.android.synthetic.main.fragment_appointment_class.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * The presenter is built in onViewCreated by passing this view. The lateinit currentTeacher is set
 * only once showTeacher or a teacher selection has run, so any code that reads it must run after
 * the teacher list has arrived.
 */
class AppointmentClassFragment : BaseFragment(), AppointmentClassContract.View {

    /**
     * The teacher whose id is used for follow info and for submission. It is set by showTeacher
     * (first teacher), by a teacherPop pick, by the change-confirm dialog, or by selectTeacher
     * inside the appointment dialog.
     */
    internal lateinit var currentTeacher: BindTeacherInfo
    /**
     * Both popups are created on first use by showTeachers or showPeriods, then reused, so they
     * stay null until then.
     */
    internal var teacherPop: CommonSelectPop<BindTeacherInfo>? = null
    internal var periodPop: CommonSelectPop<PeriodType>? = null
    /**
     * Built once in showBottomDialog; later calls only refresh its list and show it again.
     */
    private var bottomPop: AppointmentBottomPop? = null

    /**
     * Set only by the appointment dialog's OK button when a plan is selected. Its planId, or null
     * while no plan was chosen, is passed to commitAppointment.
     */
    private var selectedPlan: Plan? = null

    override lateinit var presenter: AppointmentClassContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_appointment_class, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = AppointmentClassPresenter(this)
        presenter.fetchAllAppointmentData()
        presenter.fetchTeacherList()
        // Gives the lateinit list an empty value so the teacher button's emptiness check works
        // before showTeacher replaces it.
        allBindTeacherInfos = emptyList()
        // The default button is checked before the listener is attached, so the initial selection
        // records no event and does not call showCurriculumDay.
        select_timeRg.check(R.id.integral_timeRb)
        // Both branches store the new type in the fragment and in the shared cache, then redraw
        // the currently selected day with it.
        select_timeRg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.integral_timeRb) {
                EventCollector.recordEvent("kf_ykxq_Zd")
                startTimeType = StartTimeType.INTEGRAL
                cache.startTimeType = startTimeType
                showCurriculumDay(selectedDay)
            } else if (checkedId == R.id.half_timeRb) {
                EventCollector.recordEvent("kf_ykxq_Bd")
                startTimeType = StartTimeType.HALF
                cache.startTimeType = startTimeType
                showCurriculumDay(selectedDay)
            }
        }
        afdTitleBar.rightIconView.clickWithDebounce(AppointmentClassFragmentOnViewCreatedClosure2(this))
        appointment_ruleIv.clickWithDebounce {
            val context = requireContext()
            startActivity(WebViewLauncher.createIntent(context, GlobalConfig.webBaseUrl(), "约课规则", "/appointmentCourse.html"))
        }
        // With no teachers only a toast appears. Otherwise the checkbox is held checked while the
        // appointment dialog is open, and that dialog's dismiss listener unchecks it.
        subject_and_teacherCb.clickWithDebounce {
            if (allBindTeacherInfos.isEmpty()) {
                toast("暂无可选老师")
                return@clickWithDebounce
            } else {
                EventCollector.recordEvent("kf_ykxq_Qhls")
                subject_and_teacherCb.isChecked = true
                initAppointDialog()
            }
        }
        periodCb.clickWithDebounce {
            EventCollector.recordEvent("kf_ykxq_Qhsc")
            // Local copy of the mutable property so the null check can smart-cast; a second click
            // while the pop is showing dismisses it instead of reopening it.
            val periodPop = periodPop
            if (periodPop != null && periodPop.isShowing) {
                periodPop.dismiss()
            } else {
                showPeriods()
            }
        }
        // showConfirmInfo itself rejects an empty selection, so no check is needed here.
        commitTv.clickWithDebounce {
            EventCollector.recordEvent("kf_ykxq_Tj")
            showConfirmInfo()
        }
        // The offset is the whole number of days between the selected day's midnight and today's
        // midnight. For example, a day three days ahead gives 259200000 / 86400000 = 3, which
        // selects page 3. Changing currentItem also fires onPageSelected, which reselects the week
        // and schedules another redraw.
        appointment_calendarV.onSelectedDayChanged = {
            EventCollector.recordEvent("kf_ykxq_Djrq")

            val offset = ((it.toDate().time - getTodayDate().time) / (24 * 60 * 60 * 1000)).toInt()
            curriculumVp.currentItem = offset
            selectedDay = it
            showCurriculumDay(it)
        }
        appointment_calendarV.onClickPrevListener = AppointmentClassFragmentOnViewCreatedClosure8x1
        appointment_calendarV.onClickNextListener = AppointmentClassFragmentOnViewCreatedClosure8x2
        // isSelected adds the slot to classesList or removes the first equal one. The badge and
        // buttons are refreshed only when isChanged is true.
        val adapter = AppointmentCurriculumAdapter(childFragmentManager) { classInfo, isSelected, isChanged ->
            EventCollector.recordEvent("kf_ykxq_Xzsd")

            if (isSelected) {
                (classesList as ArrayList<AppointmentClassInfo>).add(classInfo)
            } else {
                (classesList as ArrayList<AppointmentClassInfo>).remove(classInfo)
            }
            if (isChanged) {
                refreshSelectedState()
            }
        }
        // Keeps five pages on each side of the current one alive, so nearby days are not recreated
        // while swiping.
        curriculumVp.offscreenPageLimit = 5
        curriculumVp.adapter = adapter
        // The page index counts days after today. Page 9 maps to today + 9 and to week 9 / 7 = 1,
        // the second week. The redraw waits 700 ms and reads selectedDay when it runs, so a later
        // page change wins; onDestroyView drops any redraw still pending.
        curriculumVp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val day = getDateAfterDays(position)
                selectedDay = day
                appointment_calendarV.selectWeek(position / 7, day)
                curriculumVp.postDelayed({ showCurriculumDay(selectedDay) }, 700)
            }
        })
        already_selectLl.clickWithDebounce {
            if (classesList.isNotEmpty()) {
                EventCollector.recordEvent("kf_ykxq_Ckyx")
                showBottomDialog()
            } else {
                toast("暂无约课")
            }
        }
        // classesList starts empty, so this first call greys out the selection bar and the submit
        // button.
        refreshSelectedState()
    }

    /**
     * The presenter reports whether the rules still need accepting. On the first time, the rule
     * dialog opens initAppointDialog only after the user agrees; otherwise the appointment dialog
     * opens directly.
     */
    override fun showAppointmentRuleStatus(isFristTime: Boolean) {
        if (isFristTime) {
            showRuleDialog()
        } else {
            initAppointDialog()
        }
    }

    /**
     * Records whether the no-plan footer is attached to subjectAdapter, so selectTeacher does not
     * stack a second one. initAppointDialog and selectTeacher keep it in step.
     */
    private var noPlanFooterShown = false

    /**
     * Switches the selection bar and the submit button between their enabled colours and their
     * disabled colours, and toggles whether they are clickable. The badge shows classesList.size
     * and is hidden when the list is empty.
     */
    private fun refreshSelectedState() {
        if (classesList.isNotEmpty()) {
            already_selected_countTv.visibility = View.VISIBLE
            already_selected_countTv.text = classesList.size.toString()
            already_desTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r07))
            already_selectLl.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.c01))
            already_selectLl.isClickable = true
            commitTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.c01))
            commitTv.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.r01))
            commitTv.isClickable = true

        } else {
            already_selected_countTv.visibility = View.GONE
            already_desTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r06))
            already_selectLl.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.r15))
            already_selectLl.isClickable = false
            commitTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r06))
            commitTv.backgroundDrawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.r15))
            commitTv.isClickable = false
        }

    }

    /**
     * Called only while classes are already selected. Confirming clears both the local list and
     * the cache's appointment list, then applies either the teacher (needs a non-null newInfo when
     * isTeacher) or the period (needs a non-null periodType otherwise). Cancel changes nothing.
     */
    private fun showCheckChangeDialog(isTeacher: Boolean, newInfo: BindTeacherInfo?, periodType: PeriodType?) {
        val des = if (isTeacher) {
            "切换老师后，您已选课程将会被清空"
        } else {
            "切换课时后，您已选课程将会被清空"
        }
        DialogA01(requireActivity())
                .setSecondButton("确定") { _, _ ->
                    (classesList as ArrayList<AppointmentClassInfo>).clear()
                    refreshSelectedState()
                    (cache.appointmentClasses as ArrayList<AppointmentClassInfo>).clear()
                    if (isTeacher) {
                        // The teacher branch updates the label and fetches follow info but does
                        // not redraw the curriculum; only the period branch redraws the selected
                        // day.
                        teacherPop!!.setSelectedItem(newInfo!!)
                        subject_and_teacherCb.text = newInfo.subject.text + newInfo.familyName + "老师"
                        currentTeacher = newInfo
                        presenter.fetchFollowInfo(newInfo.id)
                    } else {
                        periodPop!!.setSelectedItem(periodType!!)
                        periodCb.text = periodType.getDescription()
                        this.period = periodType
                        showCurriculumDay(selectedDay)
                    }
                }
                .setFirstButton("取消") { _, _ -> }
                .setTitle("约课提醒")
                .setCancelable(false)
                .setContent(des)
                .show()
    }

    /**
     * Adds the day count to the Calendar DATE field, and Calendar rolls any overflow into the next
     * month, so Jan 30 plus 5 gives Feb 4. The current time of day is kept in the intermediate
     * Date.
     */
    private fun getDateAfterDays(day: Int): YearMonthDay {
        val current = java.util.Date()
        val c = Calendar.getInstance()
        c.time = current
        c.set(Calendar.DATE, c.get(Calendar.DATE) + day)
        val after = c.timeInMillis
        val afterDate = Date(after)
        return afterDate.toYearMonthDay()
    }

    /**
     * The pop's first two callbacks redraw the selected day and refresh the badge; the third opens
     * the confirmation dialog.
     */
    private fun showBottomDialog() {
        if (bottomPop == null) {
            bottomPop = AppointmentBottomPop(requireActivity(), {
                showCurriculumDay(selectedDay)
                refreshSelectedState()
            }, {
                showCurriculumDay(selectedDay)
                refreshSelectedState()
            }, {
                showConfirmInfo()
            })
            bottomPop!!.initPopup()
        }
        // Sorts the shared list in place by begin time, ascending, before every show, so the pop
        // always lists slots chronologically.
        java.util.Collections.sort(classesList) { o1, o2 -> o1.begin.compareTo(o2.begin) }
        bottomPop?.setSelectedClasses(classesList)
        bottomPop?.show(already_selectLl)
    }

    /**
     * Lesson length passed to showCurriculumDay; it changes only through periodPop or the
     * change-confirm dialog.
     */
    internal var period: PeriodType = PeriodType.TOW
    private var startTimeType: StartTimeType = StartTimeType.INTEGRAL
    internal lateinit var allBindTeacherInfos: List<BindTeacherInfo>
    /**
     * Declared as List but created as an ArrayList. Other code here casts it back to ArrayList to
     * add, remove and clear, so it must stay an ArrayList.
     */
    internal var classesList: List<AppointmentClassInfo> = ArrayList()
    internal var followInfo: FollowInfo? = null
    /**
     * Formats a slot's start as month, day, weekday name (E) and hour:minute with a full-width
     * colon; timeFormat formats only the end time.
     */
    private val dateFormat = SimpleDateFormat("MM月dd日EHH：mm") //E week
    private val timeFormat = SimpleDateFormat("HH：mm")
    /**
     * Starts as today and is replaced by the earliest bookable day once showAllAppointmentData
     * runs.
     */
    private var selectedDay = getTodayDate().toYearMonthDay()

    /**
     * Shared store read and written here for startTimeType, the appointment list, classConfig and
     * updateTime.
     */
    internal var cache: AppointmentClassCache = kodein.instance<AppointmentClassCache>()

    /**
     * first() throws on an empty list, so the presenter must deliver at least one teacher. The
     * method then draws today's curriculum and posts the guide.
     */
    override fun showTeacher(teachers: List<BindTeacherInfo>) {
        allBindTeacherInfos = teachers
        currentTeacher = teachers.first()
        subject_and_teacherCb.text = currentTeacher.subject.text + currentTeacher.familyName + "老师"
        showCurriculumDay(getTodayDate().toYearMonthDay())
        showGuide()
    }

    /**
     * The stored phone is shown by the REQUEST_TOO_MUCH dialog; while this is null, that dialog
     * shows a fixed fallback number.
     */
    override fun showFollowInfo(followInfo: FollowInfo) {
        this.followInfo = followInfo
    }

    /**
     * A null or empty number only shows a toast. Otherwise the dial intent is built inside the
     * block passed to Granter's CALL_PHONE request. ACTION_DIAL opens the dialer with the number
     * filled in rather than placing the call.
     */
    internal fun callPhone(phone: String?) {
        if (TextUtils.isEmpty(phone)) {
            toast("拨打的号码不能为空")
        } else {
            Granter.with(activity).permission(Manifest.permission.CALL_PHONE)
                    .request {
                        val dialIntent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:$phone")
                        dialIntent.data = data
                        startActivity(dialIntent)
                    }
        }
    }

    /**
     * Rebuilds today as a YearMonthDay, adding 1 because Calendar.MONTH is zero-based (March is 2,
     * stored as 3), then converts it back to a Date. The result is the reference point for every
     * day offset in this class.
     */
    private fun getTodayDate(): Date {
        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH) + 1
        val day = today.get(Calendar.DAY_OF_MONTH)
        val yearMonthDay = YearMonthDay(year, month, day)
        return yearMonthDay.toDate()
    }

    /**
     * The pop captures allBindTeacherInfos when it is first built. A pick applies directly while
     * nothing is selected, and otherwise goes through the change-confirm dialog; both the pick and
     * the dismiss callbacks uncheck the button.
     */
    private fun showTeachers() {
        if (teacherPop == null) {
            teacherPop = object : CommonSelectPop<BindTeacherInfo>(requireContext(), allBindTeacherInfos, {
                subject_and_teacherCb.isChecked = false
                if (classesList.isEmpty()) {
                    teacherPop!!.setSelectedItem(it)
                    currentTeacher = it
                    subject_and_teacherCb.text = it.subject.text + it.familyName + "老师"
                    presenter.fetchFollowInfo(it.id)
                } else {
                    showCheckChangeDialog(true, it, null)
                }
            }, { subject_and_teacherCb.isChecked = false }) {
                override fun formatItem(item: BindTeacherInfo): String {
                    return item.subject.text + item.familyName + "老师"
                }
            }
        }
        teacherPop?.setSelectedItem(currentTeacher)
        teacherPop?.showAsDropDown(subject_and_teacherCb)
    }

    /**
     * Offers every PeriodType value. A direct pick also redraws the selected day with the new
     * period.
     */
    private fun showPeriods() {
        if (periodPop == null) {
            periodPop = object : CommonSelectPop<PeriodType>(requireContext(), PeriodType.values().toList(), {
                periodCb.isChecked = false
                if (classesList.isEmpty()) {
                    period = it
                    periodPop!!.setSelectedItem(it)
                    periodCb.text = it.getDescription()
                    showCurriculumDay(selectedDay)
                } else {
                    showCheckChangeDialog(false, null, it)
                }
            }, { periodCb.isChecked = false }) {
                override fun formatItem(item: PeriodType): String {
                    return item.getDescription()
                }
            }
        }
        periodPop?.setSelectedItem(period)
        periodPop?.showAsDropDown(subject_and_teacherCb)
    }

    /**
     * The layout's text is a format string filled with five config values, each divided by 60.
     * alConfig.after is treated as minutes in getEarliestAppointDay, so 120 gives "2", and integer
     * division turns 90 into "1". The dialog cannot be cancelled: agreeing tells the presenter and
     * opens the appointment dialog, and refusing finishes the activity.
     */
    private fun showRuleDialog() {
        val view = View.inflate(context(), R.layout.view_rule, null)
        val ruleTv = view.findViewById<TextView>(R.id.ruleTv)
        val config = cache.classConfig
        ruleTv.text = java.lang.String.format(ruleTv.text.toString(),
                (config.alConfig.after / 60).toString(),
                (config.clConfig.after / 60).toString(),
                (config.clConfig.after / 60).toString(),
                (config.ecrConfig.before / 60).toString(),
                (config.ecrConfig.after / 60).toString())
        DialogA01(requireActivity())
                .setSecondButton("同意") { dialog, _ ->
                    EventCollector.recordEvent("kf_ykxq_ykgz_Ty")

                    dialog.dismiss()
                    presenter.checkAppointmentRule()
                    initAppointDialog()
                }
                .setFirstButton("拒绝") { dialog, _ ->
                    EventCollector.recordEvent("kf_ykxq_ykgz_Jj")

                    dialog.dismiss()
                    requireActivity().finish()
                }
                .setContentView(view)
                .setTitle("用户自主约课规则")
                .setCancelable(false)
                .show()
    }

    /**
     * These views belong to the latest dialog content inflated by initAppointDialog, and
     * selectTeacher relies on them having been set there.
     */
    private lateinit var subjectTitleTv: TextView
    private lateinit var planTitleTv: TextView
    private lateinit var subjectView: RecyclerView
    private lateinit var planView: RecyclerView
    private lateinit var subjectAdapter: SelectTeacherAdapter
    internal var planAdapter: SelectPlanAdapter? = null
    /**
     * Can be replaced by a new list, not only cleared, when the first teacher has no plans.
     */
    private var availablePlans: ArrayList<Plan> = ArrayList()
    private val availableTeachers: ArrayList<BindTeacherInfo> = ArrayList()

    /**
     * Returns early with no teachers. Otherwise it copies all teachers and the first teacher's
     * plans, inflates fresh content on each call, and shows either the plan list or a no-plan
     * footer with a call button. The OK button keeps the selected plan, relabels the button for
     * currentTeacher and fetches follow info.
     */
    private fun initAppointDialog() {
        if (allBindTeacherInfos.isEmpty()) {
            return
        }
        availableTeachers.clear();
        availablePlans.clear();
        availableTeachers.addAll(allBindTeacherInfos);
        // Only the first teacher's plans are loaded because subjectAdapter preselects that same
        // first teacher.
        if (availableTeachers[0].plans.isNullOrEmpty()) {
            availablePlans = ArrayList();
        } else {
            availablePlans.addAll(allBindTeacherInfos[0].plans);
        }
        val contentView = View.inflate(requireActivity(), R.layout.dialog_appointment_class, null)
        subjectTitleTv = contentView.findViewById(R.id.subjectTv)
        planTitleTv = contentView.findViewById(R.id.planTv)
        subjectView = contentView.findViewById(R.id.subjectRv)
        planView = contentView.findViewById(R.id.planRv)
        subjectAdapter = SelectTeacherAdapter {
            selectTeacher(it)
        }
        planAdapter = SelectPlanAdapter()
        subjectView.adapter = subjectAdapter
        subjectView.layoutManager = LinearLayoutManager(requireContext())
        planView.adapter = planAdapter!!;
        planView.layoutManager = LinearLayoutManager(requireContext());
        if (availableTeachers.isEmpty()) {
            subjectTitleTv.visibility = View.GONE;
            subjectView.visibility = View.GONE;
        } else {
            subjectTitleTv.visibility = View.VISIBLE;
            subjectView.visibility = View.VISIBLE;
            subjectAdapter.setNewData(availableTeachers);
            subjectAdapter.selectedTeacher = availableTeachers.first();
        }
        if (availablePlans.isEmpty()) {
            planTitleTv.visibility = View.GONE
            planView.visibility = View.GONE
            val noPlanFooterView = LayoutInflater.from(requireContext()).inflate(R.layout.item_appointment_noplan, null)
            noPlanFooterView.findViewById<TextView>(R.id.callBtn).clickWithDebounce {
                showCallDialog()
            }
            // The footer goes on the teacher list because the plan list is hidden in this case.
            subjectAdapter.setFooterView(noPlanFooterView)
            noPlanFooterShown = true
        } else {
            planTitleTv.visibility = View.VISIBLE
            planView.visibility = View.VISIBLE
            planAdapter!!.removeAllFooterView()
            noPlanFooterShown = false
            planAdapter!!.setNewData(availablePlans)
            planAdapter!!.selectPlan(availablePlans.first())
        }

        val dialog = requireActivity().showCustomDialog {
            val titleBar = contentView.findViewById<YxTitleBar1c>(R.id.titleTv)
            titleBar.bottomView.visibility = View.GONE
            titleBar.rightIconView.clickWithDebounce(AppointmentClassFragmentInitAppointDialogSpecialInlinedApplyLambda5x1(this))
            contentView.findViewById<TextView>(R.id.okBtn).setOnClickListener {
                if (this.dialog.isShowing) {
                    this.dialog.dismiss()
                    val plan = planAdapter?.selectedPlan
                    // A null selection keeps the previously stored plan rather than clearing it.
                    if (plan != null) {
                        selectedPlan = plan;
                    }
                    subject_and_teacherCb.text = currentTeacher.subject.text + currentTeacher.familyName + "老师"
                    presenter.fetchFollowInfo(currentTeacher.id)
                }
            }
            setContentView(contentView)
        }
        dialog.show()
        // The dialog fills the screen. The content view then takes the fragment root's measured
        // size when the root view exists.
        dialog.setSize(requireActivity().screenWidth, requireActivity().realHeight)
        val layoutParams = contentView.layoutParams
        view?.let {
            layoutParams.width = it.measuredWidth;
            layoutParams.height = it.measuredHeight;
        }
        contentView.layoutParams = layoutParams
        // Unchecks the teacher button on every dismiss, pairing with the check set just below
        // while the dialog is open.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { subject_and_teacherCb.isChecked = false })
        subject_and_teacherCb.isChecked = true
    }

    /**
     * currentTeacher changes as soon as a row is tapped, not on OK; the button label and follow
     * info are refreshed only by the OK button.
     */
    private fun selectTeacher(teacher: BindTeacherInfo) {
        currentTeacher = teacher;
        if (teacher.plans.isNullOrEmpty()) {
            planTitleTv.visibility = View.GONE
            planView.visibility = View.GONE
            // Skips inflating when a footer is already attached, so repeated taps on plan-less
            // teachers keep a single footer.
            if (!noPlanFooterShown) {
                val noPlanFooterView = LayoutInflater.from(requireContext()).inflate(R.layout.item_appointment_noplan, null)
                noPlanFooterView.findViewById<TextView>(R.id.callBtn).clickWithDebounce {
                    showCallDialog()
                }
                subjectAdapter.setFooterView(noPlanFooterView)
                noPlanFooterShown = true
            }
        } else {
            planTitleTv.visibility = View.VISIBLE
            planView.visibility = View.VISIBLE
            subjectAdapter.removeAllFooterView()
            noPlanFooterShown = false
            // Loads the tapped teacher's plans and preselects the first one.
            planAdapter?.setNewData(teacher.plans)
            planAdapter?.selectPlan(teacher.plans[0]);
        }
    }

    private fun showCallDialog() {
        showDialog1a(AppointmentClassFragmentShowCallDialogClosure(this)).show()
    }

    /**
     * The empty guard also guarantees that getAppointmentClassInfoDes has a trailing newline to
     * trim. The teacher line uses a placeholder when familyName is empty. Confirming submits the
     * teacher id, the whole list and the optional plan id, and the result comes back through
     * showCommitResult.
     */
    private fun showConfirmInfo() {
        if (classesList.isEmpty()) {
            toast("至少需要约一节课")
            return
        }
        val view = View.inflate(requireContext(), R.layout.view_check_appointment_class_info, null)
        view.findViewById<TextView>(R.id.teacher_infoTv).text = currentTeacher.subject.text + (if (TextUtils.isEmpty(currentTeacher.familyName)) "未知" else currentTeacher.familyName) + "老师"
        view.findViewById<TextView>(R.id.time_infoTv).text = getAppointmentClassInfoDes()
        DialogA02WithClose(requireActivity())
                .setSecondButton("确认") { dialog, _ ->
                    EventCollector.recordEvent("kf_ykxq_qryk_Qd")

                    dialog.dismiss()
                    val teacherId = currentTeacher.id
                    presenter.commitAppointment(teacherId, classesList, selectedPlan?.planId)
                }
                .setContentView(view)
                .setTitle("约课信息确认")
                .show()
    }

    /**
     * Sorts by begin time, then writes one line per slot. The end is begin + period × 45 minutes,
     * so period 2 adds 2 × 45 × 60 × 1000 = 5,400,000 ms and a 14:00 start ends at 15:30. The
     * substring drops the last newline, so an empty list would make it throw.
     */
    private fun getAppointmentClassInfoDes(): String {
        val stringBuffer = StringBuffer()
        Collections.sort(classesList) { o1, o2 -> o1.begin.compareTo(o2.begin) }
        classesList.forEach {
            val end = (it.begin + it.period * 45 * 60 * 1000)
            stringBuffer.append(dateFormat.format(it.begin) + "-" + timeFormat.format(end) + "\n")
        }
        return stringBuffer.substring(0, stringBuffer.length - 1)
    }

    /**
     * On success it shows an auto-dismissing dialog, opens the lesson route with a slot's begin
     * time as lessonTime, and finishes the activity. Each failure result maps to its own dialog.
     * The too-many-requests case shows the follow-up phone, and the no-balance case offers a
     * recharge.
     */
    override fun showCommitResult(result: AppointmentResult, message: String) {
        when (result) {
            AppointmentResult.SUCCESS -> {
                val view = View.inflate(requireContext(), R.layout.view_appointment_success, null)
                val dialog = NoTitleDialogWithAutoDismiss(view.context)
                dialog.initDialog(view)
                dialog.applyFixedWidth()
                autoDismissDialog(dialog)
                // Indexing [0] requires a non-empty classesList, which showConfirmInfo ensures
                // before anything is submitted.
                val time = classesList.sortedWith(AppointmentClassFragmentShowCommitResultInlinedSortedByClosure())[0].begin
                ARouter.getInstance().build("/fd_lesson/curriculumActivity")
                        .withLong("lessonTime", time)
                        .navigation()
                requireActivity().finish()
            }
            AppointmentResult.DEFAULT -> {
                showFailedDialog(message)
            }
            AppointmentResult.TEACHER_CONFLECT -> {
                showFailedDialog("与老师排课冲突")
            }
            AppointmentResult.EXIST_CONFLECT -> {
                showFailedDialog("与自己的课表安排冲突")
            }
            AppointmentResult.REQUEST_TOO_MUCH -> {
                DialogA02(requireActivity())
                        .setSecondButton("确认", AppointmentClassFragmentShowCommitResultClosure)
                        .setFirstButton("取消", AppointmentClassFragmentShowCommitResultClosure2)
                        .setTitle("约课失败")
                        .setContent("请联系您的学习顾问人工约课，联系电话" + (if (followInfo == null) "4000-000-000"
                                else followInfo!!.phone)).show()
            }
            AppointmentResult.NO_MONEY -> {
                DialogA01(requireActivity())
                        .setSecondButton("现在去充", AppointmentClassFragmentShowCommitResultClosure3)
                        .setFirstButton("稍后再充", AppointmentClassFragmentShowCommitResultClosure4)
                        .setTitle("充值提醒")
                        .setContent("你当前课的剩余课时已不足上所约课程,为不影响正常约课，请及时充值").show()
            }
        }
    }

    /**
     * Posts the dialog to a closure on the fragment's root view after 2000 ms. If the view is
     * already gone, nothing is posted.
     */
    private fun autoDismissDialog(view: NoTitleDialogWithAutoDismiss) {
        this@AppointmentClassFragment.view?.postDelayed(AppointmentClassFragmentAutoDismissClosure(view), 2000)
    }

    /**
     * Same auto-dismiss dialog as the success case, but with a failure layout and the given
     * message.
     */
    private fun showFailedDialog(des: String) {
        val failedView = View.inflate(requireContext(), R.layout.view_appointment_failed, null)
        failedView.findViewById<TextView>(R.id.failed_desTv).text = des
        val dialog = NoTitleDialogWithAutoDismiss(failedView.context)
        dialog.initDialog(failedView)
        dialog.applyFixedWidth()
        autoDismissDialog(dialog)
    }

    /**
     * Posting to the root view runs the guide on a later pass of the main thread's message queue;
     * if the view is null, nothing happens.
     */
    override fun showGuide() {
        view?.post(AppointmentClassFragmentShowGuideClosure(this))
    }

    /**
     * Moves the selection to the earliest bookable day and selects its week. For example, a day 8
     * days ahead gives week 8 / 7 = 1. The pager itself is not moved here.
     */
    override fun showAllAppointmentData(teacherTimetableClasses: List<TeacherTimeTableClass>, studentTimetable: Map<YearMonthDay, List<TimeTableLesson>>, freeTimeInfos: Map<String, List<FreeTimeInfo>>) {
        selectedDay = getEarliestAppointDay()
        val offset = ((selectedDay.toDate().time - getTodayDate().time) / (24 * 60 * 60 * 1000)).toInt()
        appointment_calendarV.selectWeek(offset / 7, selectedDay)
    }

    /**
     * Adds alConfig.after minutes to now, so 1440 gives the same time tomorrow. As a side effect
     * it also stores now in cache.updateTime.
     */
    private fun getEarliestAppointDay(): YearMonthDay {
        val current = System.currentTimeMillis()
        val afterDate = Date(current + cache.classConfig.alConfig.after * 60 * 1000)
        cache.updateTime = current

        return afterDate.toYearMonthDay();
    }


    /**
     * Forwards the day's start in milliseconds, the period and the start-time type to the pager's
     * primary fragment. The casts assume the adapter set in onViewCreated and a primary fragment
     * that already exists.
     */
    private fun showCurriculumDay(day: YearMonthDay) {
        val adapter = curriculumVp.adapter as AppointmentCurriculumAdapter
        val curriculumFragment = adapter.getPrimaryFragment() as AppointmentCurriculumFragment
        curriculumFragment.showCurrentData(day.toDate().time, period, startTimeType)
    }

    /**
     * Removes every pending callback on the pager's handler, including the delayed redraws from
     * onPageSelected, before the views are torn down.
     */
    override fun onDestroyView() {
        curriculumVp.handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Clears the cached appointments when the fragment is destroyed, so a later instance starts
     * without the old selection.
     */
    override fun onDestroy() {
        super.onDestroy()
        cache.clearAppointments()
    }
}
