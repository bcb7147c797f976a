/*
 * Logs any Throwable passed to it as an error through Timber.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import timber.log.Timber

internal object PlanStudyAdapterGetLessonsClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
