/*
 * Invoking it calls dismissProgress on the activity, or does nothing if the activity is null.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import com.allalix.base.YxBaseActivity

internal class PlanStudyAdapterGetLessonsClosure(private val activity: YxBaseActivity?) : () -> Unit {
    override fun invoke() {
        activity?.dismissProgress()
    }
}
