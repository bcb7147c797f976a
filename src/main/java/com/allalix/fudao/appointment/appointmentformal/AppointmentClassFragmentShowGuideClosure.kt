/*
 * Decides on entry whether the appointment page's three-step guide should run. When the stored
 * guide flag is unset, it waits for the time list's layout. It then collects one array of views
 * per guide step from the fragment and its current curriculum page and hands them, in step order,
 * to AppointmentClassGuide on the activity's decor view along with the finish callback. When the
 * flag is set, it goes straight to the presenter's onGuideChecked.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.R
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.yxsp.YxSP

internal class AppointmentClassFragmentShowGuideClosure(private val fragment: AppointmentClassFragment) : Runnable {
    override fun run() {
        // The flag defaults to false, so the guide shows until AppointmentClassGuide.dismissGuide
        // stores true.
        if (!kodein.instance<YxSP>().getBoolean(AppointmentClassGuide.orderGuideKey, false)) {
            // Posting to the time list waits for a layout pass, so the first row's view holder and
            // the visible rects exist before the guide reads them. A reply that shows another day
            // before this runs asks for another pass, which it waits for the same way.
            fragment.requireView().findViewById<RecyclerView>(R.id.timeRv).post(object : Runnable {
                override fun run() {
                    val guideViews = arrayOf(
                            fragment.requireView().findViewById<CheckBox>(R.id.subject_and_teacherCb),
                            fragment.requireView().findViewById<CheckBox>(R.id.periodCb)
                    )

                    val curriculumVp = fragment.requireView().findViewById<ViewPager>(R.id.curriculumVp)
                    val curriculumAdapter = curriculumVp.adapter as AppointmentCurriculumAdapter
                    // The pager's primary page must already have its view, or the !! throws.
                    val curriculumView = curriculumAdapter.getPrimaryFragment().view!!
                    val timeRv = curriculumView.findViewById<RecyclerView>(R.id.timeRv)
                    if (timeRv.isLayoutRequested) { timeRv.post(this); return }
                    val timeAdapter = timeRv.adapter as AppointmentClassAdapter
                    val periods = timeAdapter.data
                    // With no periods the second step gets an empty array, which
                    // AppointmentClassGuide.showSec checks before reading any element.
                    val periodViews = when (periods.isNotEmpty()) {
                        true -> {
                            val viewHolder = timeRv.findViewHolderForLayoutPosition(0)
                            // Order matters: showSec reads index 0 as the row whose size its
                            // highlights copy and index 1 as the area they are placed in.
                            arrayOf(viewHolder!!.itemView, curriculumVp)
                        }
                        else -> {
                            emptyArray<View>()
                        }
                    }

                    val submitViews = arrayOf(fragment.requireView().findViewById<TextView>(R.id.commitTv))

                    val decorView = fragment.requireActivity().window.decorView as ViewGroup
                    AppointmentClassGuide(decorView).show(listOf(guideViews, periodViews, submitViews),
                            AppointmentClassFragmentShowGuideClosure1x1x1(fragment))
                }
            })
        } else {
            fragment.presenter.onGuideChecked()
        }
    }
}
