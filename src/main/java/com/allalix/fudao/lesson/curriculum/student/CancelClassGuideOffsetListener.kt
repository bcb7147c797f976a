/*
 * Shows the pad guide once the app bar has fully collapsed the calendar and the adapter holds
 * data. CurriculumFragmentShowCancelClassGuideClosure2.run attaches this listener, and the
 * fragment is reached through that runnable. Closing the guide makes the fragment show its empty
 * view.
 */
package com.allalix.fudao.lesson.curriculum.student

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.widget.calendar.CalendarView

class CancelClassGuideOffsetListener(private val runnable: CurriculumFragmentShowCancelClassGuideClosure2) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
        val fragment = runnable.fragment
        val calendarView = fragment.view!!.findViewById<CalendarView>(R.id.calendarView)
        // Show the guide once the calendar is fully collapsed, then stop listening
        if (i == -calendarView.height) {
            val data = fragment.curriculumAdapter.data
            // With no lessons the listener stays attached, so a later full collapse tries again.
            if (data == null || data.isEmpty()) {
                return
            }
            fragment.guideHelper.showPadGuide(fragment.requireActivity().window.decorView as ViewGroup,
                    fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)) {
                fragment.showEmptyView()
            }
            fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout)
                    .removeOnOffsetChangedListener(this)
        }
    }
}
