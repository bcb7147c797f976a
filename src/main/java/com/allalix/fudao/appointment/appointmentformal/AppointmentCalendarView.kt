/*
 * A calendar strip that pages through 13 seven-day spans, one per ViewPager page, starting from
 * today. Each page is a seven-column grid whose day lists are built from today plus an offset and
 * cached by page position. Each page is tagged with its position so it can be found again later. A
 * selected day is tracked, and moving to another page carries that selection over to the same
 * weekday. Every change is reported through onSelectedDayChanged.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.runOnLayout
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.today
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay
import com.allalix.hfs.fudao.widget.calendar.weekdayName
import kotlinx.android.synthetic.main.view_calendar_appointment.view.*
import kotlinx.android.synthetic.main.view_week.view.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import java.util.Calendar
import java.util.Date

class AppointmentCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onWeekChanged: (YearMonthDay) -> Unit = {}
    var onSelectedDayChanged: (YearMonthDay) -> Unit = {}
    val date: Calendar = Calendar.getInstance()
    private var selectedDay: YearMonthDay? = null
    /**
     * Last page reported by onPageSelected; the layout callback restores it, and the pager snaps
     * back to it when the new page's view can't be found.
     */
    private var currentPage: Int = 0
    /**
     * Page 0 covers today through six days later; page 12 starts 84 days from today.
     */
    private val pageCount = 13
    /**
     * Keys are page positions 0..12, so all 13 lists fit and none is evicted; each list is built
     * once and reused.
     */
    private val weekCache = android.util.LruCache<Int, List<YearMonthDay>>(5 * 4)//缓存20周的数据
    var onClickNextListener: (() -> Unit)? = null
    var onClickPrevListener: (() -> Unit)? = null
    var onPageStateChangeListener: ((Int) -> Unit)? = null
    private val dayClickListener = object : OnClickDayListener {

        override fun onDaySelected(yearMonthDay: YearMonthDay, position: Int) {
            selectedDay = yearMonthDay
            notifySelectedDayChanged(yearMonthDay)
        }
    }

    init {
        inflate(R.layout.view_calendar_appointment, true)
        val viewPager = weekViewPager

        viewPager.adapter = WeekPagerAdapter()

        // ViewPager clamps currentItem to 0..12, so these listeners still fire when the pager is
        // already at the first or last page and cannot move.
        left_icon.setClickListener {
            weekViewPager.currentItem--
            onClickPrevListener?.invoke()
        }
        right_icon.setClickListener {
            weekViewPager.currentItem++
            onClickNextListener?.invoke()
        }
        // After the first layout, today becomes the selection. The adapter is recreated so new
        // pages pick today's weekday, and the pager is returned to currentPage.
        runOnLayout {
            val today = today()
            selectedDay = today
            val viewPager = weekViewPager
            viewPager.adapter = WeekPagerAdapter()
            viewPager.currentItem = currentPage
            notifySelectedDayChanged(today)
        }
        weekViewPager.onPageChangeListener {
            onPageSelected { position ->
                currentPage = position
                // A found page moves the reported selection to its matching weekday without
                // storing it in selectedDay. Otherwise the pager reverts and the old selection is
                // reported again.
                findWeekViewByTag(position).let {
                    if (it != null) {
                        notifySelectedDayChanged(position.getWeekSelectedDay())
                    } else {
                        weekViewPager.currentItem = currentPage
                        notifySelectedDayChanged(selectedDay!!)
                    }
                }
            }

            onPageScrollStateChanged { state ->
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    weekViewPager.run {
                        repeat(childCount) {
                            // Once scrolling settles, every attached page is redrawn after 60 ms.
                            getChildAt(it).postInvalidateDelayed(60)
                        }
                    }
                }
                onPageStateChangeListener?.invoke(state)
            }
        }
    }

    /**
     * The listener is notified here only when the page doesn't change. A real page change is
     * reported through onPageSelected, which reports the matching weekday.
     */
    fun selectWeek(position: Int, yearMonthDay: YearMonthDay) {
        selectedDay = yearMonthDay
        weekViewPager.currentItem = position
        // If the week view is not attached yet, the update is skipped.
        findWeekViewByTag(position)
                ?.dataRv?.adapter
                ?.let { it as WeekAdapter }
                ?.setSelectedData(yearMonthDay)

        if (currentPage == position) {
            notifySelectedDayChanged(yearMonthDay)
        }
    }

    private fun notifySelectedDayChanged(selectedDay: YearMonthDay) {
        onSelectedDayChanged(selectedDay)
    }

    private fun Int.getWeekSelectedDay(): YearMonthDay {
        val weekDays = getCachedWeekDays(this)
        return weekDays.pickSelectedDay()
    }

    private fun getCachedWeekDays(position: Int): List<YearMonthDay> {
        var weekDaysCache = weekCache.get(position)
        if (weekDaysCache == null) {
            weekDaysCache = buildWeekDays(position)
            weekCache.put(position, weekDaysCache)
        }
        return weekDaysCache
    }

    private fun buildWeekDays(position: Int): List<YearMonthDay> {
        // Worked example: position 3 gives an offset of 21, so the list runs from today+21 to
        // today+27.
        val addPageCount = position * 7
        val todayDate = Date()
        return mutableListOf<YearMonthDay>().apply {
            for (i in 0..6) {
                // The shared Calendar is reset to now before each day because set() mutates it.
                // Its lenient mode rolls overflowing days into the next month, so Jan 30 plus 3
                // becomes Feb 2.
                date.time = todayDate
                date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) + addPageCount + i)
                add(Date(date.timeInMillis).toYearMonthDay())
            }
        }
    }

    inner class WeekPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val weekDays = getCachedWeekDays(position)
            val view = View.inflate(context, R.layout.view_week, null)
            view.tag = createWeekTag(position)
            // Each page's adapter starts on the day in its span whose weekday matches the current
            // selection.
            val weekAdapter = WeekAdapter(weekDays.pickSelectedDay(), { selectedDay ->
                this@AppointmentCalendarView.selectedDay = selectedDay
                onSelectedDayChanged(selectedDay)
            })
            view.findViewById<RecyclerView>(R.id.dataRv).apply {
                adapter = weekAdapter
                // Seven columns, so the seven days form one row.
                layoutManager = GridLayoutManager(context, 7)
            }
            weekAdapter.setNewData(weekDays)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount() = pageCount
    }

    /**
     * The same tag is set in instantiateItem and searched in findWeekViewByTag, so both must use
     * this format.
     */
    private fun createWeekTag(position: Int) = "weekViewTag_$position"

    /**
     * Example: if a Wednesday is selected, this returns the Wednesday in the list. It returns
     * today when nothing is selected, the list is empty, or no weekday matches.
     */
    private fun List<YearMonthDay>.pickSelectedDay(): YearMonthDay = selectedDay?.let { selectedDay ->
        if (isNotEmpty()) {
            filter { it.weekdayName() == selectedDay.weekdayName() }.let {
                it.firstOrNull() ?: today()
            }
        } else {
            today()
        }
    } ?: today()

    private fun findWeekViewByTag(position: Int): View? {
        // Returns null for pages not currently instantiated, which by default means anything
        // beyond the pages next to the current one.
        return weekViewPager?.findViewWithTag(createWeekTag(position))
    }
}
