/*
 * DetailPackageListAdapter layout listener that asks the given RecyclerView for a new layout pass
 * each time a layout click is reported.
 */
package com.allalix.fudao.lessonplan.detail

import android.support.v7.widget.RecyclerView

class LessonsPlanDetailFragmentShowDataClosure5x1 internal constructor(private val view: RecyclerView) : DetailPackageListAdapter.LayoutListener {
    override fun onLayoutClick() {
        view.requestLayout()
    }
}
