/*
 * Builds a three-step guide over the appointment screen and shows it on the activity's decor view.
 * It gathers the subject/teacher and period checkboxes, then the first time row of the current
 * pager page together with the pager itself, then the commit button. These groups go to
 * AppointmentClassGuide in that order, and the presenter is told when the guide finishes. The body
 * runs with the fragment as receiver, so the fragment's view must already exist.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.allalix.fudao.appointment.R

internal class AppointmentClass4PadFragmentShowGuideClosure1x1(private val fragment: AppointmentClass4PadFragment) : Runnable {
    override fun run() {
        with(fragment) {
            val 重选views = arrayOf(
                    view!!.findViewById<CheckBox>(R.id.subject_and_teacherCb),
                    view!!.findViewById<CheckBox>(R.id.periodCb))
            val oneDayViewPager = view!!.findViewById<ViewPager>(R.id.curriculumVp)
            // The pager and list must use these adapter types, or the casts throw.
            val adapter = oneDayViewPager.adapter as AppointmentCurriculum4PadAdapter
            val timeRv = adapter.getCurrentFragment().view!!.findViewById<RecyclerView>(R.id.timeRv)
            val timeAdapter = timeRv.adapter as AppointmentClassAdapter
            // With no time data the middle group is empty, but the list passed below still has
            // three entries.
            val 时间views = if (timeAdapter.data.isNotEmpty()) {
                // Row 0 must already be laid out, otherwise the !! throws.
                val viewHolder = timeRv.findViewHolderForLayoutPosition(0)!!
                arrayOf(viewHolder.itemView, view!!.findViewById<ViewPager>(R.id.curriculumVp))
            } else {
                arrayOf<View>()
            }
            val 提交views = arrayOf(view!!.findViewById<TextView>(R.id.commitTv))
            with(this.requireActivity()) {
                // Steps appear in list order over the decor view; onGuideChecked runs when the
                // guide ends.
                AppointmentClassGuide(this.window.decorView as ViewGroup).show(listOf(重选views, 时间views, 提交views)) {
                    presenter.onGuideChecked()
                }
            }
        }
    }

}
