/*
 * Shows one page of bookable class time slots in two three-column grids: a list of common slots
 * and a "more" section that can be expanded or collapsed. showCurrentData rebuilds both lists from
 * a day timestamp, a period length and a start alignment, and hands them to the grid adapters, so
 * it needs the view to exist. The expanded state is kept in a field and also travels through
 * RxBus: either toggle posts ShowExistEvent, and the subscription made in onAttach applies the
 * flag that arrives. A tap on a slot is passed on to onItemClick with the adapter's three
 * arguments.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.R
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StartTimeType
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment

import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.fragment_appointment_curriculum.*

import java.io.Serializable

/**
 * 约课 课程时间段 view
 */
class AppointmentCurriculumFragment : BaseFragment() {
    /**
     * 页面序号
     */
    var position: Int = 0
    /**
     * 点击事件
     */
    var onItemClick: (AppointmentClassInfo, Boolean, Boolean) -> Unit = { _, _, _ -> }

    // 全局显示展开收起状态 否
    private var expanded: Boolean = false

    private val appointmentCache: AppointmentClassCache = kodein().instance()

    /**
     * Both lists are reused: every call to showCurrentData clears and refills them before they go
     * to the adapters.
     */
    private val timeSlots: MutableList<FreeTimeInfo> = arrayListOf()
    private val extraTimeSlots: MutableList<FreeTimeInfo> = arrayListOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appointment_curriculum, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 常用时间段 adapter
        // Both adapters call onItemClick as it is at the tap: a page restored after recreation
        // gets it from the pager adapter only after its view is made.
        val adapter = AppointmentClassAdapter { info, add, input -> onItemClick(info, add, input) }
        timeRv.adapter = adapter
        val gridManager = GridLayoutManager(requireContext(), 3)
        timeRv.layoutManager = gridManager
        timeRv.isNestedScrollingEnabled = false

        // 更多时间段 adapter
        val extraAdapter = AppointmentClassAdapter { info, add, input -> onItemClick(info, add, input) }
        extra_timeRv.adapter = extraAdapter
        val extraGridManager = GridLayoutManager(requireContext(), 3)
        extra_timeRv.layoutManager = extraGridManager
        extra_timeRv.isNestedScrollingEnabled = false

        // This applies the stored flag, so a view that is made again keeps the last state,
        // including one set by an event that arrived while there was no view.
        updateExpandState(expanded)
        loadmoreTv.setClickListener {
            EventCollector.recordEvent("kf_ykxq_Ckgdzk")
            updateExpandState(true)
            // The local call shows the change at once; the posted event carries the same flag to
            // every subscriber on the bus.
            RxBus.post(ShowExistEvent(true))
        }
        retractTv.setClickListener {
            EventCollector.recordEvent("kf_ykxq_Ckgdsq")
            updateExpandState(false)
            RxBus.post(ShowExistEvent(false))
        }
    }

    fun showCurrentData(currentTime: Long, periodType: PeriodType, startTimeType: StartTimeType) {
        // Durations are in milliseconds, e.g. ONE gives 45 × 60 × 1000 = 2,700,000 ms.
        val timeDuration = when (periodType) {
            PeriodType.ONE -> 45 * 60 * 1000
            PeriodType.TOW -> 90 * 60 * 1000
            PeriodType.TREE -> 135 * 60 * 1000
        }
        timeSlots.clear()
        extraTimeSlots.clear()
        // With HALF each slot starts on the half hour: i = 5 gives 5.5 h = 19,800,000 ms. Hours
        // 5..19 make 15 common slots and 20..24 make 5 extra slots, the last of which is flagged
        // isLast.
        if (startTimeType == StartTimeType.HALF) {
            for (i in 5..19) {
                val startTime = ((i + 0.5) * 60.0 * 60.0 * 1000.0).toLong()
                timeSlots.add(FreeTimeInfo("2332", 1, currentTime, startTime, startTime + timeDuration))
            }
            for (i in 20..24) {
                val startTime = ((i + 0.5) * 60.0 * 60.0 * 1000.0).toLong()
                val freeTimeInfo = FreeTimeInfo("2332", 1, currentTime, startTime, startTime + timeDuration)
                if (i == 24) {
                    freeTimeInfo.isLast = true
                }
                extraTimeSlots.add(freeTimeInfo)
            }

        } else {
            for (i in 5..19) {
                // The multiplication stays in Int until the final 60L makes it Long, and it does
                // not overflow: for i = 20 it gives 1,200,000 × 60 = 72,000,000 ms.
                val startTime = i * 60 * 1000 * 60L
                timeSlots.add(FreeTimeInfo("2332", 1, currentTime, startTime, startTime + timeDuration))
            }
            for (i in 20..24) {
                val startTime = i * 60 * 1000 * 60L
                val freeTimeInfo = FreeTimeInfo("2332", 1, currentTime, startTime, startTime + timeDuration)
                if (i == 24) {
                    freeTimeInfo.isLast = true
                }
                extraTimeSlots.add(freeTimeInfo)
            }

        }
        (timeRv.adapter as AppointmentClassAdapter).setNewData(timeSlots)
        (extra_timeRv.adapter as AppointmentClassAdapter).setNewData(extraTimeSlots)
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Expand and collapse events are applied through updateExpandState, which is safe to call
        // while the fragment has no view.
        RxBus.add(ShowExistEvent::class.java).subscribe {
            updateExpandState(it.isShow)
        }.addTo(compositeDisposable())
    }


    override fun onDetach() {
        super.onDetach()
        // This ends the subscription made in onAttach, so a detached fragment no longer reacts to
        // toggle events.
        compositeDisposable().dispose()
    }

    /**
     * The parameter shadows the field; this method stores it in the flag and changes view
     * visibility only while the view exists.
     */
    private fun updateExpandState(expanded: Boolean) {
        // The flag is stored before the view check, so an event that arrives without a view is
        // still applied later by onViewCreated.
        this.expanded = expanded
        if (view == null) return
        if (expanded) {
            loadmoreTv.visibility = View.GONE
            extra_timeRv.visibility = View.VISIBLE
            retractTv.visibility = View.VISIBLE
        } else {
            loadmoreTv.visibility = View.VISIBLE
            extra_timeRv.visibility = View.GONE
            retractTv.visibility = View.GONE
        }
    }


    /**
     * This carries the expanded flag over RxBus, where true means expanded.
     */
    class ShowExistEvent(val isShow: Boolean) : Serializable

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
