/*
 * Click handler for a PlanStudyFragment view that builds a StudyPlanProgressPicker on first use,
 * stores it on the fragment and shows it. Each selection updates the fragment's schedule label and
 * progress filter, then rebuilds the adapter's items from planDetails.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_plan_study.*

internal class PlanStudyFragmentOnActivityCreatedClosure2(private val fragment: PlanStudyFragment) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // The picker is created on first click and attached to the activity's content view
        if (fragment.progressPicker == null) {
            val parent: ViewGroup = fragment.requireActivity().window.decorView.findViewById(android.R.id.content)
            fragment.progressPicker = StudyPlanProgressPicker(fragment.requireContext(), parent) { progress ->
                if (progress == fragment.progress) return@StudyPlanProgressPicker
                if (progress == null) {
                    // Null comes from the picker's first option, so the label is set back to that
                    // same text.
                    fragment.scheduleTv.text = "全部"
                    fragment.progress = null
                } else {
                    fragment.scheduleTv.text = progress.value
                    fragment.progress = progress
                }
                fragment.mAdapter.setNewData(fragment.buildItems(fragment.planDetails))
            }
        }
        fragment.progressPicker?.show()
    }
}
