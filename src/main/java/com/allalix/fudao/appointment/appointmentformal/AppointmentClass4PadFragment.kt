/*
 * Drives a tablet-layout screen where a student picks a bound teacher, a lesson length and one or
 * more time slots, then submits them as an appointment. A presenter loads the teacher list and
 * schedule data and calls back into the view methods here. Selections live in fields such as
 * currentTeacher, period, startTimeType, selectedDay and classesList, and some are mirrored into a
 * shared AppointmentClassCache. A calendar widget and a ViewPager of per-day pages stay in step
 * through a day offset from today, and every change of day, teacher, period or start-time mode
 * ends in refreshCurriculum. Submitting goes through a confirm dialog to the presenter, whose
 * result picks a success, conflict, limit or top-up dialog.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.instance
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
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.tuition.TuitionApi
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
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.screenWidth
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.toDate
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.DialogA01
import com.allalix.ui2.DialogA02
import com.allalix.yxdnaui.YxTitleBar1c
import com.allalix.yxdnaui.showCustomDialog
import com.allalix.yxdnaui.showDialog1a
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_appointment_class_4pad.*
import org.jetbrains.anko.dip

/**
 * Implements the view side of AppointmentClassContract. onViewCreated must run before any member
 * that touches views, because it creates the presenter and sets the pager adapter that
 * refreshCurriculum casts and reads.
 */
class AppointmentClass4PadFragment : BaseFragment(),
    AppointmentClassContract.View {
    /**
     * Formats a slot start as month, day, weekday and hour:minute with a full-width colon;
     * getClassTimeText pairs it with timeFormat for the end time.
     */
    private val dateTimeFormat = SimpleDateFormat("MM月dd日EHH：mm")

    private val timeFormat = SimpleDateFormat("HH：mm")

    /**
     * Set first by showTeacher to the first teacher, then replaced from the teacher popup, the
     * change dialog or the appointment dialog; supplies the title text and the teacher id sent on
     * commit.
     */
    internal lateinit var currentTeacher: BindTeacherInfo

    private lateinit var subjectTitleTv: TextView

    private lateinit var subjectAdapter: SelectTeacherAdapter

    private lateinit var subjectView: RecyclerView

    private lateinit var planTitleTv: TextView

    /**
     * Tracks whether the no-plan footer is attached to subjectAdapter, so selectTeacher adds it at
     * most once while moving between teachers without plans.
     */
    private var footerAdded = false

    private lateinit var planView: RecyclerView

    internal var planAdapter: SelectPlanAdapter? = null

    /**
     * Holds the teachers the presenter delivered; set empty in onViewCreated so that clicks before
     * showTeacher see no teachers.
     */
    internal lateinit var allBindTeacherInfos: List<BindTeacherInfo>

    /**
     * Container id that the no-money path fills with the tuition fragment; stays 0 unless the host
     * assigns it.
     */
    var pageContainer: Int = 0

    /**
     * Day whose page is shown; getToday drops the time of day, so this starts as today's date.
     */
    private var selectedDay = getToday().toYearMonthDay()

    internal var followInfo: FollowInfo? = null

    private var selectedPlan: Plan? = null

    /**
     * Matches the radio button checked in onViewCreated and is copied into the cache whenever the
     * user switches modes.
     */
    private var startTimeType = StartTimeType.INTEGRAL

    override lateinit var presenter: AppointmentClassContract.Presenter

    /**
     * Shared cache from the kodein container, holding start-time mode, cached appointment classes,
     * class config and the update time.
     */
    internal var cache: AppointmentClassCache =
        kodein().instance<AppointmentClassCache>()

    private val teacherList = arrayListOf<BindTeacherInfo>()
    private var planList = arrayListOf<Plan>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appointment_class_4pad, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter must exist before the fetches; its callbacks showTeacher and
        // showAllAppointmentData fill the teacher title and move the calendar.
        presenter = AppointmentClassPresenter(this)
        presenter.fetchTeacherList()
        presenter.fetchAllAppointmentData()
        allBindTeacherInfos = emptyList()
        // The integral button is checked before the listener is added, so this first check logs no
        // event and triggers no refresh before any teacher is known.
        requireView().findViewById<RadioGroup>(R.id.select_timeRg).check(R.id.integral_timeRb)
        // Each mode switch stores the new StartTimeType in both the field and the cache, then
        // redraws the selected day.
        requireView().findViewById<RadioGroup>(R.id.select_timeRg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.integral_timeRb -> {
                    EventCollector.recordEvent("kf_ykxq_Zd")
                    startTimeType =
                            StartTimeType.INTEGRAL
                    cache.startTimeType = startTimeType
                    refreshCurriculum(selectedDay)
                }
                R.id.half_timeRb -> {
                    EventCollector.recordEvent("kf_ykxq_Bd")
                    startTimeType =
                            StartTimeType.HALF
                    cache.startTimeType = startTimeType
                    refreshCurriculum(selectedDay)
                }
            }
        }
        afdTitleBar.rightIconView.setClickListener(AppointmentClass4PadFragmentOnViewCreatedClosure2(this))
        subject_and_teacherCb.setClickListener {
            // With no teachers the dialog would have nothing to list, so a toast is shown instead.
            // Otherwise the box stays checked while the dialog is open, and the dialog's dismiss
            // listener unchecks it.
            if (allBindTeacherInfos.isEmpty()) {
                toast("暂无可选老师")
            } else {
                subject_and_teacherCb.isChecked = true
                showAppointDialog()
            }
        }
        periodCb.setClickListener {
            EventCollector.recordEvent("kf_ykxq_Qhsc")
            // A second tap on the period box closes the open popup instead of opening it again.
            if (periodPop?.isShowing == true) {
                periodPop?.dismiss()
                return@setClickListener
            }
            showPeriodPop()
        }
        commitTv.setClickListener {
            EventCollector.recordEvent("kf_ykxq_Tj")
            showConfirmDialog()
        }
        // The offset is the number of whole days between the chosen day and today's midnight. For
        // a day three days ahead, 259200000 / 86400000 = 3, so page 3 is shown. Changing
        // currentItem also fires onPageSelected below, which schedules one more refresh.
        appointment_calendarV.onSelectedDayChanged = {
            EventCollector.recordEvent("kf_ykxq_Djrq")
            val offset =
                ((it.toDate().time - getToday().time) / 86400000).toInt()
            val pager = requireView().findViewById<ViewPager>(R.id.curriculumVp)
            pager.currentItem = offset
            selectedDay = it

            refreshCurriculum(it)
        }
        appointment_calendarV.onClickPrevListener = AppointmentClass4PadFragmentOnViewCreatedClosure6x2
        appointment_calendarV.onClickNextListener = AppointmentClass4PadFragmentOnViewCreatedClosure6x3
        // The adapter reports slot toggles: check adds the slot to classesList and uncheck removes
        // it, so classesList must hold a mutable ArrayList. refresh asks for a redraw, which keeps
        // the submit button in line with the selection.
        val adapter = AppointmentCurriculum4PadAdapter(childFragmentManager, { timetableClass, check, refresh ->
            EventCollector.recordEvent("kf_ykxq_Xzsd")
            if (check) {
                (classesList as ArrayList<AppointmentClassInfo>).add(timetableClass)
            } else {
                (classesList as ArrayList<AppointmentClassInfo>).remove(timetableClass)
            }
            if (refresh) {
                refreshCurriculum(selectedDay)
            }
        })
        // Keeps five pages on each side alive, so nearby day pages are not rebuilt on every swipe.
        curriculumVp.offscreenPageLimit = 5
        curriculumVp.adapter = adapter
        curriculumVp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Page position is a day offset from today, so position 9 is nine days ahead and falls
            // in calendar week 9 / 7 = 1. The delayed refresh posted here is removed in
            // onDestroyView.
            override fun onPageSelected(position: Int) {
                val day = getDayAfter(position)
                selectedDay = day
                appointment_calendarV.selectWeek(position / 7, day)
                // Refresh the selected day after a short delay
                curriculumVp.postDelayed({ refreshCurriculum(selectedDay) }, 700)
            }
        })
        appointment_ruleIv.setClickListener {
            // Opens the rule page in a web view using the configured rule URL.
            startActivity(
                WebViewLauncher.createIntent(
                    requireContext(), GlobalConfig.appointmentRuleUrl,
                    "约课规则", "/appointmentCourse.html"
                )
            )
        }
    }

    /**
     * The presenter decides whether the rule dialog must come first; once the user agrees,
     * showRuleDialog itself opens the appointment dialog.
     */
    override fun showAppointmentRuleStatus(showRule: Boolean) {
        if (showRule) {
            showRuleDialog()
        } else {
            showAppointDialog()
        }
    }

    /**
     * Both popups are built lazily on their first show and then reused, with only the selected
     * item refreshed.
     */
    internal var teacherPop: CommonSelectPop<BindTeacherInfo>? = null

    internal var periodPop: CommonSelectPop<PeriodType>? = null

    /**
     * Only reached when classesList already has slots. Confirming clears those slots and the
     * cached appointment classes, then applies the teacher or the periodType, whichever
     * isTeacherChange selects; the other argument is null and is not read. Cancel keeps the old
     * choice.
     */
    private fun showCheckChangeDialog(isTeacherChange: Boolean, teacher: BindTeacherInfo?, periodType: PeriodType?) {
        val content = if (isTeacherChange) "切换老师后，您已选课程将会被清空" else "切换课时后，您已选课程将会被清空"
        DialogA01(requireActivity()).setSecondButton("确定",
            DialogInterface.OnClickListener { dialog, which ->
                (classesList as ArrayList<AppointmentClassInfo>).clear()
                (cache.appointmentClasses as ArrayList<AppointmentClassInfo>).clear()
                if (isTeacherChange) {
                    teacherPop!!.setSelectedItem(teacher!!)
                    requireView().findViewById<CheckBox>(R.id.subject_and_teacherCb).text =
                        "${teacher!!.subject.text}${teacher!!.familyName}老师"
                    currentTeacher = teacher!!
                    // A teacher change reloads follow info for the new teacher, while a period
                    // change redraws the day instead.
                    presenter.fetchFollowInfo(teacher!!.id)
                } else {
                    periodPop!!.setSelectedItem(periodType!!)
                    requireView().findViewById<CheckBox>(R.id.periodCb).text = "${periodType!!.getDescription()}"
                    period = periodType!!
                    refreshCurriculum(selectedDay)
                }
            }).setFirstButton("取消", DialogInterface.OnClickListener { _, _ -> })
            .setTitle("约课提醒")
            .setCancelable(false)
            .setContent(content).show()
    }

    /**
     * Adds day to today's day of month and lets the lenient Calendar roll over. On the 30th of a
     * 30-day month, day 5 gives the 5th of the next month. toYearMonthDay drops the time of day.
     */
    private fun getDayAfter(day: Int): YearMonthDay {
        val date: Date = Date()
        val calendar: Calendar = Calendar.getInstance()
        calendar?.time = date
        val dayAfter = calendar.get(Calendar.DATE) + day
        calendar.set(Calendar.DATE, dayAfter)
        return Date(calendar.getTimeInMillis()).toYearMonthDay()
    }

    /**
     * Expects a non-empty list, since first() throws on an empty one. Draws today's page for the
     * first teacher, then asks for the guide.
     */
    override fun showTeacher(teachers: List<BindTeacherInfo>) {
        allBindTeacherInfos = teachers
        currentTeacher = teachers.first()
        subject_and_teacherCb.text = "${currentTeacher.subject.text}${currentTeacher.familyName}老师"
        refreshCurriculum(getToday().toYearMonthDay())
        showGuide()
    }

    /**
     * Stored for its phone number, which the request-limit dialog reads.
     */
    override fun showFollowInfo(followInfo: FollowInfo) {
        this.followInfo = followInfo
    }

    /**
     * Requests CALL_PHONE and, once it is granted, opens the dialer with a tel: URI. ACTION_DIAL
     * only fills in the number and leaves placing the call to the user.
     */
    internal fun callPhone(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            toast("呼叫的号码不能为空")
        } else {
            Granter.with(activity).permission("android.permission.CALL_PHONE")
                .request(object : OnGrantedListener {
                    override fun onGranted() {
                        val uri = Uri.parse(
                            buildString {
                                append("tel:")
                                append(phone)
                            }
                        )
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        startActivity(intent)
                    }
                })
        }
    }

    /**
     * Rebuilds the current date through YearMonthDay so the time part is dropped; the day offsets
     * in this class subtract this value. Calendar months count from 0, hence the +1.
     */
    private fun getToday(): Date {
        val calender = Calendar.getInstance().also {
            it.timeInMillis = System.currentTimeMillis()
        }
        val current = YearMonthDay(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH) + 1,
            calender.get(Calendar.DAY_OF_MONTH))
        return current.toDate()
    }

    /**
     * Choosing a teacher with no slots selected applies it at once and reloads follow info. With
     * slots selected, the choice goes through showCheckChangeDialog, which clears them first.
     * Dismissing without a choice only unchecks the box.
     */
    private fun showTeacherPop() {
        if (teacherPop == null) {
            teacherPop = object :
                CommonSelectPop<BindTeacherInfo>(requireContext(), allBindTeacherInfos, { teacher ->
                    requireView().findViewById<CheckBox>(R.id.subject_and_teacherCb).isChecked = false
                    if (classesList.isEmpty()) {
                        currentTeacher = teacher
                        requireView().findViewById<CheckBox>(R.id.subject_and_teacherCb).text =
                            "${teacher.subject.text}${teacher.familyName}老师"
                        presenter.fetchFollowInfo(teacher.id)
                    } else {
                        showCheckChangeDialog(true, teacher, null)
                    }
                }, {
                    requireView().findViewById<CheckBox>(R.id.subject_and_teacherCb).isChecked = false
                }) {
                override fun formatItem(t: BindTeacherInfo): String {
                    return "${t.subject.text}${t.familyName}老师"
                }
            }
        }
        teacherPop?.setSelectedItem(currentTeacher)
        teacherPop?.showAsDropDown(subject_and_teacherCb)
    }

    /**
     * Lesson length passed to the day page. getClassTimeText uses each slot's own period, not this
     * field.
     */
    internal var period = PeriodType.TOW

    /**
     * Works like showTeacherPop, but lists every PeriodType value and redraws the day on a direct
     * change.
     */
    private fun showPeriodPop() {
        if (periodPop == null) {
            periodPop = object :
                CommonSelectPop<PeriodType>(requireContext(), PeriodType.values().toList(), { periodType ->
                    requireView().findViewById<CheckBox>(R.id.periodCb).isChecked = false
                    if (classesList.isEmpty()) {
                        period = periodType
                        requireView().findViewById<CheckBox>(R.id.periodCb).text = "${periodType.getDescription()}"
                        refreshCurriculum(selectedDay)
                    } else {
                        showCheckChangeDialog(false, null, periodType)
                    }
                }, {
                    requireView().findViewById<CheckBox>(R.id.periodCb).isChecked = false
                }) {
                override fun formatItem(t: PeriodType): String {
                    return "${t.getDescription()}"
                }
            }
        }
        periodPop?.setSelectedItem(period)
        periodPop?.showAsDropDown(subject_and_teacherCb)
    }

    /**
     * Fills the rule text's format placeholders with five config values, each divided by 60.
     * getStartDay treats alConfig.after as minutes, so that value appears here in hours.
     */
    private fun showRuleDialog() {
        val dialogView = View.inflate(context(), R.layout.view_rule, null)
        val ruleTv = dialogView.findViewById<TextView>(R.id.ruleTv)
        val classConfig = cache.classConfig
        ruleTv.text = String.format(
            ruleTv.text.toString(), (classConfig.alConfig.after / 60).toString(),
            (classConfig.clConfig.after / 60).toString(), (classConfig.clConfig.after / 60).toString(),
            (classConfig.ecrConfig.before / 60).toString(), (classConfig.ecrConfig.after / 60).toString()
        )
        // Agreeing records acceptance through the presenter and continues to the appointment
        // dialog. Refusing opens the main activity's timetable tab at the current time. The dialog
        // cannot be cancelled, so one of the two buttons must be pressed.
        DialogA01(requireActivity()).setSecondButton("同意", DialogInterface.OnClickListener { dialog, which ->
            EventCollector.recordEvent("kf_ykxq_ykgz_Ty")
            dialog.dismiss()
            presenter.checkAppointmentRule()
            showAppointDialog()
        }).setFirstButton("拒绝", DialogInterface.OnClickListener { dialog, which ->
            EventCollector.recordEvent("kf_ykxq_ykgz_Jj")
            dialog.dismiss()
            ARouter.getInstance().build("/fd_main/mainActivity").withBoolean("tabKeBiao", true)
                .withLong("lessonTime", System.currentTimeMillis()).navigation(context)
        }).setContentView(dialogView).setTitle("用户自主约课规则").setCancelable(false).show()
    }

    /**
     *  如果计划为空并打电话，否则展示计划
     **/
    private fun showAppointDialog() {
        // Both lists are rebuilt from allBindTeacherInfos on each open, preselecting the first
        // teacher and, if that teacher has plans, the first plan.
        if (allBindTeacherInfos.isEmpty()) {
            return
        }
        teacherList.clear()
        planList.clear()
        teacherList.addAll(allBindTeacherInfos)
        if (teacherList[0].plans.isNullOrEmpty()) {
            planList = arrayListOf()
        } else {
            planList.addAll(allBindTeacherInfos[0].plans)
        }
        // The views are inflated again on each open and the view and adapter fields are
        // reassigned, so selectTeacher always works on the dialog that is showing.
        val dialogView = View.inflate(requireActivity(), R.layout.dialog_appointment_class, null)
        subjectTitleTv = dialogView.findViewById(R.id.subjectTv)
        planTitleTv = dialogView.findViewById(R.id.planTv)
        subjectView = dialogView.findViewById(R.id.subjectRv)
        planView = dialogView.findViewById(R.id.planRv)
        subjectAdapter = SelectTeacherAdapter {
            selectTeacher(it)
        }
        planAdapter = SelectPlanAdapter()
        subjectView.adapter = subjectAdapter
        subjectView.layoutManager = LinearLayoutManager(requireContext())
        planView.adapter = planAdapter!!
        planView.layoutManager = LinearLayoutManager(requireContext())
        if (teacherList.isEmpty()) {
            subjectTitleTv.visibility = View.GONE
            subjectView.visibility = View.GONE
        } else {
            subjectTitleTv.visibility = View.VISIBLE
            subjectView.visibility = View.VISIBLE
            subjectAdapter.setNewData(teacherList)
            subjectAdapter.selectedTeacher = teacherList.first()
        }
        if (planList.isEmpty()) {
            planTitleTv.visibility = View.GONE
            planView.visibility = View.GONE
            // A teacher without plans gets a footer whose call button leads to showCallDialog, and
            // footerAdded records this for selectTeacher.
            val footerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_appointment_noplan, null)
            footerView.findViewById<TextView>(R.id.callBtn).setClickListener { showCallDialog() }
            subjectAdapter.setFooterView(footerView)
            footerAdded = true
        } else {
            planTitleTv.visibility = View.VISIBLE
            planView.visibility = View.VISIBLE
            planAdapter!!.removeAllFooterView()
            footerAdded = false
            planAdapter!!.setNewData(planList)
            planAdapter!!.selectPlan(planList.first())
        }
        val dialog = requireActivity().showCustomDialog {
            dialogView.findViewById<YxTitleBar1c>(R.id.titleTv).let { titleBar ->
                titleBar.bottomView.visibility = View.GONE
                titleBar.rightIconView.setClickListener(
                    AppointmentClass4PadFragmentInitAppointDialogSpecialInlinedApplyLambda5x1(this)
                )
            }
            // OK copies the plan chosen in the dialog into selectedPlan, which the commit sends as
            // planId, and reloads follow info for currentTeacher; selectTeacher already set
            // currentTeacher while the dialog was open.
            dialogView.findViewById<TextView>(R.id.okBtn).setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                    planAdapter?.selectedPlan?.run {
                        selectedPlan = this
                    }
                    requireView().findViewById<CheckBox>(R.id.subject_and_teacherCb).text =
                        "${currentTeacher.subject.text}${currentTeacher.familyName}老师"
                    presenter.fetchFollowInfo(currentTeacher.id)
                }
            }
            setContentView(dialogView)
        }
        dialog.show()
        // The dialog window fills the screen, while its content is sized to the fragment's
        // measured width plus 80 dp and its measured height.
        dialog.setSize(requireActivity().screenWidth, requireActivity().screenHeight)
        val layoutParams = dialogView.layoutParams
        view?.let {
            layoutParams.width = it.measuredWidth + requireActivity().dip(80)
            layoutParams.height = it.measuredHeight
        }
        dialogView.layoutParams = layoutParams
        // Closing the dialog in any way unchecks the teacher box that the next line checks.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            subject_and_teacherCb?.isChecked = false
        })
        requireView().findViewById<CheckBox>(R.id.subject_and_teacherCb).isChecked = true
    }

    /**
     * Called from the teacher list in the dialog. Resetting the data redraws the rows so the new
     * selection shows. The plan list then switches to this teacher's plans with the first one
     * preselected, or is hidden behind the no-plan footer.
     */
    private fun selectTeacher(teacher: BindTeacherInfo) {
        currentTeacher = teacher
        subjectAdapter.setNewData(teacherList)
        if (currentTeacher.plans.isNullOrEmpty()) {
            planTitleTv.visibility = View.GONE
            planView.visibility = View.GONE
            if (!footerAdded) {
                val footerView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_appointment_noplan, null)
                footerView.findViewById<TextView>(R.id.callBtn).setClickListener { showCallDialog() }
                subjectAdapter.setFooterView(footerView)
                footerAdded = true
            }
        } else {
            planTitleTv.visibility = View.VISIBLE
            planView.visibility = View.VISIBLE
            subjectAdapter.removeAllFooterView()
            footerAdded = false
            planAdapter?.setNewData(currentTeacher.plans)
            planAdapter?.selectPlan(currentTeacher.plans[0])
        }
    }

    private fun showCallDialog() {
        showDialog1a(AppointmentClass4PadFragmentShowCallDialogClosure(this)).show()
    }


    internal var classesList: List<AppointmentClassInfo> = arrayListOf()

    /**
     * Requires at least one slot; this guard also keeps getClassTimeText from cutting a character
     * off an empty buffer.
     */
    private fun showConfirmDialog() {
        if (classesList.isEmpty()) {
            toast("至少需要约一节课")
            return
        }
        val dialogView =
            View.inflate(requireContext(), R.layout.view_check_appointment_class_info, null)
        // Shows a fixed placeholder word when the family name is empty.
        dialogView.findViewById<TextView>(R.id.teacher_infoTv).text =
            "${currentTeacher.subject.text}${
            if (TextUtils.isEmpty(currentTeacher.familyName)) "未知" else currentTeacher.familyName
            }老师"
        dialogView.findViewById<TextView>(R.id.time_infoTv).text = getClassTimeText()
        DialogA02WithClose(requireActivity()).setContentView(dialogView).setSecondButton("确认",
            DialogInterface.OnClickListener { dialog, _ ->
                EventCollector.recordEvent("kf_ykxq_qryk_Qd")
                dialog.dismiss()
                // selectedPlan stays null until OK is pressed in the appointment dialog; in that
                // case the commit sends no plan id.
                presenter.commitAppointment(currentTeacher.id, classesList, selectedPlan?.planId)
            }).setTitle("约课信息确认")
            .show()
    }

    /**
     * Builds one line per slot, running from the start to start plus period × 45 minutes. A
     * 2-period slot beginning at 14:00 ends at 14:00 + 5400000 ms = 15:30. The trailing newline is
     * cut off, which needs a non-empty list.
     */
    private fun getClassTimeText(): String {
        val sb = StringBuffer()
        classesList.forEach {
            // one period lasts 45 minutes
            sb.append(
                dateTimeFormat.format(it.begin) + "-" +
                        timeFormat.format(it.begin + it.period * 45 * 60 * 1000) + "\n"
            )
        }
        return sb.substring(0, sb.length - 1)
    }

    /**
     * Maps the presenter's result to feedback. Conflicts and DEFAULT show the auto-closing failure
     * dialog, with DEFAULT using the server message. Success shows the success dialog and opens
     * the timetable tab.
     */
    override fun showCommitResult(result: AppointmentResult, message: String) {
        when (result) {
            AppointmentResult.EXIST_CONFLECT -> {
                showFailedDialog("与自己的课表安排冲突")
            }
            AppointmentResult.TEACHER_CONFLECT -> {
                showFailedDialog("与老师排课冲突")
            }
            AppointmentResult.SUCCESS -> {
                val dialogView = View.inflate(requireContext(), R.layout.view_appointment_success, null)
                val dialog = NoTitleDialogWithAutoDismiss(dialogView.context).apply {
                    initDialog(dialogView)
                    applyFixedWidth()
                }
                autoDismiss(dialog)
                // The timetable opens at the begin time of the first slot after classesList is
                // sorted with the given comparator.
                val lessonTime =
                    classesList.sortedWith(AppointmentClass4PadFragmentShowCommitResultInlinedSortedByClosure())[0].begin
                ARouter.getInstance().build("/fd_main/mainActivity").withBoolean("tabKeBiao", true)
                    .withLong("lessonTime", lessonTime).navigation(context)
            }
            // The phone number falls back to a fixed value until showFollowInfo has stored follow
            // info.
            AppointmentResult.REQUEST_TOO_MUCH -> {
                DialogA02(requireActivity())
                    .setSecondButton("确认", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setFirstButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setTitle("约课失败").setContent(
                        "请联系您的学习顾问人工约课，联系电话${if (followInfo == null) "4000-000-000" else followInfo!!.phone}"
                    ).show()
            }
            // Topping up opens the student account fragment in pageContainer, with routeTuition
            // set in its arguments.
            AppointmentResult.NO_MONEY -> {
                DialogA01(requireActivity()).setSecondButton("现在去充",
                    DialogInterface.OnClickListener { dialog, which ->
                        EventCollector.recordEvent("kf_ykxq_cztx_Ljcz")
                        val bundle = Bundle()
                        bundle.putBoolean("routeTuition", true)
                        val fragment = ARouter.getInstance().navigation(TuitionApi::class.java).newStudentAccountFragment(
                            pageContainer, true, true
                        ).apply { arguments = bundle }
                        activity?.replaceFragmentWithAnimation(fragment, pageContainer)
                        dialog.dismiss()
                    }).setFirstButton("稍后再充", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setTitle("充值提醒")
                    .setContent("你当前课的剩余课时已不足上所约课程,为不影响正常约课，请及时充值").show()
            }
            AppointmentResult.DEFAULT -> {
                showFailedDialog(message)
            }
        }
    }

    /**
     * Posts the closure built from the dialog to run 2 s later on the fragment view; if the view
     * is gone, nothing is posted.
     */
    private fun autoDismiss(dialog: NoTitleDialogWithAutoDismiss) {
        view?.postDelayed(AppointmentClass4PadFragmentAutoDismissClosure(dialog), 2000)
    }

    private fun showFailedDialog(message: String) {
        val dialogView = View.inflate(requireContext(), R.layout.view_appointment_failed, null)
        dialogView.findViewById<TextView>(R.id.failed_desTv).text = message
        val dialog = NoTitleDialogWithAutoDismiss(dialogView.context).apply {
            initDialog(dialogView)
            applyFixedWidth()
        }
        autoDismiss(dialog)
    }

    /**
     * Posting defers the guide until after the view's current layout pass.
     */
    override fun showGuide() {
        view?.post(AppointmentClass4PadFragmentShowGuideClosure(this))
    }

    /**
     * Moves the calendar to the week of the first bookable day. offset / 7 turns a day offset into
     * a week index, so a start 8 days ahead lands in week 1.
     */
    override fun showAllAppointmentData(
        teacherTimetableClasses: List<TeacherTimeTableClass>, studentTimetable: Map<YearMonthDay, List<TimeTableLesson>>,
        freeTimeInfos: Map<String, List<FreeTimeInfo>>
    ) {
        selectedDay = getStartDay()
        val offset =
            ((selectedDay.toDate().time - getToday().time) / 86400000).toInt()
        appointment_calendarV?.selectWeek(offset / 7, selectedDay)
    }

    /**
     * The earliest start is now plus alConfig.after minutes; for example, 120 minutes from 23:00
     * falls on tomorrow. Also stamps cache.updateTime with the same moment.
     */
    private fun getStartDay(): YearMonthDay {
        val current = System.currentTimeMillis()
        cache.updateTime = current
        val classBegin = Date(current + cache.classConfig.alConfig.after * 60 * 1000)
        return classBegin.toYearMonthDay()
    }

    /**
     * Every selection change ends here. It casts the pager's current page, so the adapter set in
     * onViewCreated must be in place. The day page receives the day's start in milliseconds plus
     * period, start mode and selected slots, and the submit button becomes active only when at
     * least one slot is chosen.
     */
    private fun refreshCurriculum(selectedDay: YearMonthDay) {
        val pager = requireView().findViewById<ViewPager>(R.id.curriculumVp)
        val fragment = (pager.adapter as AppointmentCurriculum4PadAdapter).getCurrentFragment() as
                AppointmentCurriculum4PadFragment
        fragment.showCurrentData(selectedDay.toDate().time, period, startTimeType, classesList)
        val commitTv = requireView().findViewById<TextView>(R.id.commitTv)
        if (classesList.isNotEmpty()) {
            commitTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.c01))
            commitTv.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.r01)))
            commitTv.isClickable = true
        } else {
            commitTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r06))
            commitTv.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.r15)))
            commitTv.isClickable = false
        }
    }

    /**
     * Removes pending runnables queued on the pager's handler, including the delayed refresh from
     * onPageSelected, which would otherwise call requireView after the view is gone.
     */
    override fun onDestroyView() {
        curriculumVp.handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Cached appointment selections are cleared only when the fragment itself is destroyed, so
     * they survive view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        cache.clearAppointments()
    }
}
