/*
 * Shows a day's free time slots as a list of bookable class periods, marks each one enabled,
 * disabled or selected, and keeps the chosen periods in an AppointmentClassCache. Each bind
 * formats the slot's time range, asks computeTimeType for its state and attaches a click listener.
 * computeTimeType reads the cache's timetable, the API free times, the lead time and the current
 * selections. Selecting goes through selectWithMerge, which may offer a dialog to join the new
 * period with selected single periods an hour before or after; mergeClasses then replaces the
 * pieces with one longer class. removeClass deselects a period and splits a longer class when one
 * period inside it is removed. Every add or remove updates the cache and reports to onItemClick,
 * and only calls with input true redraw the list.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay
import com.allalix.ui2.dialogBuilder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * onItemClick gets the class, true for an add or false for a remove, and the input flag passed to
 * addToSelection or removeFromSelection.
 */
class AppointmentClassAdapter(val onItemClick: (AppointmentClassInfo, add: Boolean, input: Boolean) -> Unit) : BaseQuickAdapter<FreeTimeInfo, BaseViewHolder>(R.layout.item_appointment_class) {

    /**
     * Formats both the item ranges and the dialog times in the device's default time zone. The
     * dialog passes raw millisecond Longs, which DateFormat accepts as Numbers.
     */
    private var timeFormat = SimpleDateFormat("HH:mm")
    /**
     * Resolved through Kodein. It holds the selections, the timetable, the update time and the
     * config that every state check reads.
     */
    internal val cache: AppointmentClassCache = kodein().instance()
    /**
     * Its output is the key format for the per-day API free-time map read in computeTimeType.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun convert(helper: BaseViewHolder, item: FreeTimeInfo) {
        bindTimeItem(helper, item)
    }

    /**
     * The slot's absolute start and end are startOfDay plus each offset. For example, offsets of
     * 36,000,000 and 38,700,000 ms show as 10:00-10:45.
     */
    protected fun bindTimeItem(helper: BaseViewHolder, item: FreeTimeInfo) {
        val timeTv: TextView = helper.getView(R.id.appointment_class_timeTv)
        // The same sums are recomputed in computeTimeType, so the shown text and the state check
        // always cover the same interval.
        timeTv.text = "${timeFormat.format(Date((item.startOfDay + item.startOffsetMilliseconds)))}-${timeFormat.format(Date((item.startOfDay + item.endOffsetMilliseconds)))}"
        val timeType = computeTimeType(item)
        when (timeType) {
            AppointmentClassTimeType.ENABLE -> {
                timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c12))
                // Assigning flags replaces them all, so a recycled row that was disabled loses its
                // strike-through here.
                timeTv.paint.flags = Paint.ANTI_ALIAS_FLAG
                timeTv.backgroundDrawable = mContext.getDrawableCompat(R.drawable.shape_rectangle_able_c01_23dp)
            }
            AppointmentClassTimeType.DISABLE -> {
                timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c06))
                // Disabled text is struck through and keeps anti-aliasing.
                timeTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                timeTv.backgroundDrawable = mContext.getDrawableCompat(R.drawable.shape_rectangle_disable_c04_23dp)
            }
            AppointmentClassTimeType.SELECTED -> {
                timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.r01))
                timeTv.paint.flags = Paint.ANTI_ALIAS_FLAG
                timeTv.backgroundDrawable = mContext.getDrawableCompat(R.drawable.shape_rectangle_selected_o07_23dp)
            }
        }
        // A fresh listener is bound on every bind so that a recycled row never acts on the item it
        // showed before.
        helper.itemView.setClickListener(AppointmentClassAdapterConvertClosure(this, item))
    }

    /**
     * The checks run in order, and the first match decides the state. Missing or unfitting API
     * free time, too little lead time or a clash with a lesson gives DISABLE. An exact match in
     * the selections gives SELECTED. After that, a clash with a selection of another start type
     * gives DISABLE, and the period rules follow.
     */
    internal fun computeTimeType(info: FreeTimeInfo): AppointmentClassTimeType {
        val availStartTime = info.startOfDay + info.startOffsetMilliseconds
        val availEndTime = info.startOfDay + info.endOffsetMilliseconds
        val (weekClasses, selectExcludedClasses, apiFreeTimes) = cache.getTimetable()
        // An isLast slot belongs to the next day, so one day (86,400,000 ms) is added before
        // building the yyyy-MM-dd key.
        val apiFreeTime: List<FreeTimeInfo>? = apiFreeTimes[dateFormat.format(if (info.isLast) info.startOfDay + 86_400_000L else info.startOfDay)]
        if (apiFreeTime == null || apiFreeTime.isEmpty()) return AppointmentClassTimeType.DISABLE

        // The slot must lie wholly inside at least one API interval; both bounds are inclusive.
        val timeCanSelectConfig = apiFreeTime.filter {
            availStartTime >= it.startTime && availEndTime <= it.endTime
        }
        if (timeCanSelectConfig.isEmpty()) return AppointmentClassTimeType.DISABLE

        // The lead time `after` is read as minutes past cache.updateTime. For example, with
        // `after` = 120 and an update at 9:00, any slot starting before 11:00 is disabled.
        if (availEndTime < cache.updateTime + cache.classConfig.alConfig.after * 60 * 1000 || availStartTime < cache.updateTime + cache.classConfig.alConfig.after * 60 * 1000) return AppointmentClassTimeType.DISABLE

        //正式课
        val selectedClasses = selectExcludedClasses[Date(if (info.isLast) info.startOfDay + 86_400_000L else info.startOfDay).toYearMonthDay()] ?: emptyList()
        //周课表
        val weekLesson = if (info.isLast) weekClasses.filter {
            // For isLast, this keeps lessons starting after the next day begins whose start plus
            // two days is later than the slot's end.
            it.startTime > info.startOfDay + 86_400_000L && availEndTime < it.startTime + 2 * 86_400_000L
        } else weekClasses.filter {
            // Otherwise, this keeps lessons starting after startOfDay whose start plus one day is
            // later than the slot's end.
            it.startTime > info.startOfDay && availEndTime < it.startTime + 86_400_000L
        }

        // This branch runs only when the day has formal or weekly lessons. The else branch repeats
        // the same selection checks without the clash test against those lessons.
        if (selectedClasses.isNotEmpty() || weekLesson.isNotEmpty()) {
            //占用的时间区间
            val alreadySelected = ArrayList<AlreadySelectedTimeDuration>()
            selectedClasses.forEach {
                alreadySelected.add(AlreadySelectedTimeDuration(it.startTime, it.endTime))
            }
            //周课表前后各留14分钟
            weekLesson.forEach {
                // For example, a lesson from 10:00 to 10:45 blocks 9:46 to 10:59. A slot ending at
                // 9:45 still passes, but one starting at 10:50 is disabled.
                alreadySelected.add(AlreadySelectedTimeDuration(it.startTime - 14 * 60 * 1000, it.endTime + 14 * 60 * 1000))
            }
            // An overlap is a start in [start, end), an end in (start, end], or a slot that
            // encloses the whole interval. Touching edges do not count.
            if (alreadySelected.any { (availStartTime >= it.start && availStartTime < it.end) || (availEndTime > it.start && availEndTime <= it.end) || (availStartTime <= it.start && availEndTime >= it.end) }) {
                return AppointmentClassTimeType.DISABLE
            }
            // The period count is the duration divided by 45 minutes, using integer division. A
            // 90-minute slot gives 2, and anything from 45 to 89 minutes gives 1. Matching needs
            // an equal entry with the current startTimeType.
            if (cache.appointmentClasses.contains(AppointmentClassInfo(info.startOfDay + info.startOffsetMilliseconds, ((info.endOffsetMilliseconds - info.startOffsetMilliseconds) / (45 * 60 * 1000)).toInt(), cache.startTimeType))) {
                return AppointmentClassTimeType.SELECTED
            }
            // This test has no enclosing case, so only a start or end falling inside a selection
            // of another start type disables the slot.
            if (cache.appointmentClasses.filter { it.startTimeType != cache.startTimeType }.any { (availStartTime >= it.begin && availStartTime < it.begin + it.period * 45 * 60 * 1000) || (availEndTime > it.begin && availEndTime <= it.begin + it.period * 45 * 60 * 1000) }) {
                return AppointmentClassTimeType.DISABLE
            }
            // Single periods inside a selected multi-period class show as SELECTED. For example, a
            // 2-period class at 10:00 covers 10:00 to 11:30, so both the 10:00 and 11:00 slots are
            // marked.
            if ((info.endOffsetMilliseconds - info.startOffsetMilliseconds) / (45 * 60 * 1000) == 1L) {
                val alreadySelectedClass = cache.appointmentClasses.filter { it.period != 1 }
                // Other single-period selections are ignored here, so with no multi-period ones
                // the slot stays enabled.
                if (alreadySelectedClass.isEmpty()) return AppointmentClassTimeType.ENABLE
                val occupyTimes = alreadySelectedClass.map { AlreadySelectedTimeDuration(it.begin, it.begin + it.period * 45 * 60 * 1000) }
                if (occupyTimes.any { (availStartTime >= it.start && availEndTime < it.end) || (availStartTime > it.start && availStartTime < it.end) }) {
                    return AppointmentClassTimeType.SELECTED
                }
                return AppointmentClassTimeType.ENABLE
            } else {
                // For longer slots, any overlap with a chosen class disables it: a start inside it, an
                // end inside it, or a slot enclosing it.
                if (cache.appointmentClasses.any { (availStartTime >= it.begin && availStartTime < it.begin + it.period * 45 * 60 * 1000) || (availEndTime > it.begin && availEndTime < it.begin + it.period * 45 * 60 * 1000) || (availStartTime <= it.begin && availEndTime >= it.begin + it.period * 45 * 60 * 1000) }) {
                    return AppointmentClassTimeType.DISABLE
                }
                return AppointmentClassTimeType.ENABLE
            }
        } else {
            // The checks are the same as the first branch's, for days with no formal or weekly
            // lessons.
            if (cache.appointmentClasses.contains(AppointmentClassInfo(info.startOfDay + info.startOffsetMilliseconds, ((info.endOffsetMilliseconds - info.startOffsetMilliseconds) / (45 * 60 * 1000)).toInt(), cache.startTimeType))) {
                return AppointmentClassTimeType.SELECTED
            }
            if (cache.appointmentClasses.filter { it.startTimeType != cache.startTimeType }.any { (availStartTime >= it.begin && availStartTime < it.begin + it.period * 45 * 60 * 1000) || (availEndTime > it.begin && availEndTime <= it.begin + it.period * 45 * 60 * 1000) }) {
                return AppointmentClassTimeType.DISABLE
            }
            if ((info.endOffsetMilliseconds - info.startOffsetMilliseconds) / (45 * 60 * 1000) == 1L) {
                val alreadySelectedClass = cache.appointmentClasses.filter { it.period != 1 }
                if (alreadySelectedClass.isEmpty()) return AppointmentClassTimeType.ENABLE
                val occupyTimes = alreadySelectedClass.map { AlreadySelectedTimeDuration(it.begin, it.begin + it.period * 45 * 60 * 1000) }
                if (occupyTimes.any { (availStartTime >= it.start && availEndTime < it.end) || (availStartTime > it.start && availStartTime < it.end) }) {
                    return AppointmentClassTimeType.SELECTED
                }
                return AppointmentClassTimeType.ENABLE
            } else {
                // Any selection that overlaps a multi-period slot disables it, whatever its start
                // type.
                if (cache.appointmentClasses.any { (availStartTime >= it.begin && availStartTime < it.begin + it.period * 45 * 60 * 1000) || (availEndTime > it.begin && availEndTime < it.begin + it.period * 45 * 60 * 1000) || (availStartTime <= it.begin && availEndTime >= it.begin + it.period * 45 * 60 * 1000) }) {
                    return AppointmentClassTimeType.DISABLE
                }
                return AppointmentClassTimeType.ENABLE
            }
        }

    }

    //前后相邻的单课时已选中时，提示合并
    internal fun selectWithMerge(info: AppointmentClassInfo) {
        // The neighbours are single periods 60 minutes before and after with the current start
        // type. They only match entries equal in begin, period and start type.
        val alreadySelectedClass = cache.appointmentClasses
        val class1 = AppointmentClassInfo(info.begin - 60 * 60 * 1000, 1, cache.startTimeType)
        val class2 = AppointmentClassInfo(info.begin + 60 * 60 * 1000, 1, cache.startTimeType)
        when {
            alreadySelectedClass.contains(class1) && alreadySelectedClass.contains(class2) -> {
                // Position 1 marks the new class as the middle item of the three.
                showCombinationDialog(listOf(class1, info, class2), 1)
            }
            alreadySelectedClass.contains(class1) || alreadySelectedClass.contains(class2) -> {
                // Position 1 puts the new class second, after the earlier neighbour. Position 0
                // puts it first, before the later neighbour.
                val selectedPosition = if (alreadySelectedClass.contains(class1)) 1 else 0
                showCombinationDialog(if (selectedPosition == 1) listOf(class1, info) else listOf(info, class2), selectedPosition)
            }
            else -> addToSelection(info, true)
        }
    }

    /**
     * The cache is updated before the callback runs, so the callback sees the new selection. Only
     * input true redraws, which re-runs computeTimeType on every row.
     */
    internal fun addToSelection(info: AppointmentClassInfo, input: Boolean = false) {
        cache.addAppointmentClass(info)
        onItemClick.invoke(info, true, input)
        if (input) notifyDataSetChanged()
    }

    /**
     * This is the counterpart of addToSelection, with add false in the callback.
     */
    private fun removeFromSelection(info: AppointmentClassInfo, input: Boolean = false) {
        cache.removeAppointmentClass(info)
        onItemClick(info, false, input)
        if (input) notifyDataSetChanged()
    }

    /**
     * The new class from selectWithMerge was never added, so only its already-selected neighbours
     * are removed. These removals use input false, and the single redraw comes from the final add.
     */
    internal fun mergeClasses(selected: List<AppointmentClassInfo>, position: Int) {
        // The merged class starts at the first item's begin. Two items make period 2 and three
        // make period 3, with the current start type.
        val finalClassInfo = AppointmentClassInfo()
        if (selected.size == 2) {
            finalClassInfo.apply {
                begin = selected[0].begin
                period = 2
            }
            // Position 0 means the new class is at index 0, so the selected neighbour at index 1
            // is removed. Position 1 means it is at index 1, so index 0 is removed.
            if (position == 0) {
                removeFromSelection(selected[1])
            } else {
                removeFromSelection(selected[0])
            }
        } else {
            finalClassInfo.apply {
                begin = selected[0].begin
                period = 3
            }
            // With three items the new class is in the middle, so only the outer two are in the
            // cache.
            removeFromSelection(selected[0])
            removeFromSelection(selected[2])
        }
        finalClassInfo.startTimeType = cache.startTimeType
        addToSelection(finalClassInfo, true)
    }


    private fun showCombinationDialog(selected: List<AppointmentClassInfo>, position: Int) {
        val view = View.inflate(mContext, R.layout.view_combination_dialog, null)
        // The message differs only in whether two or three classes are combined.
        val des = if (selected.size == 2) "将以下两个课程合成双课时课程，更节约上课时间哦" else "将以下三个课程合成三课时课程，更节约上课时间哦"
        val desTv: TextView = view.findViewById(R.id.combination_desTv)
        desTv.text = des
        if (selected.size == 2) {
            val class1Tv: TextView = view.findViewById(R.id.first_class_timeTv)
            // Each single class is shown as its begin plus 45 minutes.
            class1Tv.text = "${timeFormat.format(selected[0].begin)}-${timeFormat.format(selected[0].begin + 45 * 60 * 1000)}"
            val class2Tv: TextView = view.findViewById(R.id.second_class_timeTv)
            class2Tv.text = "${timeFormat.format(selected[1].begin)}-${timeFormat.format(selected[1].begin + 45 * 60 * 1000)}"
            val class3Tv: TextView = view.findViewById(R.id.third_class_timeTv)
            // The third row is hidden for two classes and made visible again for three, since the
            // same layout handles both cases.
            class3Tv.visibility = View.GONE
            val combinationTimeTv: TextView = view.findViewById(R.id.combination_timeTv)
            // The combined range is 45 minutes per period, so 90 minutes here and 135 for three.
            combinationTimeTv.text = "${timeFormat.format(selected[0].begin)}-${timeFormat.format(selected[0].begin + 90 * 60 * 1000)}"
        } else {
            val class1Tv: TextView = view.findViewById(R.id.first_class_timeTv)
            class1Tv.text = "${timeFormat.format(selected[0].begin)}-${timeFormat.format(selected[0].begin + 45 * 60 * 1000)}"
            val class2Tv: TextView = view.findViewById(R.id.second_class_timeTv)
            class2Tv.text = "${timeFormat.format(selected[1].begin)}-${timeFormat.format(selected[1].begin + 45 * 60 * 1000)}"
            val class3Tv: TextView = view.findViewById(R.id.third_class_timeTv)
            class3Tv.text = "${timeFormat.format(selected[2].begin)}-${timeFormat.format(selected[2].begin + 45 * 60 * 1000)}"
            val classTv: TextView = view.findViewById(R.id.third_class_timeTv)
            classTv.visibility = View.VISIBLE
            val combinationTimeTv: TextView = view.findViewById(R.id.combination_timeTv)
            combinationTimeTv.text = "${timeFormat.format(selected[0].begin)}-${timeFormat.format(selected[0].begin + 135 * 60 * 1000)}"
        }

        // The dialog gets this adapter, its view, the listed classes and the position of the new
        // class in that list.
        view.dialogBuilder(AppointmentClassAdapterShowCombinationDialogClosure(this, view, selected, position)).show()
    }

    //取消单课时时，拆分包含该时段的多课时课程
    internal fun removeClass(info: AppointmentClassInfo) {
        // A single period is split out of a longer class only when it is not selected on its own.
        val alreadySelectedClass = cache.appointmentClasses
        if (info.period == 1) {
            if (!alreadySelectedClass.contains(info)) {
                // The 2-period candidates start at this begin or one hour before, and the 3-period
                // candidates start up to two hours before. Only the first match is used, with
                // 2-period ones checked first.
                val class2List = alreadySelectedClass.filter { it.period == 2 && (it.begin == info.begin || it.begin + 1000 * 60 * 60 == info.begin) }
                val class3List = alreadySelectedClass.filter { it.period == 3 && (it.begin == info.begin || it.begin + 1000 * 60 * 60 == info.begin || it.begin + 1000 * 60 * 60 * 2 == info.begin) }
                val list = ArrayList<AppointmentClassInfo>()
                list.addAll(class2List)
                list.addAll(class3List)

                if (list.isNotEmpty()) {
                    if (list[0].period == 2) {
                        if (list[0].begin == info.begin) {
                            // Removing the first hour keeps the second one as a single period.
                            // Otherwise the first hour is kept.
                            addToSelection(AppointmentClassInfo(list[0].begin + 1000 * 60 * 60, 1, cache.startTimeType))
                            removeFromSelection(list[0], true)
                        } else {
                            addToSelection(AppointmentClassInfo(list[0].begin, 1, cache.startTimeType))
                            removeFromSelection(list[0], true)
                        }
                    } else {
                        // Removing the first hour of three keeps a 2-period class from the second
                        // hour. Removing the middle hour keeps the first and third as singles.
                        // Removing the last hour keeps a 2-period class from the start.
                        if (info.begin == list[0].begin) {
                            addToSelection(AppointmentClassInfo(list[0].begin + 1000 * 60 * 60, 2, cache.startTimeType))
                            // The added pieces use input false, and this removal with input true
                            // does the one redraw after the cache is final.
                            removeFromSelection(list[0], true)
                        } else if (info.begin == list[0].begin + 1000 * 60 * 60) {
                            addToSelection(AppointmentClassInfo(list[0].begin, 1, cache.startTimeType))
                            addToSelection(AppointmentClassInfo(list[0].begin + 1000 * 60 * 60 * 2, 1, cache.startTimeType))
                            removeFromSelection(list[0], true)
                        } else {
                            addToSelection(AppointmentClassInfo(list[0].begin, 2, cache.startTimeType))
                            removeFromSelection(list[0], true)
                        }
                    }
                }
            } else {
                removeFromSelection(info, true)
            }
        } else {
            removeFromSelection(info, true)
        }
    }

    /**
     * Start and end are absolute milliseconds; the callers choose which bounds count as inclusive
     * in each overlap test.
     */
    class AlreadySelectedTimeDuration(val start: Long, val end: Long)

    /**
     * These are the display states that bindTimeItem maps to colours, text flags and backgrounds.
     */
    enum class AppointmentClassTimeType {
        ENABLE,
        DISABLE,
        SELECTED
    }
}
