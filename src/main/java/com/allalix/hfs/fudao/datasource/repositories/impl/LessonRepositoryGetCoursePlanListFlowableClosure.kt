/*
 * Unwraps a course-plan result into its list for an RxJava chain, returning an empty list when
 * data is null.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursePlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import io.reactivex.functions.Function

internal object LessonRepositoryGetCoursePlanListFlowableClosure : Function<HfsResult<List<CoursePlan>>, List<CoursePlan>> {
    override fun apply(t: HfsResult<List<CoursePlan>>): List<CoursePlan> {
        return t.data ?: emptyList()
    }
}
