/*
 * Shows a month calendar as a ViewPager of 73 month pages centred on the month at construction,
 * with a header label and previous/next buttons. MonthPagerAdapter creates pages as they are
 * needed and tags each one by position so it can be found again. Each page draws a day grid built
 * by buildDays and kept in an LRU cache. The selected day is held in dayTileDrawer and pendingDay;
 * page changes, day clicks, goToToday and setCurrentDate all pass it through notifySelectedDay,
 * which fires onSelectedDayChanged. The adapter and tile sizes are set only in the runOnLayout
 * callback, so a setCurrentDate call before that only records the date.
 */
package com.allalix.hfs.fudao.widget.calendar

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.runOnLayout
import com.allalix.hfs.fudao.extensions.view.setClickListener
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.onPageChangeListener
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class CalendarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Becomes true in the runOnLayout callback; until then setCurrentDate only stores the date.
     */
    private var isDateSet = false
    /**
     * The day the user last chose. pickDateForMonth reuses its day number when the page changes,
     * so it must be set before currentItem changes.
     */
    private var pendingDay: YearMonthDay? = null
    var onClickNextListener: (() -> Unit)? = null
    var onClickPrevListener: (() -> Unit)? = null
    var onPageStateChangeListener: ((Int) -> Unit)? = null

    private var currentMonth = currentYearMonth()
    private var currentDay = today()
    /**
     * There are 73 pages, and the construction month sits at index 36, leaving 36 months reachable
     * in each direction.
     */
    private val viewCount = 73
    private val baseIndex = 36

    /**
     * Holds at most 20 month grids; cachedDays rebuilds an evicted grid when it is asked for
     * again.
     */
    private val monthCache = LruCache<YearMonth, Array<Array<YearMonthDay>>>(20)

    var onMonthChanged: (YearMonth) -> Unit = {}
    var onSelectedDayChanged: (YearMonthDay) -> Unit = {}

    val currentYearMonth: YearMonth get() = currentYearMonth()

    fun setDayInfos(yearMonth: YearMonth, infos: Map<YearMonthDay, String>) {
        dayTileDrawer.notesByMonth[yearMonth] = infos
        // findMonthView returns null when that month's page is not instantiated; the notes are
        // then only stored, and nothing is redrawn now.
        findMonthView(yearMonth.monthsBetween(baseMonth).value)?.postInvalidate()
    }

    fun goToToday() {
        val today = today()
        dayTileDrawer.today = today
        // pendingDay is set before currentItem so that onPageSelected, if the page changes, picks
        // today rather than an older day number.
        pendingDay = today
        notifySelectedDay(today)
        val indexOf = today.toYearMonth().monthsBetween(baseMonth).value
        val monthViewPager = findViewById<ViewPager>(R.id.monthViewPager)
        monthViewPager.currentItem = indexOf
        // Posts a delayed redraw of every attached page so their tiles show the new today and
        // selection.
        for (index in 0 until monthViewPager.childCount) {
            monthViewPager.getChildAt(index).postInvalidateDelayed(60)
        }
    }

    fun setCurrentDate(millis: Long) {
        // 未初始化
        if (!isDateSet) {
            // Before layout there is no adapter or tile size, so the values are kept for
            // runOnLayout to apply.
            currentMonth = yearMonthAt(millis)
            currentDay = dateAt(millis)
            return
        }

        val day = dateAt(millis)
        val yearMonth = yearMonthAt(millis)
        // showMonth is called directly because setting currentItem to the page already shown does
        // not select it again.
        showMonth(yearMonth, cachedDays(yearMonth))
        notifySelectedDay(day)
        pendingDay = day
        val indexOf = day.toYearMonth().monthsBetween(baseMonth).value
        val monthViewPager = findViewById<ViewPager>(R.id.monthViewPager)
        monthViewPager.currentItem = indexOf
        for (index in 0 until monthViewPager.childCount) {
            monthViewPager.getChildAt(index).postInvalidateDelayed(60)
        }
    }

    private lateinit var dayTileSize: DayTileSize
    private val dayTileDrawer = DefaultDayTileDrawer(context)

    private fun notifySelectedDay(day: YearMonthDay) {
        // The callback fires only on a real change. The drawer is always updated, so repeated
        // calls with the same day fire nothing.
        if (dayTileDrawer.selectedDay != day) {
            onSelectedDayChanged(day)
        }
        dayTileDrawer.selectedDay = day
    }

    private val onClickDayListener = object : OnClickDayListener {
        override fun onDayClick(yearMonthDay: YearMonthDay, yearMonth: YearMonth) {
            // 只更新本月日期
            if (yearMonthDay.month == yearMonth.month) {
                pendingDay = yearMonthDay
                notifySelectedDay(yearMonthDay)
            }
        }
    }

    private fun showMonth(yearMonth: YearMonth, days: Array<Array<YearMonthDay>>) {
        resizePager(days)
        findViewById<TextView>(R.id.yearMonthTv).text =
                "${yearMonth.year}年${yearMonth.month}月"
        onMonthChanged(yearMonth)
    }

    init {
        inflate(R.layout.view_calendar, true)
        findViewById<ImageView>(R.id.previousMonthIv).setClickListener {
            val monthViewPager = findViewById<ViewPager>(R.id.monthViewPager)
            // Moving by one page triggers onPageSelected, which updates the header and the
            // selection.
            monthViewPager.currentItem -= 1
            onClickPrevListener?.invoke()
        }

        findViewById<ImageView>(R.id.nextMonthIv).setClickListener {
            val monthViewPager = findViewById<ViewPager>(R.id.monthViewPager)
            monthViewPager.currentItem += 1
            onClickNextListener?.invoke()
        }
        findViewById<ViewPager>(R.id.monthViewPager).onPageChangeListener {
            onPageSelected {
                // If no page is found by its tag, the header and selection stay as they were.
                val monthView = findMonthView(it)
                monthView?.let {
                    showMonth(monthView.yearMonth, monthView.dayArrays)
                    val pickedDate = pickDateForMonth(monthView.yearMonth)
                    notifySelectedDay(pickedDate)
                }
            }

            onPageScrollStateChanged {
                // 滚动停止后刷新各页
                if (it == ViewPager.SCROLL_STATE_IDLE) {
                    findViewById<ViewPager>(R.id.monthViewPager).run {
                        for (index in 0 until childCount) {
                            getChildAt(index).postInvalidateDelayed(60)
                        }
                    }
                }
                // Forwarded for every scroll state, not just idle.
                onPageStateChangeListener?.invoke(it)
            }
        }

        runOnLayout {
            isDateSet = true
            // Tiles are one seventh of the view width and 50dp high; for example, a 1080px wide
            // view gives tiles about 154.29px wide.
            val width = width.toFloat()
            val height = dpToPx(50).toFloat()
            dayTileSize = DayTileSize(width / 7, height, dpToPx(22).toFloat())
            val days = cachedDays(currentMonth)
            findViewById<ViewPager>(R.id.monthViewPager).run {

                adapter = MonthPagerAdapter()
                // Opens on currentMonth, which setCurrentDate may have changed before layout.
                currentItem = currentMonth.monthsBetween(baseMonth).value
            }
            showMonth(currentMonth, days)
            notifySelectedDay(currentDay)
            pendingDay = currentDay
        }
        // In landscape the header label gets a fixed 300dp width.
        if (!context.isPortrait()) {
            findViewById<TextView>(R.id.yearMonthTv).run {
                layoutParams = layoutParams?.apply { width = context.dip(300) }
            }
        }
    }

    /**
     * 沿用之前选中的日，超出该月天数时取该月最后一天；未选中过则取该月第一天
     */
    private fun pickDateForMonth(yearMonth: YearMonth): YearMonthDay {
        val pendingDay = this.pendingDay
        return if (pendingDay != null) {
            // For example, a pending day 31 moved into a 30-day month yields that month's last
            // day, while day 15 yields the 15th.
            val dasyOfMonth = yearMonth.lastDayOf()
            // 日期是否有效
            if (pendingDay.date > dasyOfMonth.date)
                dasyOfMonth
            else
                yearMonth.dayOf(pendingDay.date)
        } else {
            yearMonth.firstDayOf()
        }
    }

    /**
     * Relies on the tag set in instantiateItem, and returns null for pages that are not currently
     * created.
     */
    private fun findMonthView(position: Int)
            = findViewById<ViewPager>(R.id.monthViewPager)?.findViewWithTag<MonthView>(monthViewTag(position))

    private inner class MonthPagerAdapter : PagerAdapter() {
        override fun getCount(): Int
                = viewCount

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val yearMonth = monthAt(position)
            val days = cachedDays(yearMonth)

            // A new MonthView is built for each page. All pages share dayTileDrawer, so the
            // selection, today and notes are common to them. dayTileSize must already be set,
            // which holds because the adapter is attached only in runOnLayout.
            val monthView = MonthView(context)
            monthView.setData(yearMonth, days, dayTileSize, dayTileDrawer, onClickDayListener)
            monthView.tag = monthViewTag(position)

            container.addView(monthView)
            return monthView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean
                = view == `object`
    }

    private fun monthViewTag(position: Int)
            = "MonthViewTag_$position"

    private fun monthAt(index: Int)
            = baseMonth.plusMonths(monthsOf(index))

    private fun cachedDays(yearMonth: YearMonth): Array<Array<YearMonthDay>> {
        var days = monthCache.get(yearMonth)
        if (days == null) {
            days = buildDays(yearMonth)
            monthCache.put(yearMonth, days)
        }
        return days
    }

    /**
     * Declared after init, so it is assigned only after the init block runs; init reads it only
     * inside listener and runOnLayout lambdas.
     */
    private val baseMonth = currentYearMonth().minusMonths(monthsOf(baseIndex))

    private fun buildDays(month: YearMonth): Array<Array<YearMonthDay>> {
        val weeks = month.weekCount()
        val results = Array(weeks) {
            Array(7) {
                YearMonthDay(0, 0, 0)
            }
        }
        // Starts negative so the first row is padded. With firstWeekdayIndex 3, the first row's
        // cells get indices -3 to 3, so index 0 lands in column 3. Every placeholder cell is then
        // overwritten.
        var index = -month.firstWeekdayIndex()
        for (row in 0 until weeks) {
            for (col in 0 until 7) {
                results[row][col] = month.gridDay(index)
                index++
            }
        }
        return results
    }

    private fun resizePager(days: Array<Array<YearMonthDay>>) {
        findViewById<ViewPager>(R.id.monthViewPager).run {
            layoutParams = layoutParams?.apply {
                // Fits the pager to the month's row count; for example, 6 rows of 50dp tiles
                // become 300dp in pixels.
                height = (days.size * dayTileSize.height).roundToInt()
            }
        }
    }

}
