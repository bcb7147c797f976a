/*
 * Shows one pager page of a booking screen: a five-column grid of fixed time slots for one day
 * and, below it, the classes already chosen, sorted by start time. The page's view must exist
 * before showCurrentData is called. That call rebuilds the shared slot list, hands it to the grid
 * adapter, then redraws the chosen-class list. Taps in either grid go to the two callbacks, which
 * the pager adapter sets after it creates or restores the page.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StartTimeType
import com.allalix.hfs.fudao.extensions.screenWidth
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_appointment_curriculum_4pad.*
import java.util.concurrent.TimeUnit

class AppointmentCurriculum4PadFragment : BaseFragment() {
    /**
     * Both defaults do nothing; the pager adapter replaces them with its own callback.
     */
    var onItemClick: (classInfo: AppointmentClassInfo, updateOnly: Boolean, update: Boolean) -> Unit =
            { _: AppointmentClassInfo, _: Boolean, _: Boolean -> {} }
    var onSelectedClassItemClick: (classInfo: AppointmentClassInfo, updateOnly: Boolean, update: Boolean) -> Unit =
            { _: AppointmentClassInfo, _: Boolean, _: Boolean -> {} }
    /**
     * The same list object is used on every call: it is cleared, refilled, and handed to the slot
     * adapter again.
     */
    private val freeTimeList: MutableList<FreeTimeInfo> = ArrayList()
    var position = 0
    private var classList: List<AppointmentClassInfo> = ArrayList()
    private var isSelectable = false
    /**
     * Set once the spacing decoration has been added. RecyclerView keeps every decoration it is
     * given, so adding one on each refresh would stack the gaps.
     */
    private var decorationAdded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appointment_curriculum_4pad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls the callback as it is at the tap: a page restored after recreation gets it from the
        // pager adapter only after its view is made.
        val adapter = AppointmentClassAdapter { info, add, input -> onItemClick(info, add, input) }
        timeRv.adapter = adapter
        // Five slots per row, so the 20 slots fill four rows.
        timeRv.layoutManager = GridLayoutManager(requireContext(), 5)
    }

    /**
     * Slot begin and end are millisecond offsets from midnight, and the day itself travels in
     * date. Example: HALF with TOW gives time 5 a begin of 5.5 h = 19,800,000 ms and an end of
     * 25,200,000 ms, that is 05:30 to 07:00.
     */
    fun showCurrentData(date: Long,
                        period: PeriodType,
                        startTimeType: StartTimeType,
                        classList: List<AppointmentClassInfo>) {
        this.classList = classList
        // Each period counts 45 minutes: ONE is 2,700,000 ms, TOW 5,400,000 ms and TREE 8,100,000
        // ms.
        val periodDuration =
                when (period) {
                    PeriodType.ONE -> TimeUnit.MINUTES.toMillis(45)
                    PeriodType.TOW -> TimeUnit.MINUTES.toMillis(45 * 2)
                    PeriodType.TREE -> TimeUnit.MINUTES.toMillis(45 * 3)
                }
        // Without the clear, each call would append another 20 slots after the previous ones.
        if (freeTimeList.isNotEmpty()) {
            freeTimeList.clear()
        }
        if (startTimeType == StartTimeType.HALF) {
            // Covers hours 5 through 24, which makes 20 slots. HALF moves each start 30 minutes
            // later, so the last slot begins at 24:30, past the end of the day given in date.
            for (time in 5 until 25) {
                val begin = ((time + 0.5) * 60 * 60 * 1000).toLong()
                val freeTime = FreeTimeInfo("2332", 1, date, begin, begin + periodDuration)
                // Only the hour-24 slot is flagged as last.
                if (time == 24) {
                    freeTime.isLast = true
                }
                freeTimeList.add(freeTime)
            }
        } else {
            for (time in 5 until 25) {
                val begin = (time * 60 * 60 * 1000).toLong()
                val freeTime = FreeTimeInfo("2332", 1, date, begin, begin + periodDuration)
                if (time == 24) {
                    freeTime.isLast = true
                }
                freeTimeList.add(freeTime)
            }
        }
        timeRv.let {
            // The cast holds because onViewCreated installed an AppointmentClassAdapter.
            val adapter = it.adapter as AppointmentClassAdapter
            adapter.setNewData(freeTimeList)
        }
        // Redraws the chosen classes from the list stored above.
        updateSelectedClassView(classList, isSelectable)
    }


    /**
     * A null or empty list hides both the header and the list. Otherwise a new adapter is made on
     * each call, holding whatever onSelectedClassItemClick is at that moment, and the items are
     * shown sorted by begin.
     */
    private fun updateSelectedClassView(
            list: List<AppointmentClassInfo>?,
            selectable: Boolean) {
        if (list == null || list.isEmpty()) {
            aready_select_classTv.visibility = View.INVISIBLE
            select_classRv.visibility = View.INVISIBLE
            return
        }
        aready_select_classTv.visibility = View.VISIBLE
        val selectClassRv = select_classRv
        selectClassRv.visibility = View.VISIBLE
        val spanCount = getSpanCount()
        selectClassRv.adapter = AlreadySelectClass4PadAdapter(onSelectedClassItemClick)
        selectClassRv.layoutManager = GridLayoutManager(requireContext(), spanCount)
        // The decoration keeps the span count from the first call; later calls only change the
        // layout manager's span.
        if (!decorationAdded) {
            selectClassRv.addItemDecoration(
                    GridSpacingItemDecoration(
                            spanCount,
                            selectClassRv.dpToPx(11).toInt(),
                            selectClassRv.dpToPx(15).toInt(),
                            false))
            decorationAdded = true
        }
        // copy into a fresh ArrayList so the adapter gets a mutable list
        val sortedList = ArrayList<AppointmentClassInfo>()
        (list as ArrayList<AppointmentClassInfo>).sortedBy { it.begin }.forEach { sortedList.add(it) }
        (selectClassRv.adapter as AlreadySelectClass4PadAdapter).setNewData(sortedList)

    }

    /**
     * Column count for the chosen-class grid: screen width minus 80 dp and 28 dp of margin,
     * divided by 214 dp per item and truncated. At one pixel per dp, a 1280-px screen gives (1280
     * - 80 - 28) / 214 ≈ 5.48, so 5 columns.
     */
    private fun getSpanCount(): Int {
        val leftWidth = requireContext().screenWidth - dpToPx(80)
        val spaceWidth = dpToPx(14) * 2
        return ((leftWidth - spaceWidth) / dpToPx(214)).toInt()
    }


    /**
     * Adds nothing to the teardown BaseFragment already does.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
