/*
 * Supplies the StudyPlanDataSource for PlanStudyFragment by asking the global kodein container for
 * an instance of the return type.
 */
package com.allalix.fudao.lessonplan.studyPlan.plan

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource

internal object PlanStudyFragmentStudyPlanDataSourceClosure2 : Function0<StudyPlanDataSource> {

    override fun invoke(): StudyPlanDataSource {
        return kodein.instance()
    }
}
